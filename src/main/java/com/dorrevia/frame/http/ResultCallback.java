/*
 * Receives the parsed result or the error for a request, forwarded by HttpRequest's private
 * onSuccess and onError.
 */
package com.dorrevia.frame.http;

public abstract class ResultCallback<T> {
     /**
     * 请求成功回调
     */
    public abstract void onSuccess(T result);

    /**
     * 请求失败回调
     */
    public abstract void onError(Exception e);

}
