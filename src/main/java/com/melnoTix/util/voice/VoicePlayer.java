/*
 * Plays one voice message at a time through MediaPlayer: from a local file, from a cached .amr
 * copy in the app directory, or after downloading it there. The idle flag and the mediaPlayer
 * field decide whether play starts a new file or toggles pause on the current one. Stop and
 * completion reset both, and failures in loading, downloading or toggling go through showError,
 * which also stops. A one-second ProgressThread counts down the message duration while audio plays
 * and reports it to the PlayListener on the UI thread.
 */
package com.melnoTix.util.voice;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;

import com.dorrevia.frame.http.HttpParams;
import com.dorrevia.frame.http.HttpRequest;
import com.dorrevia.frame.http.ResponseType;
import com.dorrevia.frame.http.ResultCallback;
import com.dorrevia.frame.utils.FileUtils;
import com.melnoTix.view.MessageDialog;
import com.easemob.chat.EMChatManager;

import java.io.File;

import org.apache.commons.lang.StringUtils;

/**
 * 语音播放控制器
 */
public class VoicePlayer implements MediaPlayer.OnCompletionListener {

	private final String TAG = "VoicePaly" ;

	private Activity activity = null;

	private final AudioManager audioManager;

	/**
	 * Maximum volume of the music stream, read once and reused as the player volume.
	 */
	private int maxVolume;

	private MediaPlayer mediaPlayer = null;

	private VoiceRecord voice;

	private final String EXTENSION=".amr";

	/**
	 * False only while playFile is setting up a player. play ignores calls until it turns true
	 * again.
	 */
	private boolean idle = true;

