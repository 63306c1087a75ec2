/*
 * Abstract base callback used by ApiRequests. It holds the target Type given at construction and
 * the apiMethod key that ApiRequests writes before executing a request. Subclasses supply the
 * failure, cloud error and success hooks.
 */
package com.bz.bzcloudlibrary.HttpUtils;

import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class ResultCallback<T> extends com.zhy.http.okhttp.callback.Callback<T> {
    protected static final String AES_KEY = "YOUR_AES_KEY";
    protected static final String AES_IV = "YOUR_AES_IV";
    protected static final String CIPHER_TRANSFORMATION = "AES/CBC/PKCS7PADDING";
    public Type responseType;
    /**
     * Set by ApiRequests to "model_action_response", e.g. "api_play_response", before the request
     * runs.
     */
    public String apiMethod;

    public ResultCallback(Type type) {
        this.responseType = type;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {

        return null;
    }

    public abstract void onFailure(int code, String msg);
    public abstract void onCloudError(int code, String msg);
    public abstract void onSuccess(T bean, int code);

    @Override
    public void onResponse(T response, int id) {

    }
}
