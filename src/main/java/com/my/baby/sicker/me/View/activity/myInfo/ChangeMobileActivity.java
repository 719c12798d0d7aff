/*
 * Lets the user move the account to a new mobile number; the current number arrives in the
 * "mobile" extra. sendCaptcha requests a captcha and starts a Timer whose task posts the remaining
 * seconds to a main-thread Handler, which relabels the button and resets it at zero, while
 * countingDown blocks repeat requests. subimt checks both fields, bindMobile checks the number
 * format and calls changeMobile, and a result opens the login screen with the new number and
 * finishes this one.
 */
package com.my.baby.sicker.me.View.activity.myInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrevia.frame.base.BaseActivity;
import com.dorrevia.frame.utils.PhoneUtils;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.api.RequestModel;
import com.my.baby.sicker.core.activity.LoginActivity;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;

/**
 * 修改手机号码
 */
public class ChangeMobileActivity extends BaseActivity implements View.OnClickListener {

    private EditText mobileInput;
    private EditText captchaInput;

    /**
     * True from the moment a countdown is scheduled until resetCaptchaButton clears it;
     * sendCaptcha returns early while it is set.
     */
    private boolean countingDown = false;
    /**
     * Built while the activity is constructed on the main thread, so the Timer's background thread
     * hands ticks here instead of touching views; msg.what carries the seconds left and 0 ends the
     * countdown.
     */
    private Handler countdownHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                resetCaptchaButton();
            } else {
                captchaButton.setText("获取验证码(" + msg.what + ")");
            }
            return false;
        }
    });

    /**
     * Timer and task are non-null only during a countdown; resetCaptchaButton uses the task as its
     * marker.
     */
    Timer captchaTimer;
    CountdownTask countdownTask;
    private Button captchaButton;

    private TextView titleView;
    private ImageButton backButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_change_mobile);
        mobileInput = (EditText) findViewById(R.id.username);
        captchaInput = (EditText) findViewById(R.id.captcha);
        captchaButton = (Button) findViewById(R.id.regster_get_captcha);

        //设置标题;
        titleView = (TextView) this.findViewById(R.id.tvTopTitle);
        titleView.setText("修改手机绑定");

        backButton = (ImageButton) this.findViewById(R.id.btnLeft);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        //填入手机号码说明
        TextView desc = (TextView) findViewById(R.id.desc);
        desc.setText("更换手机号后，下次登录可以使用新手机号登录。当前手机号码:" + getIntent().getStringExtra("mobile"));
    }

    /**
     * Does nothing when no task exists, so a second call, for example from an error after the zero
     * tick, changes nothing. Cancelling both task and Timer stops the background thread, and the
     * references are dropped so the next sendCaptcha builds fresh ones.
     */
    private void resetCaptchaButton() {
        if (countdownTask != null) {
            captchaButton.setText("获取验证码");
            countdownTask.cancel();
            captchaTimer.cancel();
            captchaTimer = null;
            countdownTask = null;
            countingDown = false;
            // A tick the Timer posted before the cancel would otherwise show after the reset.
            countdownHandler.removeCallbacksAndMessages(null);

        }
    }

    /**
     * Both values are trimmed; an empty number gets the resource message and focus, an empty
     * captcha a toast, and bindMobile runs only when both are present.
     */
    public void subimt(View v) {
        String userNameEmpte = this.getResources().getString(R.string.User_name_cannot_be_empty);

        String mobile = mobileInput.getText().toString().trim();
        String captcha = captchaInput.getText().toString().trim();

        if (TextUtils.isEmpty(mobile)) {
            Toast.makeText(this, userNameEmpte, Toast.LENGTH_SHORT).show();
            mobileInput.requestFocus();
        } else if (TextUtils.isEmpty(captcha)) {
            showToast("请输入验证码");
        } else {
            bindMobile(mobile, captcha);
        }
    }

    private void bindMobile(String mobile, String captcha) {
        if (!PhoneUtils.isPhoneNumber(mobile)) {
            showToast("请填写正确的手机号");
            return;
        }

        // Only a result is handled; the login screen then gets the number the user typed, not
        // anything from the response.
        RequestModel.getInstance()
                .changeMobile(this, mobile, captcha)
                .subscribe(result -> onBindSuccess(mobile, result));
    }

    private void onBindSuccess(String mobile, Object result) {
        LoginActivity.startWithUserName(this, mobile);
        finish();
    }

    /**
     * Unlike subimt, this reads the number untrimmed. The countdown starts right after
     * subscribing, before any answer, and onError shows the message and resets it so the user can
     * ask again.
     */
    public void sendCaptcha(View v) {

        if (countingDown) {
            return;
        }

        String mobile = mobileInput.getText().toString();

        if (!PhoneUtils.isPhoneNumber(mobile)) {
            showToast("请输入正确的手机号码");
            return;
        }

        RequestModel.getInstance().sendCaptcha(this, mobile, "2")
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(e.getMessage());
                        resetCaptchaButton();
                    }
                });

        captchaTimer = new Timer();
        countdownTask = new CountdownTask();
        // No delay and a one-second period: ticks post 60, 59, ... 1, then 0 about sixty seconds
        // later, which restores the label.
        captchaTimer.schedule(countdownTask, 0, 1000);
        countingDown = true;
    }


    private class CountdownTask extends TimerTask {
        /**
         * Each run posts the current value and then decrements it, so the first message reads 60.
         */
        int secondsLeft = 60;

        @Override
        public void run() {
            Message msg = new Message();
            msg.what = secondsLeft--;
            countdownHandler.sendMessage(msg);
        }
    }

    /**
     * Puts the old number under the "mobile" key that onCreate reads.
     */
    public static void start(Context context, String oldMobile) {
        Intent intent = new Intent(context, ChangeMobileActivity.class);
        intent.putExtra("mobile", oldMobile);
        context.startActivity(intent);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            finish();
        }
    }
}
