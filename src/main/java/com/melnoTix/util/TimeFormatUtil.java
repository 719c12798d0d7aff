/*
 * Turns a duration in seconds into short minute/second text, either "mm:ss" or a prime-mark form
 * such as 2'5''.
 */
package com.melnoTix.util;

public class TimeFormatUtil {
    /**
     * 格式化时间
     * 
     * @param duration
     * @return
     */
    public static String formatTime(int duration) {
	int h = 0;
	int d = 0;
	int s = 0;
	// Above 3600, minutes and seconds come from the remainder and the hour count is not shown;
	// e.g. 3725 gives a remainder of 125, so d is 2, s is 5, and the result is "02:05". Exactly
	// 3600 takes the else branch and shows as "60:00".
	int temp = duration % 3600;
	if (duration > 3600) {
	    h = duration / 3600;
	    if (temp != 0) {
		if (temp > 60) {
		    d = temp / 60;
		    if (temp % 60 != 0) {
			s = temp % 60;
		    }
		} else {
		    s = temp;
		}
	    }
	} else {
	    d = duration / 60;
	    if (duration % 60 != 0) {
		s = duration % 60;
	    }
	}
	// Seconds are always padded to two digits, and minutes are padded when below 10; e.g. 65 gives
	// "01:05" and 8 gives "00:08".
	if (d == 0) {
	    if (s < 10) {
		return "00" + ":0" + s;
	    } else {
		return "00" + ":" + s;
	    }
	} else {
	    String minutes = d < 10 ? "0" + d : String.valueOf(d);
	    if (s < 10) {
		return minutes + ":0" + s;
	    } else {
		return minutes + ":" + s;
	    }
	}
    }

    /**
     * 格式化时间(秒) 0'8''
     * 
     * @param duration
     * @return
     */
    public static String formatTimeCn(int duration) {
	int h = 0;
	int d = 0;
	int s = 0;
	int temp = duration % 3600;
	if (duration > 3600) {
	    h = duration / 3600;
	    if (temp != 0) {
		if (temp > 60) {
		    d = temp / 60;
		    if (temp % 60 != 0) {
			s = temp % 60;
		    }
		} else {
		    s = temp;
		}
	    }
	} else {
	    d = duration / 60;
	    if (duration % 60 != 0) {
		s = duration % 60;
	    }
	}
	// Nothing is padded here; e.g. 8 gives 8'' and 125 gives 2'5''.
	if (d == 0) {
	    return s + "''";
	} else {
	    return d + "'" + s + "''";
	}
    }
}
