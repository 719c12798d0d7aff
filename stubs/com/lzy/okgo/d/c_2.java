// Stand-in for OkGo's StringConvert (com.lzy.okgo.d.c_2): reads the whole body as a String.
package com.lzy.okgo.d;

import java.io.IOException;

import okhttp3.Response;

public class c_2 {

    public static c_2 a() {
        return new c_2();
    }

    public String a(Response response) throws IOException {
        return response.body().string();
    }
}
