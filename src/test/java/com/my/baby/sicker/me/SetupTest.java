/*
 * Tests the settings screen and the screens it opens: the new-version point, the dialer, about,
 * help, password change, feedback and log out. It reuses MyInfoTest's static helpers: host() and
 * started(...) open screens, click(...) idles after tapping, and nextScreen(...) reads and removes
 * one started intent. opens(...) pairs a tap with the check of the screen it started.
 */
package com.my.baby.sicker.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.my.baby.sicker.JobBase;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.MainActivity;
import com.my.baby.sicker.core.activity.PrivacyDisclaimerActivity;
import com.my.baby.sicker.me.View.activity.setUp.AboutUsActivity;
import com.my.baby.sicker.me.View.activity.setUp.ChangePasswordActivity;
import com.my.baby.sicker.me.View.activity.setUp.FeedBackActivity;
import com.my.baby.sicker.me.View.activity.setUp.HelpActivity;
import com.my.baby.sicker.me.View.activity.setUp.SetupActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.my.baby.sicker.me.MyInfoTest.click;
import static com.my.baby.sicker.me.MyInfoTest.host;
import static com.my.baby.sicker.me.MyInfoTest.nextScreen;
import static com.my.baby.sicker.me.MyInfoTest.started;
import static com.my.baby.sicker.me.MyInfoTest.text;
import static com.my.baby.sicker.me.MyInfoTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: version point, dial, about, help, change password, feedback, log out. */
public class SetupTest extends JobBase {

    /**
     * Logging in comes first because settings is opened for a signed-in user.
     */
    private SetupActivity setup() throws Exception {
        login();
        SetupActivity.start(host());
        return started(SetupActivity.class);
    }

    private void opens(Activity a, int id, Class<?> expected) throws Exception {
        click(a, id);
        // Each call consumes one started intent, so several opens(...) calls on the same screen
        // each check only their own tap.
        assertEquals(expected.getName(), nextScreen(a));
    }

    @Test
    public void redPointShowsOnlyWhenTheServerHasAnotherVersion() throws Exception {
        // With no newer version the point is hidden. After version 1.1 is published, a freshly
        // opened settings screen shows it, since the installed version is 1.0.
        assertEquals(View.GONE, setup().findViewById(R.id.red_point).getVisibility());
        server.publishVersion("1.1", "修复问题", new byte[1]);
        assertEquals(View.VISIBLE, setup().findViewById(R.id.red_point).getVisibility());
    }

    @Test
    public void phoneRowOpensTheDialerWithTheServiceNumber() throws Exception {
        SetupActivity a = setup();
        click(a, R.id.phone);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // This starts ACTION_DIAL rather than a call, with the service number in the tel: data.
        assertEquals("tel:400-555-0100", dial.getDataString());
    }

    @Test
    public void rowsOpenAboutPasswordAndFeedback() throws Exception {
        SetupActivity a = setup();
        opens(a, R.id.aboutus, AboutUsActivity.class);
        opens(a, R.id.change_password, ChangePasswordActivity.class);
        opens(a, R.id.feedback, FeedBackActivity.class);
    }

