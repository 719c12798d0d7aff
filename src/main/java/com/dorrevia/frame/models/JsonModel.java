/*
 * Fills a subclass's String properties from a JSON object by reflection: each top-level key is
 * turned into a setter name, and when a public setter taking one String exists it is called with
 * the value's text. A string input is parsed first, and a parse failure is only logged, so nothing
 * is set. The key and jsonContent properties can be filled the same way from keys named "key" and
 * "jsonContent".
 */
package com.dorrevia.frame.models;

import com.dorrevia.frame.utils.Logger;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON数据转换为MODEL
 * TODO:暂不支持自动转换时间对象、数字、数组、对象属性
 */
public class JsonModel implements Serializable {

	private String key;

	private String jsonContent;

	public void setDatas(String larksCircleStr) {
		try {
			JSONObject larksCricleJson = new JSONObject(larksCircleStr);
			initData(larksCricleJson);
		} catch (JSONException e) {
			Logger.e(getClass().getName(), e.getMessage());
		}
	}

	public void setDatas(JSONObject larksCricleJson) {
		initData(larksCricleJson);
	}

	/**
	 * Works on `this.getClass()`, so setters declared in the subclass are found as well as the two
	 * here.
	 */
	private void initData(JSONObject larksCricleJson) {
		Iterator<String> keys;
		Class clazz;
		String key;
		String invokName;
		Class clazzs;
		Method method = null;
		clazz = this.getClass();
		for (keys = larksCricleJson.keys(); keys.hasNext();) {
			key = keys.next();
			if (key == null || "".equals(key.trim())) {
				Logger.w(clazz.getName(), "不合法对象:" + key);
				continue;
			}
			// The first letter is upper-cased and the rest kept, e.g. "userName" gives
			// "setUserName" and "a" gives "setA".
			invokName = new StringBuilder("set").append(key.substring(0, 1).toUpperCase()).append(key.substring(1)).toString();
			// Any failure, such as a missing setter or an exception inside the setter, is
			// swallowed, so that key is skipped and the loop goes on.
			try {
				clazzs = String.class;
				method = clazz.getMethod(invokName, new Class[] { clazzs });
				// JSON null, and a literal "null" string, both render as "null" and are stored as
				// "".
				if (StringUtils.equals(String.valueOf(larksCricleJson.get(key)), "null")) {
					method.invoke(this, new Object[] { "" });
				} else if (StringUtils.isBlank(String.valueOf(larksCricleJson.get(key)))) {
					method.invoke(this, new Object[] { "" });
				} else {
					// Numbers, booleans, arrays and nested objects arrive as their text, e.g. 12
					// becomes "12".
					method.invoke(this, new Object[] { String.valueOf(larksCricleJson.get(key)) });
				}
			} catch (Exception e) {
				// keys without a matching String setter are skipped
				if (e instanceof NoSuchMethodException) {
				}
			}
		}
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setJsonContent(String string) {
		this.jsonContent = string;
	}

	public String getJsonContent() {
		return jsonContent;
	}
}
