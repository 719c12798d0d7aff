/*
 * Accepts only a string that is exactly 11 digits, beginning with 1 and a second digit from 3 to
 * 9; spaces and country prefixes fail.
 */
package com.dorrevia.frame.utils;

/**
 * 手机号校验
 */
public class PhoneUtils {

	/**
	 * A mainland China mobile number: 11 digits starting with 13-19.
	 */
	public static boolean isPhoneNumber(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}
}
