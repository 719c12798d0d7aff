/*
 * Runs a 60-second resend countdown for a verification code. startCountdown checks the phone
 * number, sends the code request and schedules a task that fires once a second. Each firing moves
 * to the UI thread, reports the remaining seconds to the listener and calls stopCountdown at zero.
 * A failed request also calls stopCountdown. The ready flag blocks a second start while a run is
 * active, and countdownTask marks the live run so that ticks left over from an earlier run are
 * ignored.
 */
package com.my.baby.sicker.core.captcha;

import android.app.Activity;

import com.dorrevia.frame.utils.PhoneUtils;
import com.melnoTix.util.UiUtil;
import com.my.baby.sicker.core.Model.api.RequestModel;

import java.util.Timer;
import java.util.TimerTask;

public class CaptchaTimer {
	private Activity activity;
	/**
	 * True while no countdown is running. startCountdown clears it and stopCountdown sets it
	 * again.
	 */
	private boolean ready = true;
	private CountdownListener listener;
	private String captchaType;
	private Timer timer;
	private CountdownTask countdownTask;

	public CaptchaTimer(Activity activity, String captchaType) {
		this.activity = activity;
		this.captchaType = captchaType;
	}

	public interface CountdownListener {
		void onTick(int seconds);

		void onFinished();
	}

	/**
	 * 设置计时器监听.
	 * 
	 * @param listener
	 */
	public void setListener(CountdownListener listener) {
		this.listener = listener;
	}

	/**
	 * 开始计时.
	 * 
	 * @param phone
	 */
	public void startCountdown(String phone) {

		if (ready) {
			if (!PhoneUtils.isPhoneNumber(phone)) {
				UiUtil.showToast(activity, "请输入正确的手机号码");
				return;
			}
			ready = false;

			sendCaptcha(phone);
			timer = new Timer();
			countdownTask = new CountdownTask();
			// With a delay of 0 the first tick comes at once and reports 59. Ticks then follow
			// every 1000 ms down to 0, about 59 seconds later.
			timer.schedule(countdownTask, 0, 1000);
		}
	}

	/**
	 * 结束计时.
	 */
	public void stopCountdown() {
		if (countdownTask != null) {
			countdownTask.cancel();
			timer = null;
			countdownTask = null;
			ready = true;
			if (listener != null) {
				listener.onFinished();
			}
		}
	}

	/**
	 * 发送验证码.
	 * 
	 * @param phone
	 */
	public void sendCaptcha(String phone) {
		RequestModel.getInstance().sendCaptcha(activity, phone, captchaType).subscribe(new rx.Observer() {

			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				UiUtil.showToast(activity, e.getMessage());
				// A failed send ends the countdown, so the user can request again at once.
				stopCountdown();
			}

			@Override
			public void onNext(Object obj) {

			}
		});
	}

	public class CountdownTask extends TimerTask {
		private int secondsLeft = 60;

		@Override
		public void run() {
			// The Timer calls run on its own thread, so tick is posted to the main thread before
			// it touches the listener.
			activity.runOnUiThread(() -> tick());
		}

		final void tick() {
			// A tick the Timer posted before stopCountdown would otherwise show after the reset.
			if (countdownTask != this) return;
			if (listener != null) {
				listener.onTick(--secondsLeft);
			}
			// Once onTick(0) has been delivered, the run is torn down and the listener gets
			// onFinished.
			if (secondsLeft == 0) {
				stopCountdown();
			}
		}
	}
}
