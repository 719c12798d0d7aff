/*
 * Formats integers with two digits and finds the Calendar for a position where 500 stands for the
 * current month, moving one month at a time with nextMonth or previousMonth.
 */
package com.my.baby.sicker.gestationManage.util;

import java.text.DecimalFormat;
import java.util.Calendar;

public class CalendarUtils {
	/**
	 * 2位整數輸出
	 * 
	 * @param n
	 *            整數
	 * @return 2位整數
	 */
	public static String format2(int n) {
		// Pads to at least two digits: 7 gives "07", while 123 stays "123".
		DecimalFormat df = new DecimalFormat("00");
		return df.format(n);
	}

	/**
	 * 取得日曆(calendar)，位置500對應當前月份
	 * 
	 * @param moveToPosition
	 *            　日曆位置
	 */
	public static Calendar getCalendarAtOffset(int moveToPosition) {
		Calendar calendar = Calendar.getInstance();
		// Position 503 steps forward three months and 498 steps back two. Position 500 returns the
		// current moment unchanged, without the day reset to 1.
		if (moveToPosition > 500) {
			for (int i = 0; i < moveToPosition
					- 500; i++) {
				calendar = nextMonth(calendar);
			}
		} else if (moveToPosition < 500) {
			for (int i = 0; i < 500 - moveToPosition; i++) {
				calendar = previousMonth(calendar);
			}
		}
		return calendar;
	}

	/**
	 * 取得前一個月份第一日
	 * 
	 * @param calendar
	 *            　當前日曆
	 * @return
	 */
	private static Calendar previousMonth(Calendar calendar) {
		int mes = calendar.get(Calendar.MONTH);
		int anio = calendar.get(Calendar.YEAR);
		mes--;
		if (mes == -1){
			mes = 11;
			anio--;
		}
		// The day is set to 1 before the month, so day 31 moved into a shorter month gives its
		// first day rather than a lenient rollover into the month after.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, mes);
		calendar.set(Calendar.YEAR, anio);

		return calendar;
	}

	/**
	 * 取得下個月份第一日
	 * 
	 * @param calendar
	 *            　當前日曆
	 * @return
	 */
	private static Calendar nextMonth(Calendar calendar) {
		int mes = calendar.get(Calendar.MONTH);
		int anio = calendar.get(Calendar.YEAR);
		mes += 1;
		if (mes == 12) {
			mes = 0;
			anio++;
		}
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, mes);
		calendar.set(Calendar.YEAR, anio);
		return calendar;
	}
}
