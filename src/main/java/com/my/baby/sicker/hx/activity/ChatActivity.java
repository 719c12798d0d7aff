/*
 * The static start() packs the chat partner's name, both avatars, the title and the doctor id into
 * the intent, and onCreate unpacks them. onCreate then wires the buttons and registers an
 * ordered-broadcast receiver at priority 2 for new chat messages. refresh() swaps the whole
 * message list for the SDK's stored conversation and redraws the list through the adapter. It runs
 * at startup, when a message from this partner arrives, and after a send succeeds.
 * activityInstance points at the open screen and is cleared on destroy only if it still points at
 * this one.
 */
package com.my.baby.sicker.hx.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.BabyApplication;
import com.my.baby.sicker.hx.adapter.VoicePlayer;
import com.my.baby.sicker.hx.utils.MessageUtils;
import com.my.baby.sicker.hx.utils.SmileUtils;
import com.my.baby.sicker.myDoctor.View.activity.DoctorDetailActivity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 聊天页面: the one-to-one chat with the user whose chat name is the extra hxLoginName (title
 * realName; avatars toImg for that user, fromImg for the logged-in user). The stored conversation
 * is shown and marked read; text is sent through EMChatManager. The title bar opens the doctor's
 * page (extra userId).
 */
public class ChatActivity extends EasemobBaseActivity {
    /**
     * 当前显示的聊天页面，没有时为null
     */
    public static ChatActivity activityInstance;
    /**
     * 正在播放的语音消息id (VoicePlayer)
     */
    public String playingMsgId;
    /**
     * The partner's chat user name: the key for looking up the conversation, the address for
     * outgoing messages, and what incoming "from" values are matched against.
     */
    private String toChatUsername;
    /**
     * Avatar URL shown on received rows.
     */
    private String toImg;
    /**
     * Avatar URL shown on sent rows; start() reads it from the logged-in user.
     */
    private String fromImg;
    /**
     * Always held as a String, whatever type the caller put in the extra.
     */
    private String userId;
    private EditText messageText;
    private ListView listView;
    /**
     * The adapter draws from this list; refresh() clears and refills it, and nothing else changes
     * it.
     */
    private final List<EMMessage> messages = new ArrayList<EMMessage>();

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types, 0 for received and 1 for sent, make the ListView recycle each layout
            // only for rows of the same direction. This is why getView can reuse convertView
            // without checking which layout it holds.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return messages.get(position).direct == EMMessage.Direct.RECEIVE ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EMMessage message = messages.get(position);
            boolean received = message.direct == EMMessage.Direct.RECEIVE;
            if (convertView == null) {
                // Inflates only when no recycled row is given.
                convertView = getLayoutInflater().inflate(received ? R.layout.chat_row_received : R.layout.chat_row_sent, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.timestamp)).setText(DateUtils.getTimestampString(new Date(message.getMsgTime())));
            // The partner's avatar goes on received rows and the user's own on sent rows; the
            // placeholder shows while the image loads or if the URL is null.
            Glide.with(ChatActivity.this).load(received ? toImg : fromImg).placeholder(R.drawable.default_avatar).into((ImageView) convertView.findViewById(R.id.avatar));
            TextView content = (TextView) convertView.findViewById(R.id.tv_chatcontent);
            if (message.getType() == EMMessage.Type.TXT) {
                // Text messages go through SmileUtils, so emoticon codes are replaced before
                // display.
                content.setText(SmileUtils.getSmiledText(ChatActivity.this, ((TextMessageBody) message.getBody()).getMessage()), TextView.BufferType.SPANNABLE);
            } else {
                // Every non-text type shows a bracketed label in place of its content.
                content.setText(MessageUtils.getDigest(message, ChatActivity.this));
            }
            // 语音消息: tapping the bubble plays it; a received one not yet listened to shows a dot
            boolean voice = message.getType() == EMMessage.Type.VOICE;
            ImageView voiceIcon = (ImageView) convertView.findViewById(R.id.iv_voice);
            ImageView unreadIndicator = (ImageView) convertView.findViewById(R.id.iv_unread_voice);
            voiceIcon.setVisibility(voice ? View.VISIBLE : View.GONE);
            // The icon is set even when hidden, because a recycled row can later show a voice
            // message.
            voiceIcon.setImageResource(received ? R.drawable.chatfrom_voice_playing : R.drawable.chatto_voice_playing);
            // findViewById returns null when the row layout has no such view, so this indicator is
            // optional.
            if (unreadIndicator != null) {
                unreadIndicator.setVisibility(voice && !message.isListened() ? View.VISIBLE : View.GONE);
            }
            // Non-voice rows get a null listener, so a recycled row that once held a voice message
            // does not keep playing the old one.
            convertView.findViewById(R.id.bubble).setOnClickListener(voice ? new VoicePlayer(message, voiceIcon, unreadIndicator, this, ChatActivity.this, toChatUsername) : null);
            return convertView;
        }
    };

    /**
     * 新消息: MainPresenter leaves the messages of this chat to lower-priority receivers.
     */
    private final BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only messages from the open chat partner are handled; all others go on to other
            // receivers.
            if (intent.getStringExtra("from").equals(toChatUsername)) {
                // Stops this ordered broadcast here, so receivers below priority 2 never see it.
                abortBroadcast();
                refresh();
            }
        }
    };

    public static void start(Context context, String hxLoginName, String toImg, String realName, String userId) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("hxLoginName", hxLoginName);
        intent.putExtra("toImg", toImg);
        // The user's own avatar is read when the chat is started, not when it is shown.
        intent.putExtra("fromImg", BabyApplication.getUserModel().getImgUrlPath());
        intent.putExtra("realName", realName);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        // Set before anything else that might read it; onDestroy clears it.
        activityInstance = this;
        toChatUsername = getIntent().getStringExtra("hxLoginName");
        toImg = getIntent().getStringExtra("toImg");
        fromImg = getIntent().getStringExtra("fromImg");
        // The new-patient notification puts userId as an Integer, the other callers as a String.
        userId = String.valueOf(getIntent().getExtras().get("userId"));
        ((TextView) findViewById(R.id.tvTopTitle)).setText(getIntent().getStringExtra("realName"));
        messageText = (EditText) findViewById(R.id.et_sendmessage);
        listView = (ListView) findViewById(R.id.chat_list);
        // The adapter must be attached before the first refresh(), which notifies it and scrolls
        // the list.
        listView.setAdapter(adapter);
        findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.textRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoctorDetailActivity.start(ChatActivity.this, userId);
            }
        });
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(messageText.getText().toString());
            }
        });
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        // Priority 2 places this receiver ahead of lower-priority receivers of the same action,
        // which is what lets abortBroadcast keep messages from them.
        filter.setPriority(2);
        registerReceiver(newMessageReceiver, filter);
        refresh();
    }

    @Override
    protected void onDestroy() {
        // Balances the registerReceiver call in onCreate.
        unregisterReceiver(newMessageReceiver);
        // A newer chat screen may already have taken the static field, so it is cleared only if it
        // still points at this one.
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * Reloads the conversation; each received message not yet read gets its read receipt.
     */
    private void refresh() {
        messages.clear();
        // Loads the full stored conversation each time; nothing is appended piece by piece.
        messages.addAll(EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages());
        // Marks the conversation as read in the SDK.
        EMChatManager.getInstance().getConversation(toChatUsername).resetUnreadMsgCount();
        for (EMMessage message : messages) {
            // Read receipts go only for received messages not yet acked, so a message already
            // acked by an earlier refresh is not acked again.
            if (message.direct == EMMessage.Direct.RECEIVE && !message.isAcked) {
                EMChatManager.getInstance().ackMessageRead(message.getFrom(), message.getMsgId());
            }
        }
        adapter.notifyDataSetChanged();
        // Scrolls to the newest row; with 10 messages it selects position 9.
        listView.setSelection(messages.size() - 1);
    }

    /**
     * 发送文本消息; a blank text is not sent.
     */
    private void sendText(String content) {
        // Whitespace-only input such as "  " trims to length 0 and is dropped, with no message and
        // no toast.
        if (content.trim().length() == 0) {
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // The view work runs on the UI thread whatever thread the callback comes from.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The input is cleared only after a send succeeds, so after a failure the
                        // typed text stays for another try.
                        messageText.setText("");
                        refresh();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            // Send progress is not shown.
            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