    @Test
    public void logoutForgetsTheUserAndReturnsToTheMainScreen() throws Exception {
        SetupActivity a = setup();
        click(a, R.id.btn_logout);
        // Logging out clears the stored user, starts MainActivity and finishes settings.
        assertFalse(BabyApplication.hasUser());
        assertEquals(MainActivity.class.getName(), nextScreen(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void aboutShowsTheInstalledVersionAndItsPoint() throws Exception {
        server.publishVersion("1.1", "修复问题", new byte[1]);
        Activity about = open(AboutUsActivity.class, new Intent(host(), AboutUsActivity.class));
        assertEquals("1.0", text(about, R.id.version_date));
        assertEquals(View.VISIBLE, about.findViewById(R.id.red_point).getVisibility());
    }

    @Test
    public void aboutRowsOpenHelpPrivacyAndTheUpgradeCheck() throws Exception {
        Activity about = open(AboutUsActivity.class, new Intent(host(), AboutUsActivity.class));
        opens(about, R.id.funcintroduction, HelpActivity.class);
        opens(about, R.id.privacy_and_disclaimer, PrivacyDisclaimerActivity.class);
        click(about, R.id.software_upgrading);
        // With no newer version published, the upgrade check only shows a dialog.
        assertEquals("当前为最新版本", text(ShadowDialog.getLatestDialog(), R.id.melnotix_message));
        click(about, R.id.Upload_the_log);
        // Tapping the log upload row starts no screen.
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void helpLoadsTheInstructionsAndKeepsLinksInside() throws Exception {
        Activity help = open(HelpActivity.class, new Intent(host(), HelpActivity.class));
        WebView web = (WebView) help.findViewById(R.id.webView);
        assertEquals("http://www.helpdocs.example/OscInterface/webhtml/user_instructions.html", shadowOf(web).getLastLoadedUrl());
        // The client returns true and loads the link into the same WebView, so links stay inside
        // the help screen.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.helpdocs.example/faq.html"));
        assertEquals("http://www.helpdocs.example/faq.html", shadowOf(web).getLastLoadedUrl());
        click(help, R.id.btnLeft);
        assertTrue(help.isFinishing());
    }

    @Test
    public void passwordChangeChecksItsFieldsThenLogsOutToLogin() throws Exception {
        login();
        ChangePasswordActivity.start(host());
        ChangePasswordActivity a = started(ChangePasswordActivity.class);
        // Each row holds old, new and confirm passwords plus the expected toast. Every row passes
        // the checks before it and fails exactly one, and the last row fails only on the server's
        // check of the old password.
        String[][] cases = {{"", "", "", "旧密码不能为空!"}, {"123456", "", "", "新密码不能为空!"},
                {"123456", "abcdef", "", "请再次输入你的新密码!"}, {"123456", "abcdef", "abcdeg", "你两次输入的密码不一致!"},
                {"123456", "abcde", "abcde", "新密码不能小于6位数"}, {"000000", "abcdef", "abcdef", "原密码错误"}};
        for (String[] c : cases) {
            type(a, R.id.old_password, c[0]);
            type(a, R.id.new_password, c[1]);
            type(a, R.id.affirm_password, c[2]);
            click(a, R.id.subimt);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // After the loop the new and confirm fields still hold "abcdef" from the last row, so only
        // the old password needs retyping.
        type(a, R.id.old_password, "123456");
        click(a, R.id.subimt);
        assertEquals("abcdef", server.user("13800000001").get("password").getAsString());
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertFalse(BabyApplication.hasUser());
        // Two screens are started, and they are read in the order they were started: LoginActivity
        // first, then MainActivity.
        assertEquals(LoginActivity.class.getName(), nextScreen(a));
        assertEquals(MainActivity.class.getName(), nextScreen(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void feedbackIsSentAndThankedFor() throws Exception {
        // Feedback needs no login, and an empty submit is refused with a toast.
        FeedBackActivity.start(host());
        FeedBackActivity a = started(FeedBackActivity.class);
        click(a, R.id.feedback_btn);
        assertEquals("请您输入反馈后再提交，我们很需要您的意见！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.feedback_information_et, "希望增加夜间模式");
        type(a, R.id.feedback_information_contact, "lili@mail.example");
        click(a, R.id.feedback_btn);
        // The stub stores the content with the "Android患者端:" prefix added to the text the user
        // typed.
        assertEquals("Android患者端:希望增加夜间模式", server.rows("feedbacks").get(0).get("content").getAsString());
        assertEquals("lili@mail.example", server.rows("feedbacks").get(0).get("contactWay").getAsString());
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertEquals("提交成功", text(thanks, R.id.melnotix_title));
        // The thanks dialog's positive button finishes the feedback screen.
        thanks.findViewById(R.id.melnotix_positive).performClick();
        assertTrue(a.isFinishing());
    }
}
