/*
 * Fills one row of the conversation list from a UserModel: the avatar, the name, and a preview of
 * the last chat message with its unread count and time. The preview data is read from the chat
 * SDK's conversation for that user's chat login name. The constructor inflates the row and caches
 * its views, and setData forwards to bindUser.
 */
package com.my.baby.sicker.myDoctor.View.holder;

import android.app.Activity;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrevia.frame.transform.CircleCropTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.util.DateUtils;
import com.my.baby.sicker.R;
import com.my.baby.sicker.core.Model.model.UserModel;
import com.my.baby.sicker.hx.utils.SmileUtils;

import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * 会话列表项的Holder
 */
public class ConversationHolder extends com.jude.easyrecyclerview.adapter.BaseViewHolder {

    Activity activity;
    ImageView avatar;
    TextView unreadCountView;
    TextView nameView;
    TextView timeView;
    TextView messageView;

    /**
     * The item must be a UserModel; any other type throws ClassCastException.
     */
    @Override
    public void setData(Object model) {
        bindUser((UserModel) model);
    }

    public ConversationHolder(ViewGroup parent, Activity activity) {
        super(parent, R.layout.mydoctor_my_doctor_holder);
        this.activity = activity;
        avatar = (ImageView) $(R.id.avatar);
        unreadCountView = (TextView) $(R.id.unread_msg_number);
        nameView = (TextView) $(R.id.name);
        timeView = (TextView) $(R.id.time);
        messageView = (TextView) $(R.id.message);
    }

    public void bindUser(UserModel user) {
        Glide.with(activity).load(user.getImgUrlPath()).placeholder(R.drawable.default_circle).bitmapTransform(new Transformation[]{new CircleCropTransformation(activity)}).into(avatar);

        // A blank real name falls back to the mobile number.
        nameView.setText(StringUtils.defaultIfBlank(user.getRealName(), user.getMobile()));
        EMConversation conversation = EMChatManager.getInstance().getConversation(user.getHxLoginName());
        EMMessage emMessage = conversation.getLastMessage();
        // Every field is reset when the conversation has no last message, because a recycled
        // holder would otherwise keep the previous row's text.
        if (emMessage == null) {
            messageView.setText("");
            unreadCountView.setVisibility(View.INVISIBLE);
            timeView.setText("");
        } else {
            // Non-text messages show a fixed bracketed label chosen by type. Text messages are
            // rendered with smiley spans, and any other type shows an empty preview.
            EMMessage.Type type = emMessage.getType();
            if (type == EMMessage.Type.FILE) {
                messageView.setText("[文件]");
            } else if (type == EMMessage.Type.IMAGE) {
                messageView.setText("[图片]");
            } else if (type == EMMessage.Type.LOCATION) {
                messageView.setText("[地图]");
            } else if (type == EMMessage.Type.VIDEO) {
                messageView.setText("[视频]");
            } else if (type == EMMessage.Type.VOICE) {
                messageView.setText("[语音]");
            } else if (type == EMMessage.Type.TXT) {
                TextMessageBody txtBody = (TextMessageBody) emMessage.getBody();
                Spannable span = SmileUtils.getSmiledText(activity, txtBody.getMessage());
                messageView.setText(span, TextView.BufferType.SPANNABLE);
            } else {
                messageView.setText("");
            }

            // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
            // when the count disappears.
            if (conversation.getUnreadMsgCount() > 0) {
                unreadCountView.setText("" + conversation.getUnreadMsgCount());
                unreadCountView.setVisibility(View.VISIBLE);
            } else {
                unreadCountView.setVisibility(View.INVISIBLE);
            }

            timeView.setText(DateUtils.getTimestampString(new Date(emMessage.getMsgTime())));

        }
    }
}
