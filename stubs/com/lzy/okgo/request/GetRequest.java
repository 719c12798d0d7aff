// Stand-in for OkGo's GetRequest: the string params go into the query.
package com.lzy.okgo.request;

import android.os.Handler;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Builds the GET request by adding every value of each URL parameter to the query; build ignores
 * callback and main.
 */
public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(HttpUrl httpUrl, com.lzy.okgo.callback.AbsCallback<?> callback, Handler main) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue())
                builder.addQueryParameter(entry.getKey(), value);
        }
        return new Request.Builder().url(builder.build()).get();
    }
}
