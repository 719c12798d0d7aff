/*
 * Forwards tagged messages to android.util.Log at a fixed level per method; the private
 * constructor keeps the class from being instantiated.
 */
package com.dorrevia.frame.utils;

import android.util.Log;

/**
 * Static facade over android.util.Log.
 */
public final class Logger {
    private Logger() {
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.i(tag, String.valueOf(msg));
    }

    /**
     * With a Throwable the message goes out at error level with its stack trace, unlike the
     * two-argument log, which logs at info level.
     */
    public static void log(String tag, String msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Same as d: debug level.
     */
    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
