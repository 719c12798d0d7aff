// Stand-in for the Easemob chat SDK's EMChatOptions: holds the chat options and notification listeners the
// app sets; getUseSpeaker() gives back the stored speaker choice. EMChatManager builds its new-message
// notification from the notification options and listeners.
package com.easemob.chat;

public class EMChatOptions {
    /**
     * acceptInvitationAlways, useRoster, requireAck, requireDeliveryAck and numberOfMessagesLoaded
     * are stored, but nothing reads them. Unlike with the SDK, ackMessageRead works whatever
     * requireAck says, and conversations hold every stored message.
     */
    private boolean acceptInvitationAlways;
    private boolean useRoster;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    boolean notifyBySoundAndVibrate;
    boolean noticeBySound;
    boolean noticedByVibrate;
    private boolean useSpeaker = true;
    private int numberOfMessagesLoaded;
    OnNotificationClickListener notificationClickListener;
    OnMessageNotifyListener notifyListener;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setUseRoster(boolean value) {
        useRoster = value;
    }

    public void setRequireAck(boolean value) {
        requireAck = value;
    }

    public void setRequireDeliveryAck(boolean value) {
        requireDeliveryAck = value;
    }

    public void setNotifyBySoundAndVibrate(boolean value) {
        notifyBySoundAndVibrate = value;
    }

    public void setNoticeBySound(boolean value) {
        noticeBySound = value;
    }

    public void setNoticedByVibrate(boolean value) {
        noticedByVibrate = value;
    }

    public void setUseSpeaker(boolean value) {
        useSpeaker = value;
    }

    public boolean getUseSpeaker() {
        return useSpeaker;
    }

    public void setNumberOfMessagesLoaded(int number) {
        numberOfMessagesLoaded = number;
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        notificationClickListener = listener;
    }

    public void setNotifyText(OnMessageNotifyListener listener) {
        notifyListener = listener;
    }
}
