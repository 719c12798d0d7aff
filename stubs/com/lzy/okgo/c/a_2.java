// Stand-in for OkGo's AbsCallback<T> (com.lzy.okgo.c.a_2): converts the response on the worker
// thread, then reports success, error or progress on the main thread.
package com.lzy.okgo.c;

import okhttp3.Call;
import okhttp3.Response;

public abstract class a_2<T> {

    /** Turns the response into T, off the main thread. What it throws reaches the error hook. */
    public abstract T b(Response response) throws Exception;

    /** Success with the converted result. */
    public abstract void a(T t, Call call, Response response);

    /** Failure: transport, HTTP status or conversion. response is null when none arrived. */
    public abstract void a(Call call, Response response, Exception e);

    /** Upload progress; progress is a fraction 0..1, networkSpeed in bytes per second. */
    public void a(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