	public VoicePlayer(Activity activity) {
		super();
		this.activity = activity;
		audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * 播放
	 *
	 * @param voice 语音
	 */
	public void play(VoiceRecord voice) {
		this.voice = voice;
		// With no player a new file is started. With an existing player the call toggles pause, so
		// the new voice is only used once the current player has been stopped.
		if (idle) {
			if (mediaPlayer == null) {
				playCurrent();
			} else {
				togglePause();
			}
		}
	}

	/**
	 * 播放当前的语音文件
	 */
	public void playCurrent() {
		if (StringUtils.isBlank(voice.getPath())) {
			showError();
		} else if (new File(voice.getPath()).exists()) {
			playFile(voice.getPath());
		} else {//从网络下载后播放
			// A path that is not an existing file is treated as a URL whose last segment names the
			// cache file. For example, …/voice/abc123 is cached as abc123.amr in the app
			// directory.
			String[] paths = voice.getPath().split("/");
			if(isCached(paths[paths.length-1])){
				playFile(FileUtils.getAppDirWithSlash(activity) + paths[paths.length-1] + ".amr");
			}else{
				downloadAndPlay(voice.getPath(),paths[paths.length-1]);
			}
		}
	}

	/**
	 * 下载文件并播放
	 * @param voiceFileUrl
	 * @param voiceFileName
	 */
	private void downloadAndPlay(String voiceFileUrl,String voiceFileName){
		// On success the saved file is played. A later call for the same URL then finds it through
		// isCached.
		HttpParams params = new HttpParams().setUrl(voiceFileUrl);
		HttpRequest request = new HttpRequest(params,activity,null, ResponseType.FILE);
		request.setCacheDir(FileUtils.getAppDirWithSlash(activity))
				.setFileName(voiceFileName + EXTENSION)
				.executeAsync(new ResultCallback() {
					@Override
					public void onSuccess(Object data) {
						File file = (File) data;
						String filePath = file.getAbsolutePath();
						playFile(filePath);
					}

					@Override
					public void onError(Exception e) {
						showError();
					}
				});
	}

	private void playFile(String filePath) {
		idle = false;
		if (StringUtils.isBlank(filePath)) {
			showError();
			return;
		}
		// The duration is counted as whole seconds. A record of 5 gives progress reports of 4, 3,
		// 2, 1 and then 0 for as long as playing continues.
		remainingSeconds = (int)voice.getDuration();
		if (this.listener != null) {
			this.listener.onPlayStart();
		}

		final AudioManager systemService = (AudioManager)activity.getSystemService(
				Context.AUDIO_SERVICE);

		mediaPlayer = new MediaPlayer();

		// The chat options' speaker setting picks either the loudspeaker with the ring stream, or
		// the earpiece in call mode with the voice-call stream. The stream type is set before
		// setDataSource and prepare.
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			systemService.setMode(AudioManager.MODE_NORMAL);
			systemService.setSpeakerphoneOn(true);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			systemService.setSpeakerphoneOn(false);
			systemService.setMode(AudioManager.MODE_IN_CALL);
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		mediaPlayer.setVolume(maxVolume, maxVolume);
		try {
			Log.e(TAG, "FilePath: " + filePath);
			mediaPlayer.setDataSource(filePath);
			// prepare is synchronous on the calling thread. idle becomes true, and the timer
			// starts, only after start succeeds.
			mediaPlayer.prepare();
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.start();
			idle = true;
			startTimer();
		} catch (Exception e) {
			e.printStackTrace();
			showError();
		}
	}

	/**
	 * Does nothing when no player exists. Otherwise it flips between start and pause and tells the
	 * listener.
	 */
	public void togglePause() {
		try {
			if (mediaPlayer != null) {
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					if (this.listener != null) {
						this.listener.onPlayStart();
					}
				} else {
					mediaPlayer.pause();
					if (this.listener != null) {
						this.listener.onPlayPause();
					}
				}
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
			showError();
		}
	}

	/**
	 * Returns to the state play treats as fresh: player released and nulled, timer told to end,
	 * idle true. It still notifies onPlayStop when no player exists.
	 */
	public void stop() {
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
		if (this.listener != null) {
			this.listener.onPlayStop();
		}
		mediaPlayer = null;
		stopTimer();
		idle = true;
	}


	private ProgressThread timer;

	private int remainingSeconds;

	private void startTimer() {
		timer = new ProgressThread();
		timer.start();
	}

	/**
	 * Only clears the flag, so the thread exits after finishing its current one-second sleep.
	 */
	private void stopTimer() {
		if (timer != null) {
			timer.running = false;
		}
	}

	/**
	 * The dialog is always followed by a full stop, so the next play starts over.
	 */
	private void showError() {
		new MessageDialog(activity)
				.setTitle("温馨提示")
				.setMessage("音频文件不能正常播放")
				.setPositiveButton("知道了", null)
				.show();
		stop();
	}

	private PlayListener listener;

	@Override
	public void onCompletion(MediaPlayer mp) {
		stop();
	}

	/**
	 * 判断录音文件是否已经下载缓存
	 *
	 * @param parseName 语音文件名
	 * @return boolean
	 */
	private boolean isCached(String parseName) {
		String path = FileUtils.getAppDirWithSlash(activity);
		File file = new File(path,parseName.trim()+".amr");
		return file.exists();
	}

	public void setListener(PlayListener listener) {
		this.listener = listener;
	}

	/**
	 * Sleeps in one-second steps. Only while the player is playing, it lowers remainingSeconds to
	 * a floor of 0 and posts onProgress to the UI thread, so paused time is not counted.
	 */
	class ProgressThread extends Thread {

		public boolean running = true;

		@Override
		public void run() {
			while (this.running) {
				SystemClock.sleep(1000);
				if (mediaPlayer != null && mediaPlayer.isPlaying()) {
					if (remainingSeconds > 0) {
						remainingSeconds--;
					}
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							notifyProgress();
						}
					});
				}
			}
		}

		final void notifyProgress() {
			if (VoicePlayer.this.listener != null) {
				VoicePlayer.this.listener.onProgress(remainingSeconds);
			}
		}
	}

	/**
	 * 播放监听器
	 */
	public static interface PlayListener {
		public void onPlayStart();

		/**
		 * @param remainingSeconds 剩余时间
		 */
		public void onProgress(int remainingSeconds);

		public void onPlayStop();

		public void onPlayPause();

	}
}
