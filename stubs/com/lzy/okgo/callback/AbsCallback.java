// Stand-in for OkGo's AbsCallback<T>: converts the response on the worker
// thread, then reports success, error or progress on the main thread.
package com.lzy.okgo.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Turns the response into T, off the main thread. What it throws reaches the error hook. */
    public abstract T convertSuccess(Response response) throws Exception;

    /** Success with the converted result. */
    public abstract void onSuccess(T t, Call call, Response response);

    /** Failure: transport, HTTP status or conversion. response is null when none arrived. */
    public abstract void onError(Call call, Response response, Exception e);

    /** Upload progress; progress is a fraction 0..1, networkSpeed in bytes per second. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
