// Stand-in for OkGo's entry point (com.lzy.okgo, obfuscated as a_2): request factories, the shared
// OkHttp client and cancelling by tag.
package com.lzy.okgo;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private final OkHttpClient client = new OkHttpClient();

    public static a_2 a() {
        return INSTANCE;
    }

    /** GET request for url. */
    public static com.lzy.okgo.h.d_2 a(String url) {
        return new com.lzy.okgo.h.d_2(url);
    }

    /** POST request for url. */
    public static com.lzy.okgo.h.e b(String url) {
        return new com.lzy.okgo.h.e(url);
    }

    /** Cancels every queued or running request carrying tag. */
    public void a(Object tag) {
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
