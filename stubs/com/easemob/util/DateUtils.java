// Stand-in for the Easemob chat SDK's DateUtils: the time shown beside a message ("HH:mm" today,
// otherwise the full date and time).
package com.easemob.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getTimestampString(Date date) {
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        boolean today = day.equals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        // Unlike Easemob's DateUtils, this stub has no "yesterday" case and no language-dependent
        // format.
        return today ? new SimpleDateFormat("HH:mm", Locale.CHINA).format(date) : day + " " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
    }
}
