/*
 * Plays voice messages in the chat screen when their bubble is tapped. The static playing flag and
 * currentPlayer let any instance stop the one that is playing, so only one message plays at a
 * time, and ChatActivity.playingMsgId records which message that is. play routes audio to the
 * speaker or the earpiece, starts the bubble animation and marks received messages as read and
 * listened; stopPlaying, called on completion or on another tap, resets the icon, the flags and
 * the adapter.
 */
package com.my.baby.sicker.hx.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.VoiceMessageBody;
import com.my.baby.sicker.R;
import com.my.baby.sicker.hx.activity.ChatActivity;

import java.io.File;

/**
 * app中所有播放语音的方法，增加播放按钮可以在这里加。
 * 
 */
public class VoicePlayer implements View.OnClickListener {

	public static boolean playing = false;
	public static VoicePlayer currentPlayer = null;
	private AnimationDrawable animation = null;
	MediaPlayer player = null;
	EMMessage message;
	ImageView unreadIndicator;
	private BaseAdapter adapter;
	ImageView icon;
	Activity activity;
	VoiceMessageBody voiceBody;
	private EMMessage.ChatType chatType;

	public VoicePlayer(EMMessage msg, ImageView iv, final ImageView unreadIndicator, BaseAdapter adapter, Activity activity, String userId) {
		message = msg;
		voiceBody = (VoiceMessageBody) msg.getBody();
		this.unreadIndicator = unreadIndicator;
		this.adapter = adapter;
		this.icon = iv;
		this.activity = activity;
		chatType = msg.getChatType();
	}

	public void stopPlaying() {
		// animation is set by startAnimation, so this relies on a play having started it.
		animation.stop();
		if (message.direct == EMMessage.Direct.RECEIVE) {
			icon.setImageResource(R.drawable.chatfrom_voice_playing);
		} else {
			icon.setImageResource(R.drawable.chatto_voice_playing);
		}
		if (player != null) {
			player.stop();
			player.release();
		}
		playing = false;
		((ChatActivity) activity).playingMsgId = null;
		adapter.notifyDataSetChanged();
	}

	public void play(String s) {
		if (!(new File(s).exists())) {
			return;
		}
		((ChatActivity) activity).playingMsgId = message.getMsgId();
		AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

		player = new MediaPlayer();
		// The chat options choose the route: the speaker in normal mode on the ring stream, or the
		// earpiece in call mode on the voice-call stream.
		if (EMChatManager.getInstance().getChatOptions().getUseSpeaker()) {
			audioManager.setMode(AudioManager.MODE_NORMAL);
			audioManager.setSpeakerphoneOn(true);
			player.setAudioStreamType(AudioManager.STREAM_RING);
		} else {
			audioManager.setSpeakerphoneOn(false);
			audioManager.setMode(AudioManager.MODE_IN_CALL);
			player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
		}
		try {
			player.setDataSource(s);
			player.prepare();
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// The player is released and nulled before stopPlaying, so that method does
					// not stop or release it a second time.
					player.release();
					player = null; // 播放完成设为空
					VoicePlayer.this.stopPlaying();
				}
			});
			playing = true;
			currentPlayer = this;
			player.start();
			startAnimation();
			if (message.direct == EMMessage.Direct.RECEIVE) {
				try {
					// isAcked is set before the ack is sent and reset if sending throws, so a
					// failed ack can be retried on the next play; group chat messages are marked
					// without sending an ack.
					if (!message.isAcked) {
						message.isAcked = true;
						// 如果是群聊消息，则不发已读回执
						if (chatType != EMMessage.ChatType.GroupChat) {
							EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
						}
					}
				} catch (Exception e) {
					message.isAcked = false;
				}
				// The unread dot is hidden and the message marked listened only the first time,
				// while the dot is still visible.
				if (!message.isListened() && unreadIndicator != null && unreadIndicator.getVisibility() == View.VISIBLE) {
					// 隐藏自己未播放这条语音消息的标志
					unreadIndicator.setVisibility(View.INVISIBLE);
					EMChatManager.getInstance().setMessageListened(message);
				}

			}
		} catch (Exception e) {
		}
	}

	private void startAnimation() {
		if (message.direct == EMMessage.Direct.RECEIVE) {
			icon.setImageResource(R.drawable.voice_from_icon);
		} else {
			icon.setImageResource(R.drawable.voice_to_icon);
		}
		animation = (AnimationDrawable) icon.getDrawable();
		animation.start();
	}

	@Override
	public void onClick(View v) {

		String st1 = activity.getResources().getString(R.string.Is_download_voice_click_later);

		// Tapping the message that is playing stops it and returns; tapping another one stops the
		// current playback before starting the new one.
		if (playing) {
			if (((ChatActivity) activity).playingMsgId != null && ((ChatActivity) activity).playingMsgId.equals(message.getMsgId())) {
				currentPlayer.stopPlaying();
				return;
			} else {
				currentPlayer.stopPlaying();
			}
		}
		if (message.direct == EMMessage.Direct.SEND) {
			// 本地音频
			play(voiceBody.getLocalUrl());
		} else {
			// A received voice message plays only once it is downloaded; while it is downloading,
			// or after a failed download, a toast asks to try later, and a failed one is fetched
			// again in the background, with the list refreshed afterwards.
			if (message.status == EMMessage.Status.SUCCESS) {
				File file = new File(voiceBody.getLocalUrl());
				if (file.exists() && file.isFile()) {
					play(voiceBody.getLocalUrl());
				} else {
					System.err.println("file not exist");
				}

			} else if (message.status == EMMessage.Status.INPROGRESS) {

				new String();
				Toast.makeText(activity, st1, Toast.LENGTH_SHORT).show();
			} else if (message.status == EMMessage.Status.FAIL) {
				Toast.makeText(activity, st1, Toast.LENGTH_SHORT).show();

				new AsyncTask<Void, Void, Void>() {
					@Override
					protected Void doInBackground(Void... params) {
						EMChatManager.getInstance().asyncFetchMessage(message);
						return null;
					}
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
						adapter.notifyDataSetChanged();
					}
				}.execute();
			}
		}
	}
}
