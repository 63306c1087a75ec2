/*
 * Reports either a typed result with its request id, or a failure code and message.
 */
package com.bz.bzcloudlibrary.HttpUtils;

public interface ResultCallback2<T> {

    void onSuccess(T t, int id);

    void onFailure(int code, String msg);
}
