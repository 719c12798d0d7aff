/*
 * One screen serves both sign-up and password reset, chosen by the "isRegister" extra, which
 * defaults to true. onCreate binds the views, then initViews sets the texts and creates a
 * CaptchaTimer with "2" for sign-up or "1" for reset, whose countdown drives the captcha button
 * label. Submit runs register, which checks the fields in a fixed order and stops at the first
 * failure before calling requestRegister. On a result, onRegisterResult opens login with the phone
 * number and finishes, and the back button, the title bar's left button and toLogin also go to
 * LoginActivity and finish.
 */
package com.my.baby.sicker.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.utils.PhoneUtils;
import com.melnoTix.util.UiUtil;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.api.UserApi;
import com.my.baby.sicker.core.captcha.CaptchaTimer;

public class RegisterActivity extends BaseActivity {


    @Bind(R.id.btnLeft)
    ImageButton btnLeft;
    @Bind(R.id.tvTopTitle)
    TextView tvTopTitle;
    @Bind(R.id.username)
    EditText username;
    @Bind(R.id.captcha)
    EditText captcha;
    @Bind(R.id.regster_get_captcha)
    Button regsterGetCaptcha;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.confirm_password)
    EditText confirmPassword;
    @Bind(R.id.choose)
    Button choose;
    @Bind(R.id.sure)
    Button sure;
    @Bind(R.id.subimt)
    Button subimt;
    @Bind(R.id.toLogin)
    Button toLogin;


    /**
     * The default is overwritten in onCreate before initViews reads it.
     */
    private boolean isRegister = true;
    private CaptchaTimer captchaSender;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // This has to be read before initViews, because it decides the titles and the code passed
        // to CaptchaTimer.
        isRegister = getIntent().getBooleanExtra("isRegister", true);
        initViews();
    }

    private void initViews() {
        btnLeft.setVisibility(View.VISIBLE);
        if (isRegister) {
            captchaSender = new CaptchaTimer(this, "2");
            tvTopTitle.setText("注册新用户");
            subimt.setText("注册");
        } else {
            captchaSender = new CaptchaTimer(this, "1");
            tvTopTitle.setText("找回密码");
            subimt.setText("重置密码");
        }


        // The listener goes on whichever timer the branch above created. For example, a tick with
        // count 42 shows "获取验证码(42)".
        captchaSender.setListener(new CaptchaTimer.CountdownListener() {
            @Override
            public void onTick(int count) {
                regsterGetCaptcha.setText("获取验证码(" + count + ")");
            }

            @Override
            public void onFinished() {
                regsterGetCaptcha.setText("获取验证码");
            }
        });
    }

    @OnClick({R.id.btnLeft, R.id.traceroute_rootview, R.id.regster_get_captcha, R.id.choose, R.id.sure, R.id.subimt, R.id.toLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                UiUtil.hideKeyboard(this, view);
                LoginActivity.start(this);
                finish();
                break;
            case R.id.traceroute_rootview:
                UiUtil.hideKeyboard(this, view);
                break;
            case R.id.regster_get_captcha:
                // The trimmed phone number is passed to the timer.
                captchaSender.startCountdown(username.getText().toString().trim());
                break;
            case R.id.choose:
                // choose works as a checkbox through its selected state, and register refuses to
                // submit while it is unselected.
                choose.setSelected(!choose.isSelected());
                break;
            case R.id.sure:
                startActivity(new Intent(this, PrivacyDisclaimerActivity.class));
                break;
            case R.id.subimt:
                register();
                break;
            case R.id.toLogin:
                goLogin();
                break;
        }
    }


    public void register() {
        String strUserNameEmpty = getResources().getString(R.string.User_name_cannot_be_empty);
        String strPasswordEmpty = getResources().getString(R.string.Password_cannot_be_empty);
        String strPasswordConfirmEmpty = getResources().getString(R.string.Confirm_password_cannot_be_empty);
        String strPasswordConfirmPassword = getResources().getString(R.string.Two_input_password);

        // The phone number and captcha are trimmed, but the passwords are not, so spaces in them
        // count.
        final String userName = username.getText().toString().trim();
        String pwd = password.getText().toString();
        String confirm_pwd = confirmPassword.getText().toString();
        String captchaCode = captcha.getText().toString().trim();
        // The checks run in order: phone empty, password empty, confirm empty, mismatch, captcha
        // empty, terms unticked. Only then is the phone format checked, so "123" with every other
        // field filled fails at the format check.
        if (TextUtils.isEmpty(userName)) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            username.requestFocus();
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, strPasswordEmpty, Toast.LENGTH_SHORT).show();
            password.requestFocus();
            return;
        } else if (TextUtils.isEmpty(confirm_pwd)) {
            Toast.makeText(this, strPasswordConfirmEmpty, Toast.LENGTH_SHORT).show();
            confirmPassword.requestFocus();
            return;
        } else if (!pwd.equals(confirm_pwd)) {
            Toast.makeText(this, strPasswordConfirmPassword, Toast.LENGTH_SHORT).show();
            return;
        } else if (TextUtils.isEmpty(captchaCode)) {
            Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return;
        } else if (!choose.isSelected()) {
            Toast.makeText(this, "请接受免责条款", Toast.LENGTH_SHORT).show();
            return;
        } else {

            if (!PhoneUtils.isPhoneNumber(userName)) {
                showToast("请填写正确的手机号");
                return;
            }

            // 提交注册或重置密码请求
            requestRegister(userName, pwd, captchaCode);
        }
    }

    private void requestRegister(final String userName, String pwd, String captcha) {
        // Only a success handler is passed to subscribe, so onRegisterResult runs for each value
        // the request emits.
        UserApi.getInstance().registerOrResetPassword(this, userName, pwd, captcha, isRegister).subscribe(resultJson -> onRegisterResult(userName, resultJson));
    }

    /**
     * resultJson is not read, so any emitted value is treated as success.
     */
    void onRegisterResult(String userName, Object resultJson) {
        if (isRegister) {
            showToast("注册成功");
        } else {
            showToast("密码修改成功");
        }
        LoginActivity.startWithUserName(this, userName);
        finish();
    }

    public void goLogin() {
        LoginActivity.start(this);
        finish();
    }

    /**
     * System back is routed to the login screen instead of the previous one.
     */
    @Override
    public void onBackPressed() {
        goLogin();
    }

    /**
     * The flag is stored under the "isRegister" key, which onCreate reads.
     */
    public static void start(Context context, boolean isRegister) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("isRegister", isRegister);
        context.startActivity(intent);
    }
}
