// Stand-in for OkGo's BaseRequest: fluent params/tag/cache mode, and execute(callback)
// sends the request through OkHttp. When the system property server.base is set, the request goes to
// that scheme, host and port, keeping its path and query.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected String url;
    protected com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
    protected Object tag;
    protected com.lzy.okgo.cache.CacheMode cacheMode = com.lzy.okgo.cache.CacheMode.NO_CACHE;

    public BaseRequest(String url) {
        this.url = url;
    }

    public R params(com.lzy.okgo.model.HttpParams params) {
        this.params = params;
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R cacheMode(com.lzy.okgo.cache.CacheMode cacheMode) {
        // The mode is stored but never read in this stub, so every request goes to the network.
        this.cacheMode = cacheMode;
        return (R) this;
    }

    /** The request for httpUrl: GET or POST with the params. */
    protected abstract Request.Builder build(HttpUrl httpUrl, com.lzy.okgo.callback.AbsCallback<?> callback, Handler main);

    /** Sends the request; the callback hears on the main thread. */
    public <T> void execute(final com.lzy.okgo.callback.AbsCallback<T> callback) {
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
            call = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().newCall(build(httpUrl, callback, main).tag(tag).build());
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, null, e);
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
                        callback.onError(call, null, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                Runnable result;
                try {
                    if (!response.isSuccessful())
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    final T t = callback.convertSuccess(response);
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(t, call, response);
                        }
                    };
                } catch (final Exception e) {
                    result = new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, response, e);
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
