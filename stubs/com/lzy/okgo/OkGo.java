// Stand-in for OkGo's entry point, OkGo: request factories, the shared OkHttp client and
// cancelling by tag.
package com.lzy.okgo;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** GET request for url. */
    public static com.lzy.okgo.request.GetRequest get(String url) {
        return new com.lzy.okgo.request.GetRequest(url);
    }

    /** POST request for url. */
    public static com.lzy.okgo.request.PostRequest post(String url) {
        return new com.lzy.okgo.request.PostRequest(url);
    }

    /** Cancels every queued or running request carrying tag. */
    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }
}
