/*
 * Tests the profile screens: viewing the stored user, completing the form with an avatar, and
 * changing the mobile number. Each screen is reached through its static start(...) method called
 * on a bare host activity. started() then checks the recorded intent and opens it the way a user
 * would. Every screen helper logs in first, so the server's seeded patient fills the screen.
 * Results are checked both on screen and in the stub server's stored users, uploads and captchas,
 * which shows the app's requests actually reached the server.
 */
package com.my.baby.sicker.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.google.gson.JsonObject;
import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.hx.db.UserDao;
import com.my.baby.sicker.me.View.activity.myInfo.ChangeMobileActivity;
import com.my.baby.sicker.me.View.activity.myInfo.CompleteUserInforActivity;
import com.my.baby.sicker.me.View.activity.myInfo.MyDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile: view it, complete it (with an avatar), change the mobile number. */
public class MyInfoTest extends JobBase {

    /**
     * Static, so that the static helpers share it; host() replaces it on each call, and started()
     * reads the intent from the latest host.
     */
    private static Activity host;

    /** A new screen for a start(...) method to be called from. */
    static Activity host() {
        // A plain Activity with no layout of its own, used only as the context the start(...)
        // methods are called from.
        return host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen its start(...) method just asked the last host() for. */
    static <T extends Activity> T started(Class<T> cls) throws Exception {
        // This consumes the recorded intent, so calling started() twice for one host() finds none
        // and throws.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** The class name of the screen a started last. */
    static String nextScreen(Activity a) {
        // Throws if the activity started nothing, because getNextStartedActivity() then returns
        // null.
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        // Every click is followed by idle(), so the screen has handled the server's answer when
        // the test goes on.
        idle();
    }

    private MyDetailActivity detail() throws Exception {
        login();
        MyDetailActivity.start(host());
        return started(MyDetailActivity.class);
    }

    private CompleteUserInforActivity completeForm() throws Exception {
        login();
        CompleteUserInforActivity.start(host());
        return started(CompleteUserInforActivity.class);
    }

    private ChangeMobileActivity changeMobile() throws Exception {
        login();
        ChangeMobileActivity.start(host(), "13800000001");
        return started(ChangeMobileActivity.class);
    }

    @Test
    public void profileShowsTheStoredUser() throws Exception {
        MyDetailActivity a = detail();
        assertEquals("李丽", text(a, R.id.me_detail_name));
        assertEquals("女", text(a, R.id.me_detail_gender));
        assertEquals("28", text(a, R.id.me_detail_old));
        assertEquals("13800000001", text(a, R.id.me_detail_phone));
        assertEquals("lili@mail.example", text(a, R.id.me_detail_email));
    }

    @Test
    public void editIconOpensTheFormAndClosesTheProfile() throws Exception {
        MyDetailActivity a = detail();
        // btnRight is the edit icon in the title bar; it starts the form and finishes the profile.
        click(a, R.id.btnRight);
        assertEquals(CompleteUserInforActivity.class.getName(), nextScreen(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void phoneOpensTheMobileChangeWithTheCurrentNumber() throws Exception {
        MyDetailActivity a = detail();
        click(a, R.id.me_detail_phone);
        // next() opens the intent the profile started, which carries the current number shown in
        // the description.
        ChangeMobileActivity change = (ChangeMobileActivity) next(a);
        assertTrue(text(change, R.id.desc).endsWith("当前手机号码:13800000001"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void formOpensFilledFromTheStoredUser() throws Exception {
        CompleteUserInforActivity a = completeForm();
        assertEquals("李丽", text(a, R.id.complete_me_real_name));
        assertEquals("28", text(a, R.id.complete_me_old));
        assertTrue(((RadioButton) a.findViewById(R.id.complete_me_woman)).isChecked());
        assertEquals("lili@mail.example", text(a, R.id.complete_me_Email));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the me tab's picture is drawn: its pixels need Android's own graphics
    public void avatarPickedAndCroppedIsUploadedWithTheFormAndShowsOnTheMeTab() throws Exception {
        CompleteUserInforActivity a = completeForm();
        click(a, R.id.complete_me_upload_head);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((ViewGroup) chooser.findViewById(R.id.melnotix_options)).getChildAt(1).performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri photo = Uri.parse("file:///sdcard/DCIM/photo.jpg");
        // receiveResult delivers the pick to the form's onActivityResult, which answers by
        // starting a crop of that same Uri.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(photo, crop.getData());
        // A solid blue 200×200 bitmap is returned as the crop's "data" extra, so any pixel read
        // back later can be recognised.
        Bitmap avatar = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        avatar.eraseColor(Color.BLUE);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", avatar));
        click(a, R.id.complete_me_submit);
        // Exactly one upload reaches the server, and the submitted profile names that upload's id
        // as the user's imgUrl.
        assertEquals(1, server.rows("uploads").size());
        JsonObject user = server.user("13800000001");
        assertEquals(server.rows("uploads").get(0).get("id").getAsString(), user.get("imgUrl").getAsString());
        assertTrue(a.isFinishing());

        // A null intent is enough, since the me tab reads the user the form just saved.
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.doctor_btn_me).performClick();
        idle();
        ImageView header = (ImageView) main.findViewById(R.id.me_im_header);
        // The header holds a TransitionDrawable; layer 1 is Glide's loaded image, and a blue
        // centre pixel shows the uploaded picture came back from the server.
        Bitmap shown = ((GlideBitmapDrawable) ((TransitionDrawable) header.getDrawable()).getDrawable(1).getCurrent()).getBitmap();
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    @Test
    public void formSubmitSavesTheProfileAfterItsChecks() throws Exception {
        CompleteUserInforActivity a = completeForm();
        // A name of a single space counts as missing, so the check treats blank text as empty.
        type(a, R.id.complete_me_real_name, " ");
        click(a, R.id.complete_me_submit);
        assertEquals("请填写您的真实姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.complete_me_real_name, "李小丽");
        // An empty age is rejected once the name passes, so the checks run in order, name before
        // age.
        type(a, R.id.complete_me_old, "");
        click(a, R.id.complete_me_submit);
        assertEquals("请填写您的真实年龄", ShadowToast.getTextOfLatestToast());
        type(a, R.id.complete_me_old, "30");
        ((RadioButton) a.findViewById(R.id.complete_me_man)).setChecked(true);
        type(a, R.id.complete_me_Email, "xiaoli@mail.example");
        click(a, R.id.complete_me_submit);
        JsonObject user = server.user("13800000001");
        assertEquals("李小丽", user.get("realName").getAsString());
        assertEquals("30", user.get("old").getAsString());
        // The man radio button is sent to the server as gender "1".
        assertEquals("1", user.get("gender").getAsString());
        assertEquals("xiaoli@mail.example", user.get("email").getAsString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void codeIsSentToAFreeNumberAndTheButtonCountsDown() throws Exception {
        ChangeMobileActivity a = changeMobile();
        // A seven-digit number fails the local format check and produces a toast.
        type(a, R.id.username, "1390000");
        click(a, R.id.regster_get_captcha);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // This number is already registered at the stub server, so the button keeps its plain
        // label and no countdown starts.
        type(a, R.id.username, "13900000101");
        click(a, R.id.regster_get_captcha);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        assertEquals("获取验证码", text(a, R.id.regster_get_captcha));
        type(a, R.id.username, "13700000007");
        click(a, R.id.regster_get_captcha);
        assertNotNull(server.captcha("13700000007"));
        // For a free number the server stores a captcha, and the button label gains a count in
        // parentheses beginning with 6.
        assertTrue(text(a, R.id.regster_get_captcha).startsWith("获取验证码(6"));
    }

    @Test
    public void newNumberIsBoundWithItsCodeAndLoginOpensWithIt() throws Exception {
        ChangeMobileActivity a = changeMobile();
        click(a, R.id.subimt);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(a, R.id.username, "13700000007");
        click(a, R.id.subimt);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.regster_get_captcha);
        // Picks a code sure to differ from the real one: 111111 if the server's code is 000000,
        // otherwise 000000.
        type(a, R.id.captcha, "000000".equals(server.captcha("13700000007")) ? "111111" : "000000");
        click(a, R.id.subimt);
        // A wrong code is reported in a dialog's message view, not in a toast.
        assertEquals("验证码错误", text(ShadowDialog.getLatestDialog(), R.id.melnotix_message));
        type(a, R.id.captcha, server.captcha("13700000007"));
        click(a, R.id.subimt);
        // A correct code updates the number in three places: at the server, in the in-memory user
        // model and in the local user database.
        assertEquals("13700000007", server.user("13700000007").get("mobile").getAsString());
        assertEquals("13700000007", BabyApplication.getUserModel().getMobile());
        assertEquals("13700000007", new UserDao(a).loadLoginUser().getMobile());
        // The login screen is opened with the new number as its "userName" extra, and the change
        // screen finishes.
        Intent login = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("13700000007", login.getStringExtra("userName"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void backLeavesTheMobileChange() throws Exception {
        ChangeMobileActivity a = changeMobile();
        click(a, R.id.btnLeft);
        assertTrue(a.isFinishing());
    }

    /**
     * Overload for dialogs, used to read the message of the error dialog.
     */
    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }
}
