/*
 * Turns a chat message into a short line of text, for example a list row that shows what was said.
 */
package com.my.baby.sicker.hx.utils;

import android.content.Context;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * 消息工具类
 */
public class MessageUtils {

    /**
     * 消息摘要: the text of a text message, a bracketed label for any other kind.
     */
    public static String getDigest(EMMessage message, Context context) {
        // Text messages return their full text; every other known type returns a fixed bracketed
        // label, and the body is not read.
        switch (message.getType()) {
            case TXT:
                return ((TextMessageBody) message.getBody()).getMessage();
            case VOICE:
                return "[语音]";
            case IMAGE:
                return "[图片]";
            case VIDEO:
                return "[视频]";
            case LOCATION:
                return "[地图]";
            case FILE:
                return "[文件]";
            default:
                // Types not listed here give an empty string, never null.
                return "";
        }
    }
}
