/*
 * An alarm screen that shows over the lock screen, turns the display on and holds a wake lock. It
 * then loops the default alarm ringtone at full music-stream volume, or plays a bundled asset when
 * no ringtone player can be created. The left button cancels the pending RepeatAlamBroadcast alarm
 * and sets it again five minutes ahead. The right button only cancels it. Both buttons finish the
 * activity, and onDestroy stops and releases the player and the wake lock. position is only saved
 * and restored with the instance state.
 */
package com.my.baby.sicker.gestationManage;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.dorrevia.frame.utils.Logger;
import com.my.baby.sicker.R;
import com.my.baby.sicker.gestationManage.broadcast.RepeatAlamBroadcast;

import java.io.IOException;

public class AlarmActivity extends Activity {
	/**
	 * -1 means no SoundPool stream is recorded, and the right button calls stop only when it
	 * differs.
	 */
	private int soundId = -1;
	private SoundPool soundPool;
	private Button alarmLeftButton;
	private Button alarmRightButton;

	private int position;

	private MediaPlayer mediaPlayer;
	private android.os.PowerManager.WakeLock wakeLock;

	private String logTag = "AlarmActivity";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Window win = this.getWindow();

		// 设置锁屏时也展示该页面
		win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		win.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 获取电源管理器对象
		PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is acquired.
		wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "SimpleTimer");
		// The lock is acquired without a timeout and is held until onDestroy releases it.
		wakeLock.acquire();

		setContentView(R.layout.gm_activity_alarm);

		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		bindButtons();
	}

	private void bindButtons() {
		alarmLeftButton = (Button) findViewById(R.id.alarm_left);
		alarmRightButton = (Button) findViewById(R.id.alarm_right);
	}

	@Override
	protected void onStart() {
		super.onStart();

		setButtonListeners(this);
		try {
			// onStart runs each time the screen becomes visible, and the null check keeps a second
			// player from starting on return.
			if (mediaPlayer == null) {
				playAlarmSound();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		position = savedInstanceState.getInt("position");
		super.onRestoreInstanceState(savedInstanceState);
		Logger.i(logTag, "onRestoreInstanceState()");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {

		outState.putInt("position", position);
		super.onSaveInstanceState(outState);
	}

	private void setButtonListeners(final Context context) {
		alarmLeftButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cancel();
				Intent intentMyIntentService = new Intent(AlarmActivity.this, RepeatAlamBroadcast.class);
				// The target class and request code 0 match those in cancel(), so both refer to
				// the same alarm.
				PendingIntent pendingIntent = PendingIntent.getBroadcast(AlarmActivity.this, 0, intentMyIntentService, 0);
				// 设置提醒的具体时间
				AlarmManager am = (AlarmManager) AlarmActivity.this.getSystemService(Activity.ALARM_SERVICE);
				// 300 × 1000 = 300,000 ms, which is five minutes from now. RTC_WAKEUP wakes the
				// device when the alarm fires.
				am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 300 * 1000, pendingIntent);

				finish();
			}
		});
		alarmRightButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				cancel();
				if (soundId != -1) {
					soundPool.stop(soundId);
				}
				finish();
			}
		});
	}

	private void cancel() {
		// 关闭提醒
		Intent intentMyIntentService = new Intent(this, RepeatAlamBroadcast.class);
		// This PendingIntent is built exactly like the one in the snooze button, so cancelling it
		// removes that alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intentMyIntentService, 0);
		if (pendingIntent != null) {
			// 取消提醒闹钟
			AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
			am.cancel(pendingIntent);
		}
	}

	@SuppressWarnings("deprecation")
	private void playAlarmSound() throws IOException {
		AudioManager mAlaramAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

		// The music stream is set to its maximum, because both the SoundPool and the fallback
		// player use it.
		mAlaramAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mAlaramAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		try {
			final Uri alert = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM);
			mediaPlayer = MediaPlayer.create(this, alert);
			// MediaPlayer.create returns null when the URI cannot be played. Throwing here sends
			// control to the asset fallback.
			if (mediaPlayer == null) {
				throw new IllegalStateException("No alarm ringtone available");
			}
			mediaPlayer.setLooping(true);
			mediaPlayer.start();
		} catch (IllegalStateException e) {
			// The fallback plays once without looping. A failure in openFd propagates as
			// IOException to the catch in onStart.
			AssetFileDescriptor fileDescriptor = getAssets().openFd("sounds/alam.wav");
			mediaPlayer = new MediaPlayer();
			mediaPlayer.reset();
			mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(),
					fileDescriptor.getLength());
			mediaPlayer.prepare();
			mediaPlayer.start();
		}
	}

	@Override
	protected void onDestroy() {

		try {
			// stop is in its own try block, so the release calls below are still attempted if stop
			// fails.
			mediaPlayer.stop();
		} catch (Exception e) {
			Log.e(logTag, e.toString());
		}

		try {
            wakeLock.release();
			mediaPlayer.release();
		} catch (Exception e) {
			Log.e(logTag, e.toString());
		}

		super.onDestroy();
		Logger.i(logTag, "onDestroy()");
	}

}
