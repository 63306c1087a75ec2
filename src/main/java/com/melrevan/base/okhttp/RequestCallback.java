package com.melrevan.base.okhttp;

import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.Type;

/**
 * The callback a request is sent with. The request side fills in the keys of the response
 * (responseKey, paramsKey, pageIndex) and whether the cache is used; resultType is the type the
 * response is parsed into.
 */
public abstract class RequestCallback<T> extends Callback<T> {
    /** model_action_response: the name of the data node in the response. */
    public String responseKey;
    /** The request parameters joined (RequestSignUtils.joinParams). */
    public String paramsKey;
    /** The "page" parameter of the request, as text. */
    public String pageIndex;
    public boolean useCache;
    public Type resultType;

    public RequestCallback(Type resultType) {
        this.resultType = resultType;
    }
}
