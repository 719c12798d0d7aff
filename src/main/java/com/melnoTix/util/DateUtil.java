/*
 * Converts between Date and two fixed day-precision text patterns, one dash-separated and one
 * using Chinese year, month and day marks, and derives a whole-year age from a birth date. Parsing
 * is strict and throws on bad text, while formatting catches errors and returns an empty string.
 */
package com.melnoTix.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;

/**
 * 日期工具类
 *
 */
public class DateUtil {

	public static Date parseChineseDate(String value) throws ParseException {
		DateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.ENGLISH);
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them into
		// the next year.
		format.setLenient(false);
		return format.parse(value);
	}
	
	public static Date parseDate(String value) throws ParseException {
		Date date = null;
		// Null or empty input returns null instead of throwing.
		if (!StringUtils.isEmpty(value)) {
			DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
			format.setLenient(false);
			date = format.parse(value);
		}
		return date;
	}
	
	public static String formatDate(Date date) {
		String outStr = "";
		try {
			// A null date makes format throw; the catch only logs it, so the result stays the
			// empty string.
			outStr = new SimpleDateFormat("yyyy-MM-dd").format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outStr;
	}

	public static String formatChineseDate(Date date) {
		String outStr = "";
		try {
			outStr = new SimpleDateFormat("yyyy年MM月dd日").format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return outStr;
	}
	
	/**
	 * 依据出生日期格式化得到年龄
	 * 
	 * @param birthday
	 *            出生日期
	 * @return 年龄
	 */
	public static int getAge(Date birthday) {
		if (birthday == null) {
			throw new RuntimeException("出生日期不能为null");
		}
		int age = 0;
		Date now = new Date();

		SimpleDateFormat format_y = new SimpleDateFormat("yyyy");
		SimpleDateFormat format_M = new SimpleDateFormat("MMdd");

		String birth_year = format_y.format(birthday);
		String now_year = format_y.format(now);

		String birth_month = format_M.format(birthday);
		String now_month = format_M.format(now);

		// 初步，估算
		age = Integer.parseInt(now_year) - Integer.parseInt(birth_year);

		// 如果未到出生月日，则age - 1
		if (now_month.compareTo(birth_month) < 0) {
			age -= 1;
		}
		// A birth date in the future would give a negative age, so it is clamped to 0.
		if (age < 0) {
			age = 0;
		}
		return age;
		
		
	}

}
