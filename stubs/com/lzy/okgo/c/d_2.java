// Stand-in for OkGo's StringCallback (com.lzy.okgo.c.d_2): the body as a String.
package com.lzy.okgo.c;

import okhttp3.Response;

public abstract class d_2 extends a_2<String> {

    @Override
    public String b(Response response) throws Exception {
        return com.lzy.okgo.d.c_2.a().a(response);
    }
}
