/*
 * Covers the registration and password-reset forms, which both open from the login screen as
 * RegisterActivity and differ in title and outcome. fromLogin checks that login closes and hands
 * over to the form. captchaAndPassword requests an SMS code and types back the code the test
 * server issued, so the form passes only with a real code. backAtLoginWith checks that a success
 * returns to login with the mobile prefilled, and server.user shows what the server stored.
 */
package com.my.baby.sicker.core;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.my.baby.sicker.R;
import com.my.baby.sicker.core.activity.LoginActivity;
import com.my.baby.sicker.core.activity.PrivacyDisclaimerActivity;
import com.my.baby.sicker.core.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends FreshStart {

    /** The login screen's "注册" (register) or "忘记密码" (reset password). */
    private Activity fromLogin(int button) throws Exception {
        Activity login = open(LoginActivity.class, null);
        login.findViewById(button).performClick();
        // Login finishes as it hands over, so after this step the form is the only screen left.
        assertTrue(login.isFinishing());
        Activity form = next(login);
        assertTrue(form instanceof RegisterActivity);
        return form;
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Asks the server for an SMS code and types the code it sent, with the password twice. */
    private void captchaAndPassword(Activity form, String mobile, String password) throws Exception {
        fill(form, R.id.username, mobile);
        tap(form, R.id.regster_get_captcha);
        idle();
        // After a successful request the button becomes a countdown label, which is why only its
        // prefix is checked.
        assertTrue(text(form, R.id.regster_get_captcha).startsWith("获取验证码("));
        fill(form, R.id.captcha, server.captcha(mobile));
        fill(form, R.id.password, password);
        fill(form, R.id.confirm_password, password);
    }

    /** The form closes and the login screen opens with the mobile filled in. */
    private void backAtLoginWith(Activity form, String mobile) throws Exception {
        assertTrue(form.isFinishing());
        Activity login = next(form);
        assertTrue(login instanceof LoginActivity);
        assertEquals(mobile, text(login, R.id.username));
    }

    @Test
    public void registerWithAnSmsCodeFromTheServer() throws Exception {
        Activity form = fromLogin(R.id.textRight);
        assertEquals("注册新用户", text(form, R.id.tvTopTitle));
        fill(form, R.id.username, "13800000001");
        tap(form, R.id.regster_get_captcha);
        Thread.sleep(1500); // the refusal and the next tick both wait for the main thread
        idle();
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // This number is already registered, so after the refusal the countdown must not keep
        // running and the button shows its plain label again.
        assertEquals("获取验证码", text(form, R.id.regster_get_captcha));
        captchaAndPassword(form, "13800000077", "abc123");
        // choose ticks the disclaimer box, which the form requires before it submits.
        tap(form, R.id.choose);
        tap(form, R.id.subimt);
        idle();

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", server.user("13800000077").get("password").getAsString());
        backAtLoginWith(form, "13800000077");
    }

    @Test
    public void theFormIsCheckedInItsOrderAndTheServerRefusesAWrongCode() throws Exception {
        Activity form = fromLogin(R.id.textRight);
        // each step fills one more field; the phone number is still one digit short
        int[] fields = {0, R.id.username, R.id.password, R.id.confirm_password, R.id.confirm_password, R.id.captcha};
        String[] values = {null, "1380000007", "abc123", "abc124", "abc123", "111111"};
        String[] refusals = {"手机号码不能为空", app.getString(R.string.Password_cannot_be_empty),
                app.getString(R.string.Confirm_password_cannot_be_empty), app.getString(R.string.Two_input_password),
                "请输入验证码", "请接受免责条款"};
        for (int i = 0; i < fields.length; i++) {
            if (fields[i] != 0)
                fill(form, fields[i], values[i]);
            tap(form, R.id.subimt);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
        }
        tap(form, R.id.choose);
        tap(form, R.id.subimt);
        // With every field present, the ten-digit number is refused at submit, and the code button
        // refuses it with a different message.
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast());
        tap(form, R.id.regster_get_captcha);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        fill(form, R.id.username, "13800000078");
        // 111111 was never issued by the server, so it rejects the code, no user is created and
        // the form stays open.
        tap(form, R.id.subimt);
        idle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(server.user("13800000078"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void resetThePasswordWithAnSmsCode() throws Exception {
        Activity form = fromLogin(R.id.forget_password);
        assertEquals("找回密码", text(form, R.id.tvTopTitle));
        captchaAndPassword(form, "13800000001", "newpass");
        tap(form, R.id.choose);
        tap(form, R.id.subimt);
        idle();

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass", server.user("13800000001").get("password").getAsString());
        backAtLoginWith(form, "13800000001");
    }

    @Test
    public void leavingTheFormGoesBackToLogin() throws Exception {
        Activity form = fromLogin(R.id.textRight);
        tap(form, R.id.btnLeft);
        // Both the top-left button and the system back key lead back to login.
        assertTrue(next(form) instanceof LoginActivity);
        form = fromLogin(R.id.forget_password);
        form.onBackPressed();
        assertTrue(next(form) instanceof LoginActivity);
        assertTrue(form.isFinishing());
    }

    @Test
    public void thePrivacyTextOpensFromTheForm() throws Exception {
        Activity form = fromLogin(R.id.textRight);
        tap(form, R.id.sure);
        Activity privacy = next(form);
        assertTrue(privacy instanceof PrivacyDisclaimerActivity);
        assertEquals("隐私与免责声明", text(privacy, R.id.tvTopTitle));
        // The privacy body has no id, so it is reached by position: it is the first child of the
        // second child of the page root. Any layout change there breaks this lookup.
        ViewGroup page = (ViewGroup) ((ViewGroup) privacy.findViewById(android.R.id.content)).getChildAt(0);
        TextView body = (TextView) ((ViewGroup) page.getChildAt(1)).getChildAt(0);
        assertEquals(app.getString(R.string.core_privacy_text), body.getText().toString());
        tap(privacy, R.id.btnLeft);
        assertTrue(privacy.isFinishing());
    }
}
