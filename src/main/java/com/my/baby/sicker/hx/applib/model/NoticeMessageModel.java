/*
 * A plain holder for one notice: its message text and its date string.
 */
package com.my.baby.sicker.hx.applib.model;

/**
 * 通知消息: one row of the noticeMessage table (the text and the date shown).
 */
public class NoticeMessageModel {
    private String message;
    /**
     * Has only a setter here; no getter is shown.
     */
    private String date;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
