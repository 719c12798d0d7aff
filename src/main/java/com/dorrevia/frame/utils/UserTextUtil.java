/*
 * Validates a Chinese identity card number: 15-digit numbers are accepted by shape alone, while
 * 18-character numbers also have their last character checked.
 */
package com.dorrevia.frame.utils;

/**
 * 用户输入校验
 */
public class UserTextUtil {

	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	private static final String CHECK_CODES = "10X98765432";

	/**
	 * 身份证号: 15 digits, or 17 digits plus a check code (digit or X) that must match the
	 * weighted sum of the first 17 digits.
	 */
	public static boolean isIdentityCard(String idCard) {
		if (idCard == null) {
			return false;
		}
		// A 15-digit number has no check character, so only its shape is tested.
		if (idCard.matches("\\d{15}")) {
			return true;
		}
		if (!idCard.matches("\\d{17}[0-9Xx]")) {
			return false;
		}
		int sum = 0;
		// Weighted sum of the first 17 digits. If it comes to 123, then 123 % 11 = 2 and
		// CHECK_CODES.charAt(2) is 'X', so the last character must be X or x.
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		return CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
	}
}
