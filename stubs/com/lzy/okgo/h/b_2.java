// Stand-in for OkGo's BaseRequest (com.lzy.okgo.h.b_2): fluent params/tag/cache mode, and a(callback)
// sends the request through OkHttp. When the system property server.base is set, the request goes to
// that scheme, host and port, keeping its path and query.
package com.lzy.okgo.h;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class b_2<R extends b_2> {

    protected String url;
    protected com.lzy.okgo.g.b_2 params = new com.lzy.okgo.g.b_2();
    protected Object tag;
    protected com.lzy.okgo.b.e cacheMode = com.lzy.okgo.b.e.NO_CACHE;

    public b_2(String url) {
        this.url = url;
    }

    public R a(com.lzy.okgo.g.b_2 params) {
        this.params = params;
        return (R) this;
    }

    public R a(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R a(com.lzy.okgo.b.e cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The request for httpUrl: GET or POST with the params. */
    protected abstract Request.Builder build(HttpUrl httpUrl, com.lzy.okgo.c.a_2<?> callback, Handler main);

    /** Sends the request; the callback hears on the main thread. */
    public <T> void a(final com.lzy.okgo.c.a_2<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Call call;
        try {
            HttpUrl httpUrl = HttpUrl.get(url);
            String base = System.getProperty("server.base");
            if (base != null && base.length() > 0) {
                HttpUrl baseUrl = HttpUrl.get(base);
                httpUrl = httpUrl.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host())
                        .port(baseUrl.port()).build();
            }
            call = com.lzy.okgo.a_2.a().getOkHttpClient().newCall(build(httpUrl, callback, main).tag(tag).build());
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.a(null, null, e);
                }
            });
            return;
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.a(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                Runnable result;
                try {
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    final T t = callback.b(response);
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.a(t, call, response);
                        }
                    };
                } catch (final Exception e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.a(call, response, e);
                        }
                    };
                } finally {
                    response.close();
                }
                main.post(result);
            }
        });
    }
}
