// Stand-in for the Easemob chat SDK's EMMessage: one chat message as stored on the device by
// EMChatManager (a row of its "message" table), handed to the app's receivers as a Parcelable.
package com.easemob.chat;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.easemob.exceptions.EaseMobException;

import org.json.JSONObject;

import java.util.UUID;

public class EMMessage implements Parcelable {
    public enum Type { TXT, VOICE, IMAGE, VIDEO, LOCATION, FILE, CMD }

    public enum ChatType { Chat, GroupChat }

    public enum Direct { SEND, RECEIVE }

    public enum Status { SUCCESS, FAIL, INPROGRESS }

    public Direct direct;
    public Status status;
    public boolean isAcked;
    boolean listened;
    boolean unread;
    private String msgId;
    private String from;
    private String to;
    private Type type;
    private ChatType chatType;
    private long msgTime;
    private String attributes;
    private MessageBody body;

    private EMMessage() {
    }

    /** A new text message from the logged-in chat user to the given user; EMChatManager.sendMessage stores it. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        EMMessage message = new EMMessage();
        message.msgId = UUID.randomUUID().toString();
        message.from = EMChatManager.getInstance().currentUser();
        message.to = username;
        message.type = Type.TXT;
        message.chatType = ChatType.Chat;
        message.direct = Direct.SEND;
        message.status = Status.INPROGRESS;
        message.msgTime = System.currentTimeMillis();
        message.body = new TextMessageBody(content);
        return message;
    }

    EMMessage(Cursor c) {
        msgId = c.getString(c.getColumnIndexOrThrow("msgid"));
        from = c.getString(c.getColumnIndexOrThrow("sender"));
        to = c.getString(c.getColumnIndexOrThrow("receiver"));
        type = Type.valueOf(c.getString(c.getColumnIndexOrThrow("type")));
        chatType = ChatType.valueOf(c.getString(c.getColumnIndexOrThrow("chattype")));
        direct = Direct.valueOf(c.getString(c.getColumnIndexOrThrow("direct")));
        status = Status.valueOf(c.getString(c.getColumnIndexOrThrow("status")));
        isAcked = c.getInt(c.getColumnIndexOrThrow("acked")) != 0;
        listened = c.getInt(c.getColumnIndexOrThrow("listened")) != 0;
        unread = direct == Direct.RECEIVE && c.getInt(c.getColumnIndexOrThrow("unread")) != 0;
        msgTime = c.getLong(c.getColumnIndexOrThrow("time"));
        attributes = c.getString(c.getColumnIndexOrThrow("attrs"));
        body = body(type, c.getString(c.getColumnIndexOrThrow("body")));
    }

    private EMMessage(Parcel in) {
        msgId = in.readString();
        from = in.readString();
        to = in.readString();
        type = Type.valueOf(in.readString());
        chatType = ChatType.valueOf(in.readString());
        direct = Direct.valueOf(in.readString());
        status = Status.valueOf(in.readString());
        isAcked = in.readInt() != 0;
        listened = in.readInt() != 0;
        unread = in.readInt() != 0;
        msgTime = in.readLong();
        attributes = in.readString();
        body = body(type, in.readString());
    }

    private static MessageBody body(Type type, String text) {
        if (type == Type.TXT) {
            return new TextMessageBody(text);
        } else if (type == Type.VOICE) {
            return new VoiceMessageBody(text);
        } else if (type == Type.CMD) {
            return new CmdMessageBody(text);
        }
        // Image, video, location and file messages get a plain MessageBody that holds the local
        // file path. The SDK gives ImageMessageBody, VideoMessageBody, LocationMessageBody or
        // NormalFileMessageBody instead.
        return new MessageBody(text);
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public MessageBody getBody() {
        return body;
    }

    public boolean isListened() {
        return listened;
    }

    /** The attributes are a JSON object; a missing one (or none at all) throws. */
    public String getStringAttribute(String name) throws EaseMobException {
        try {
            return new JSONObject(attributes).getString(name);
        } catch (Exception e) {
            throw new EaseMobException("no attribute " + name);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(msgId);
        out.writeString(from);
        out.writeString(to);
        out.writeString(type.name());
        out.writeString(chatType.name());
        out.writeString(direct.name());
        out.writeString(status.name());
        out.writeInt(isAcked ? 1 : 0);
        out.writeInt(listened ? 1 : 0);
        out.writeInt(unread ? 1 : 0);
        out.writeLong(msgTime);
        out.writeString(attributes);
        out.writeString(body.text);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(in);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
