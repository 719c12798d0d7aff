// Stand-in for OkGo's GetRequest (com.lzy.okgo.h.d_2): the string params go into the query.
package com.lzy.okgo.h;

import android.os.Handler;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class d_2 extends b_2<d_2> {

    public d_2(String url) {
        super(url);
    }

    @Override
    protected Request.Builder build(HttpUrl httpUrl, com.lzy.okgo.c.a_2<?> callback, Handler main) {
        HttpUrl.Builder builder = httpUrl.newBuilder();
        for (Map.Entry<String, List<String>> entry : params.d.entrySet()) {
            for (String value : entry.getValue())
                builder.addQueryParameter(entry.getKey(), value);
        }
        return new Request.Builder().url(builder.build()).get();
    }
}
