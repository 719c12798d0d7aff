/*
 * Builds one JsonModel for OkGo from a response. It runs the same errorCode check as ListCallback,
 * then fills a new instance of the model class from the response's object field with setDatas. A
 * blank body, bad JSON or a nonzero code throws a RuntimeException carrying the message.
 */
package com.dorrevia.frame.http;

import okhttp3.Response;

import com.dorrevia.frame.models.JsonModel;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ModelCallback extends com.lzy.okgo.callback.AbsCallback<Object> {

	private Class<? extends JsonModel> modelClass;

	public ModelCallback(Class<? extends JsonModel> model) {
		this.modelClass = model;
	}

	@Override
	public Object convertSuccess(Response response)
			throws IOException, IllegalAccessException, InstantiationException, JSONException {

		String s = com.lzy.okgo.convert.StringConvert.create().convertSuccess(response);

		// A missing or JSON-null object field throws JSONException.
		JSONObject rootJson = parseJson(s).getJSONObject("object");
		// A fresh instance for each response, created through the no-argument constructor.
		JsonModel model = modelClass.newInstance();
		model.setDatas(rootJson);
		return model;
	}

	/**
	 * 错误码检验
	 */
	private JSONObject parseJson(String responseData) {
		JSONObject rootJson = null;
		if (StringUtils.isNotBlank(responseData)) {
			try {
				rootJson = new JSONObject(responseData);
				JSONObject jsonObject = rootJson.getJSONObject("error");
				int code = jsonObject.getInt("errorCode");
				String message = jsonObject.getString("errorMessage");
				// A nonzero code is caught by the general catch below and rethrown with the same
				// message.
				if (code != 0) {
					throw new RuntimeException(message);
				}
			} catch (JSONException e) {
				throw new RuntimeException(e.getMessage());
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		} else {
			throw new RuntimeException("链接不上服务器");
		}
		return rootJson;
	}

}
