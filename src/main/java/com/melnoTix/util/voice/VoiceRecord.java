/*
 * Holds one voice message: its file path or download URL, its name, a duration the player counts
 * down in seconds, and a creation time stamped at construction.
 */
package com.melnoTix.util.voice;

/**
 * 语音消息
 */
public class VoiceRecord {

    private String name;

    private long duration;

    private long createTime;

    private String path;

    public VoiceRecord(String path, String name, long duration) {
        this.name = name;
        this.duration = duration;
        this.path = path;
        this.createTime = System.currentTimeMillis();
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
