// Stand-in for OkGo's StringCallback: the body as a String.
package com.lzy.okgo.callback;

import okhttp3.Response;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return com.lzy.okgo.convert.StringConvert.create().convertSuccess(response);
    }
}
