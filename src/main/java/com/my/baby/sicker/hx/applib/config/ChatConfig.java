/*
 * Reads the chat notification settings from private app storage through a single shared instance.
 * init() must run before getInstance() returns anything usable.
 */
package com.my.baby.sicker.hx.applib.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天通知设置: kept in the SharedPreferences "chat_config"; every setting is on until set off.
 */
public class ChatConfig {
    /**
     * Null until init() runs.
     */
    private static ChatConfig instance;
    private final SharedPreferences preferences;

    private ChatConfig(Context context) {
        preferences = context.getSharedPreferences("chat_config", Context.MODE_PRIVATE);
    }

    /**
     * Calling init() again does nothing. It keeps the application context, so the instance does
     * not hold on to whichever activity called it.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ChatConfig(context.getApplicationContext());
        }
    }

    public static ChatConfig getInstance() {
        // Returns null if init() has not been called.
        return instance;
    }

    /**
     * 新消息是否通知
     */
    public boolean isNotifyBySoundAndVibrate() {
        return preferences.getBoolean("notifyBySoundAndVibrate", true);
    }

    /**
     * 新消息是否有声音提示
     */
    public boolean isNoticeBySound() {
        return preferences.getBoolean("noticeBySound", true);
    }

    /**
     * 新消息是否震动
     */
    public boolean isNoticedByVibrate() {
        return preferences.getBoolean("noticedByVibrate", true);
    }

    /**
     * 语音是否外放
     */
    public boolean isUseSpeaker() {
        return preferences.getBoolean("useSpeaker", true);
    }
}
