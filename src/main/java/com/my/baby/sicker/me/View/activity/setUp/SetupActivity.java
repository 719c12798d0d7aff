/*
 * Runs the settings screen under the personal page. ButterKnife fills the annotated view fields
 * from the layout, and one onViewClicked handler dispatches every tap by view id. A tap leads to
 * dialing, one of the sub-screens, a switch handler or the presenter's logout. The activity is
 * paired with SetupPresenter through RequiresPresenter, and it exposes showRedPoint and logout as
 * public methods that other code can call.
 */
package com.my.baby.sicker.me.View.activity.setUp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.manager.ActivityStack;
import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.utils.ImageUrlUtil;
import com.jude.beam.bijection.RequiresPresenter;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.me.presenter.SetupPresenter;

/**
 * 我的页面的设置界面
 */
@RequiresPresenter(SetupPresenter.class)
public class SetupActivity extends BaseActivity<SetupPresenter,Object>{
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.ll_switch_open_notification)
    LinearLayout llSwitchOpenNotification;
    @Bind(R.id.red_point)
    ImageView redPoint;
    @Bind(R.id.iv_switch_open_notification)
    ImageView ivSwitchOpenNotification;
    @Bind(R.id.iv_switch_open_sound)
    ImageView ivSwitchOpenSound;
    @Bind(R.id.iv_switch_open_vibrate)
    ImageView ivSwitchOpenVibrate;
    @Bind(R.id.iv_switch_open_speaker)
    ImageView ivSwitchOpenSpeaker;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_settings);
        // This must follow setContentView, because binding looks the ids up in the layout just
        // set; with the order reversed, the required lookups fail.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        tvTopTitle.setText("设置");
        btnLeft.setVisibility(View.VISIBLE);
    }

    /**
     * Every listed id routes to this one method; view.getId() below picks the action.
     */
    @OnClick({R.id.btnLeft, R.id.phone,R.id.iv_switch_open_notification, R.id.iv_switch_open_sound, R.id.iv_switch_open_vibrate, R.id.iv_switch_open_speaker, R.id.aboutus, R.id.change_password, R.id.feedback, R.id.btn_logout})
    public void onViewClicked(View view) {
        // Ids without a case fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btnLeft:
                finish();
                break;
            case R.id.phone:
                // The number is passed as text and joined into a tel: URI in callPhone.
                callPhone("400-555-0100");
                break;
            case R.id.iv_switch_open_notification:
                toggleNotification();
                break;
            case R.id.iv_switch_open_sound:
                toggleSound();
                break;
            case R.id.iv_switch_open_vibrate:
                toggleVibrate();
                break;
            case R.id.iv_switch_open_speaker:
                toggleSpeaker();
                break;
            case R.id.aboutus:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.change_password:
                ChangePasswordActivity.start(this);
                break;
            case R.id.feedback:
                FeedBackActivity.start(this);
                break;
            case R.id.btn_logout:
                // Logout is handed to the presenter instead of being done here.
                getPresenter().logout();
                break;
        }
    }

    private void callPhone(String phone) {
        // When ImageUrlUtil.isEmpty reports the number empty, no intent is sent.
        if (!ImageUrlUtil.isEmpty(phone)) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    private void toggleSpeaker() {

    }

    private void toggleVibrate() {
    }

    private void toggleSound() {
    }

    private void toggleNotification() {
    }

    /**
     * 控制小红点的显露
     */
    public void showRedPoint(boolean isShow) {
        if (isShow) {
            redPoint.setVisibility(View.VISIBLE);
        } else {
            redPoint.setVisibility(View.GONE);
        }
    }
    public void logout(){
        ActivityStack.finishOthers(this);
        MainActivity.start(this);
        finish();
    }
    /**
     * Static entry point; it only needs a Context to open the settings screen.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context,SetupActivity.class));
    }
}
