/*
 * Abstract settings a subclass supplies. The sandbox, debug, invitation and receipt options have
 * default values a subclass may override.
 */
package com.my.baby.sicker.hx.applib.model;

/**
 * 环信SDK的配置: what ChatSdkHelper reads to set up the chat SDK. getAppProcessName() names the
 * process the SDK is set up in (ChatSdkHelper compares it with the running process name).
 */
public abstract class ChatModel {

    public abstract boolean setUsername(String username);

    public abstract boolean setPassword(String password);

    public abstract String getUsername();

    public abstract String getAppProcessName();

    public abstract boolean isUseRoster();

    public abstract boolean isNotifyBySoundAndVibrate();

    public abstract boolean isNoticeBySound();

    public abstract boolean isNoticedByVibrate();

    public abstract boolean isUseSpeaker();

    /**
     * Off unless a subclass overrides it.
     */
    public boolean isSandboxMode() {
        return false;
    }

    public boolean isDebugMode() {
        return false;
    }

    /**
     * 是否自动接受好友（加群）请求
     */
    public boolean isAcceptInvitationAlways() {
        return true;
    }

    /**
     * 是否发送已读回执
     */
    public boolean isRequireAck() {
        return true;
    }

    /**
     * 是否发送已送达回执: as isDeliveryAckEnabled() says.
     */
    public boolean isRequireDeliveryAck() {
        // With the default isDeliveryAckEnabled() this returns false; a subclass turns delivery
        // receipts on by overriding that method.
        return isDeliveryAckEnabled();
    }

    public boolean isDeliveryAckEnabled() {
        return false;
    }
}
