/*
 * Static date helpers built on SimpleDateFormat. They parse a string in a given pattern, format
 * the current time as "yyyy-MM-dd HH:mm:ss", and render a span in milliseconds as Chinese
 * day/hour/minute/second text. formatDurationBetween passes end minus start to formatDuration.
 */
package com.my.baby.sicker.core.captcha;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式工具类..
 *
 */
@SuppressLint("SimpleDateFormat")
public class DateUtils2 {
    /**
     * 解析日期.
     *
     * @param date    原日期
     * @param pattern 原日期对应的格式
     * @throws ParseException
     */
    public static Date parseDate(String date, String pattern) throws ParseException {

        Date result;
        // A new formatter is made on every call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        result = sdf.parse(date);
        return result;
    }

    /**
     * 获取当前时间.
     *
     * @return 返回当前时间.
     */
    public static String currentDateTime() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    /**
     * 格式化两段时间的差值.
     *
     * @return 天数，小时，分，秒数.
     */
    public static String formatDuration(long duration) {
        // Example: 90,061,000 ms gives 1 day, 1 hour, 1 minute and 1 second, so the first branch
        // returns "1天 01时01分01秒".
        long days = (duration) / (1000 * 60 * 60 * 24);
        long hours = (duration % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        long minutes = (duration % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (duration % (1000 * 60)) / 1000;

        String hourStr = hours < 10 ? "0" + hours : hours + "";
        String minuteStr = minutes < 10 ? "0" + minutes : minutes + "";
        String secondStr = seconds < 10 ? "0" + seconds : seconds + "";

        // The largest nonzero unit picks the form. Spans under one second, zero and negative
        // values all reach the last branch; for example -5000 gives seconds = -5.
        if (days > 0) {
            return days + "天 " + hourStr + "时" + minuteStr + "分" + secondStr + "秒";
        } else if (hours > 0) {
            return hourStr + "时" + minuteStr + "分" + secondStr + "秒";
        } else if (minutes > 0) {
            return "00时" + minuteStr + "分" + secondStr + "秒";
        } else if (seconds > 0) {
            return "00时00分" + secondStr;
        } else {
            return "支付超时";
        }
    }

    public static String formatDurationBetween(Date start, Date end) {
        // The result is negative when end is before start.
        long duration = end.getTime() - start.getTime();
        return formatDuration(duration);
    }
}
