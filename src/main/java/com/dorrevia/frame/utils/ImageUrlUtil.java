/*
 * Small static helpers: a blank-text check, building image URLs from server paths, and parsing a
 * date string to epoch milliseconds.
 */
package com.dorrevia.frame.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.apache.commons.lang.StringUtils;

/**
 * 图片地址及字符串工具
 */
public class ImageUrlUtil {

	/**
	 * Host prefix of the image server; stored image paths are relative to it.
	 */
	public static final String IMAGE_HOST = "http://www.clinic.example/OscInterface";

	/**
	 * null, "" and whitespace-only text count as empty.
	 */
	public static boolean isEmpty(String text) {
		// Whitespace is judged by Character.isWhitespace, so a path made only of spaces counts as
		// empty.
		return StringUtils.isBlank(text);
	}

	/**
	 * Turns a stored server path into a full image URL. A path that already is a URL is returned
	 * as it is (some screens load the same fields without this call); an empty path stays empty.
	 */
	public static String getImageUrl(String path) {
		// A blank path is returned as it came: null stays null and "  " stays "  ".
		if (isEmpty(path) || path.startsWith("http://") || path.startsWith("https://")) {
			return path;
		}
		// Puts exactly one slash between host and path: "img/a.jpg" and "/img/a.jpg" both become
		// IMAGE_HOST + "/img/a.jpg".
		return IMAGE_HOST + (path.startsWith("/") ? "" : "/") + path;
	}

	/**
	 * 按格式解析日期为毫秒数
	 */
	public static long parseMillis(String pattern, String date) throws ParseException {
		// A new formatter is made on each call, using the default locale and time zone. Text that
		// does not parse from its start throws ParseException, and any text after a match is
		// ignored.
		return new SimpleDateFormat(pattern).parse(date).getTime();
	}
}
