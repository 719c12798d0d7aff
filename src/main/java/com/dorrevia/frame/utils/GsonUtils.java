/*
 * Parses a JSON array string into a List with Gson, using the given element Type.
 */
package com.dorrevia.frame.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON解析工具
 */
public class GsonUtils {

	/**
	 * 转换JSON字符串为对象List
	 */
	public static List<?> fromJsonList(String jsonStr, Type type) {
		Gson gson = new Gson();
		return (List<?>) gson.fromJson(jsonStr, type);
	}
}
