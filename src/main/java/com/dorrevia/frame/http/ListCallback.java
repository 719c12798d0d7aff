/*
 * Turns a response into a list of JsonModel objects for OkGo. The body is read as a string, the
 * error object must carry errorCode 0, and then each element of list.aaData becomes a new instance
 * of the given model class, filled by setDatas. Any failure leaves convertSuccess as an exception.
 */
package com.dorrevia.frame.http;

import okhttp3.Response;

import com.dorrevia.frame.models.JsonModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ListCallback extends com.lzy.okgo.callback.AbsCallback<List> {

	/**
	 * Created through newInstance, so it needs an accessible no-argument constructor.
	 */
	private Class<? extends JsonModel> modelClass;

	@Override
	public List convertSuccess(Response response)
			throws IOException, IllegalAccessException, InstantiationException, JSONException {
		return convertList(response);
	}

	public ListCallback(Class<? extends JsonModel> model) {
		this.modelClass = model;
	}

	/**
	 * 生成列表
	 */
	public List convertList(Response response)
			throws IOException, IllegalAccessException, InstantiationException, JSONException {
		List listModel = new ArrayList();
		String responseData = com.lzy.okgo.convert.StringConvert.create().convertSuccess(response);
		// A missing list object throws JSONException here.
		JSONObject rootJson = parseJson(responseData).getJSONObject("list");
		if (rootJson == null) {
			throw new RuntimeException("数据解析异常");
		}
		JSONArray objectJSONArray = rootJson.getJSONArray("aaData");
		// An empty aaData yields an empty list; the item order follows the array.
		int count = objectJSONArray.length();
		for (int j = 0; j < count; j++) {
			JsonModel model = modelClass.newInstance();
			JSONObject objectItemJsonObject = objectJSONArray.getJSONObject(j);
			model.setDatas(objectItemJsonObject);
			listModel.add(model);
		}

		return listModel;
	}

	/**
	 * 错误码检验
	 */
	private JSONObject parseJson(String responseData) {
		// Any failure becomes a RuntimeException that carries only a message. The nonzero-code
		// exception is caught by the general catch and rethrown with the same message; for
		// example, code 2 with message x becomes RuntimeException("x").
		JSONObject rootJson = null;
		if (StringUtils.isNotBlank(responseData)) {
			try {
				rootJson = new JSONObject(responseData);
				JSONObject jsonObject = rootJson.getJSONObject("error");
				int code = jsonObject.getInt("errorCode");
				String message = jsonObject.getString("errorMessage");
				if (code != 0) {
					throw new RuntimeException(message);
				}
			} catch (JSONException e) {
				throw new RuntimeException(e.getMessage());
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		} else {
			// A blank body never reaches JSON parsing.
			throw new RuntimeException("链接不上服务器");
		}
		return rootJson;
	}

}
