/*
 * Main tab host that keeps four fragments in a map and shows one at a time in the container. Home
 * is added at start; tab clicks switch fragments by hiding the current one and adding or showing
 * the target. The "me" tab is routed through the presenter instead of switching directly. Other
 * public methods update the unread badge, forward an observable to the doctor fragment, show
 * removed or logoff dialogs, post a new-patient notification and open login. The back key needs
 * two presses within two seconds to exit.
 */
package com.my.baby.sicker.core.activity;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.manager.ActivityStack;
import com.easemob.EMCallBack;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.core.captcha.VersionChecker;
import com.my.baby.sicker.core.presenter.MainPresenter;
import com.my.baby.sicker.home.View.fragment.HomeFragment;
import com.my.baby.sicker.hx.activity.ChatActivity;
import com.my.baby.sicker.me.View.fragment.MeFragment;
import com.my.baby.sicker.myDoctor.View.fragment.MyDoctorFragment;
import com.my.baby.sicker.news.View.fragment.NewsFragment;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.RandomUtils;

@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseActivity<MainPresenter, Object> {
    @Bind(R.id.unread_msg_number)
    TextView unreadMsgNumber;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @Bind(R.id.doctor_btn_home)
    ImageButton doctorBtnHome;
    @Bind(R.id.doctor_btn_doctor)
    ImageButton doctorBtnDoctor;
    @Bind(R.id.doctor_btn_news)
    ImageButton doctorBtnNews;
    @Bind(R.id.doctor_btn_me)
    ImageButton doctorBtnMe;

    private AlertDialog.Builder removeDialogBuilder;
    private AlertDialog.Builder logoffDialogBuilder;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private Fragment currentFragment;
    public MyDoctorFragment doctorFragment;

    /**
     * Keyed by the same ids that updateTabSelection uses: 1008 home, 2008 my doctor, 3008 news, 4008 me.
     */
    private Map<Integer, Fragment> fragments = new HashMap<>();

    /**
     * Static, so the armed state is shared by every instance. A Timer thread resets it after two
     * seconds.
     */
    private static Boolean exitArmed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        fragmentManager = this.getSupportFragmentManager();

        // Drop fragments restored after recreation so the fresh set below is the only one attached.
        if (savedInstanceState != null && fragmentManager.getFragments() != null) {
            FragmentTransaction restoredTransaction = fragmentManager.beginTransaction();
            for (Fragment restored : fragmentManager.getFragments()) {
                if (restored != null)
                    restoredTransaction.remove(restored);
            }
            restoredTransaction.commit();
        }

        initFragments();
    }

    private void initFragments() {

        // raise music stream to its maximum volume
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);

        // Kept in a field as well as the map so dispatchRefresh can reach the doctor fragment
        // directly.
        doctorFragment = new MyDoctorFragment();
        fragments.put(1008, new HomeFragment());
        fragments.put(2008, doctorFragment);
        fragments.put(3008, new NewsFragment());
        fragments.put(4008, new MeFragment());
        showDefaultFragment();
    }

    @OnClick({R.id.doctor_btn_home, R.id.doctor_btn_doctor, R.id.doctor_btn_news, R.id.doctor_btn_me})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.doctor_btn_home:
                switchFragment(1008);
                break;
            case R.id.doctor_btn_doctor:
                switchFragment(2008);
                break;
            case R.id.doctor_btn_news:
                switchFragment(3008);
                break;
            case R.id.doctor_btn_me:
                // The presenter decides what the "me" tab does; this path does not call
                // switchFragment(4008) itself.
                getPresenter().onActionClick();
                break;
        }
    }

    public void showDefaultFragment() {
        // Home is the only fragment added at start; the others are added the first time their tab
        // is chosen.
        fragmentManager.beginTransaction().add(R.id.fragment_container, fragments.get(1008)).commit();
        updateTabSelection(1008);
        currentFragment = fragments.get(1008);
    }

    /**
     * The id must be one of the four map keys, since fragments.get(id) is used without a check.
     * The tab highlight always updates; the transaction commits only when the target differs. For
     * example, going from 1008 to 2008 the first time hides home and adds the doctor fragment.
     * Going back to 1008 finds home already added, so it hides the doctor fragment and shows home.
     * Picking the current tab commits nothing.
     */
    public void switchFragment(int id) {
        updateTabSelection(id);
        fragmentTransaction = fragmentManager.beginTransaction();
        if (currentFragment != fragments.get(id)) {
            if (!fragments.get(id).isAdded())
                fragmentTransaction.hide(currentFragment).add(R.id.fragment_container, fragments.get(id)).commit();
            else {
                fragmentTransaction.hide(currentFragment).show(fragments.get(id)).commit();
            }
        }
        currentFragment = fragments.get(id);
    }

    /**
     * All four buttons are cleared first, so exactly one is selected for a known id and none for
     * any other id.
     */
    private void updateTabSelection(int id) {
        doctorBtnHome.setSelected(false);
        doctorBtnDoctor.setSelected(false);
        doctorBtnNews.setSelected(false);
        doctorBtnMe.setSelected(false);
        switch (id) {
            case 1008:
                doctorBtnHome.setSelected(true);
                break;
            case 2008:
                doctorBtnDoctor.setSelected(true);
                break;
            case 3008:
                doctorBtnNews.setSelected(true);
                break;
            case 4008:
                doctorBtnMe.setSelected(true);
                break;
        }
    }

    public void checkVersion() {
        VersionChecker checker = new VersionChecker(this);
        checker.checkUpdate(false);
    }


    public void updateUnreadBadge() {
        // The badge shows only when there are unread messages and a user is present. INVISIBLE
        // rather than GONE keeps its layout space.
        int count = getPresenter().getUnreadCount();

        if (count > 0 && BabyApplication.hasUser()) {
            unreadMsgNumber.setText(String.valueOf(count));
            unreadMsgNumber.setVisibility(View.VISIBLE);
        } else {
            unreadMsgNumber.setVisibility(View.INVISIBLE);
        }
    }

    public void dispatchRefresh(rx.Observable stringObservable) {
        // The fragment is added only once its tab has been opened; before that the observable is
        // not passed on here.
        if (doctorFragment.isAdded()) {
            doctorFragment.subscribeToData(stringObservable);
        }
    }

    public void showRemovedDialog() {
        // Logout runs before the finishing check, so the user is logged out even when no dialog
        // can be shown.
        BabyApplication.getInstance().logout((EMCallBack) null);
        String st5 = getResources().getString(R.string.Remove_the_notification);
        if (!this.isFinishing()) {
            try {
                // The builder is reused between calls and cleared in the confirm handler, so the
                // next call starts a new one after confirmation.
                if (removeDialogBuilder == null)
                    removeDialogBuilder = new AlertDialog.Builder(this);
                removeDialogBuilder.setTitle(st5);
                removeDialogBuilder.setMessage(R.string.em_user_remove);
                removeDialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        removeDialogBuilder = null;
                        LoginActivity.start(MainActivity.this);
                        // The login screen is started before finishAll here, while
                        // onLogoffConfirmed finishes all activities first and then starts login.
                        ActivityStack.finishAll(MainActivity.this);
                    }
                });
                removeDialogBuilder.setCancelable(false);
                removeDialogBuilder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void showLogoffDialog() {
        BabyApplication.getInstance().logout((EMCallBack) null);
        String st5 = getResources().getString(R.string.Logoff_notification);
        if (!this.isFinishing()) {
            try {
                if (logoffDialogBuilder == null)
                    logoffDialogBuilder = new AlertDialog.Builder(this);
                logoffDialogBuilder.setTitle(st5);
                logoffDialogBuilder.setMessage(R.string.connect_conflict);
                logoffDialogBuilder.setPositiveButton(R.string.ok, (dialog, which) -> onLogoffConfirmed(dialog, which));
                logoffDialogBuilder.setCancelable(false);
                logoffDialogBuilder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    void onLogoffConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        logoffDialogBuilder = null;

        // The dialog cannot be cancelled, so this confirm button is the only way out of it.
        ActivityStack.finishAll(MainActivity.this);
        startActivity(new Intent(MainActivity.this, LoginActivity.class));
    }

    public void showNewPatientNotification(UserModel patient, String message) {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // nextInt(10000) gives 0 to 9999 and only travels as the "requestCode" extra. The
        // PendingIntent request code is fixed at 10000 with FLAG_UPDATE_CURRENT, and the notify id
        // is fixed at 124. A newer notification therefore replaces the earlier one and its extras.
        int id = RandomUtils.nextInt(10000);

        Notification.Builder builder = new Notification.Builder(this);
        builder.setSmallIcon(R.drawable.icon_sicker);
        builder.setTicker("宝贝健康提示");
        builder.setContentTitle("您有新的患者");
        builder.setContentText("点击查看详细内容");
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(0xffffffff);
        builder.setAutoCancel(true);


        Intent i = new Intent(this, ChatActivity.class);
        i.putExtra("toImg", patient.getImgUrlPath());
        i.putExtra("fromImg", BabyApplication.getUserModel().getImgUrlPath());
        i.putExtra("hxLoginName", patient.getHxLoginName());
        // Falls back to the login name when the real name is blank.
        i.putExtra("realName", StringUtils.defaultIfBlank(patient.getRealName(), patient.getLoginName()));
        i.putExtra("userId", patient.getId() + "");
        i.putExtra("userJson", message);
        i.putExtra("requestCode", id);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent intent = PendingIntent.getActivity(this, 10000, i, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(intent);
        Notification notification = builder.build();

        manager.notify(124, notification);
    }

    public void openLogin() {
        LoginActivity.start(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean back;

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // When armed, the default key handling runs and closes the screen. Otherwise the
                // press is consumed and only arms the exit.
                if (exitArmed) {
                    back = super.onKeyDown(keyCode, event);
                } else {
                    handleBackPress();
                    back = true;
                }
                break;
            default:
                back = super.onKeyDown(keyCode, event);
        }

        return back;
    }

    // first back press only arms exit for two seconds
    private void handleBackPress() {
        if (!exitArmed) {
            exitArmed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A new Timer is created on each arming, and its task clears the flag from a
            // background thread after 2000 ms.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    exitArmed = false;
                }
            }, 2000);
        }else {
            finish();
        }
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
