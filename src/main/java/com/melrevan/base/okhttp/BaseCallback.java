package com.melrevan.base.okhttp;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the app's callbacks. Subclasses parse the response into T and report through
 * onRequestError (the request failed or the server answered with an error code) and
 * onResultError (the answer carries no usable data); onResponse hands T to onSuccess.
 * <p>
 * The screens name these hooks in several ways. Each error goes to the first of its hooks that
 * the callback overrides, in this order:
 * request error: onNetError, onFail, onFailure, onError, onFailed;
 * result error: onNoData, onEmpty, onRequestFailure, onFailed, onError, onFailure.
 * So a callback with onFailure and onNoData gets request errors in onFailure and result errors
 * in onNoData, one with onError and onFailure gets them in onFailure and onError.
 * onAfter runs onFinish; onSuccess runs onRequestSuccess.
 * <p>
 * No field named page or params is declared here: the anonymous callbacks read the page and
 * params of the method that makes the request, and an inherited field would hide them.
 */
public abstract class BaseCallback<T> extends RequestCallback<T> {
    private static final String[] REQUEST_ERROR_HOOKS = {"onNetError", "onFail", "onFailure", "onError", "onFailed"};
    private static final String[] RESULT_ERROR_HOOKS = {"onNoData", "onEmpty", "onRequestFailure", "onFailed", "onError", "onFailure"};

    /** The type the response is parsed into. */
    protected Type responseType;

    public BaseCallback(Type type) {
        super(type);
        this.responseType = type;
    }

    @Override
    public void onBefore(Request request, int id) {
    }

    @Override
    public void onAfter(int id) {
        onFinish(id);
    }

    public void onAfter(int code, String errorMsg) {
    }

    /**
     * Reads nothing of the body; subclasses that call it read the body themselves afterwards.
     */
    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return null;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onRequestError(id, e == null ? null : e.getMessage());
    }

    @Override
    public void onResponse(T response, int id) {
    }

    public void onRequestError(int code, String errorMsg) {
        dispatch(REQUEST_ERROR_HOOKS, code, errorMsg);
    }

    public void onResultError(int code, String errorMsg) {
        dispatch(RESULT_ERROR_HOOKS, code, errorMsg);
    }

    public void onSuccess(T response, int id) {
        onRequestSuccess(response, id);
    }

    public void onRequestSuccess(T response, int id) {
    }

    public void onFinish(int id) {
    }

    public void onError(int code, String errorMsg) {
    }

    public void onFailure(int code, String errorMsg) {
    }

    public void onNetError(int code, String errorMsg) {
    }

    public void onFail(int code, String errorMsg) {
    }

    public void onFailed(int code, String errorMsg) {
    }

    public void onNoData(int code, String errorMsg) {
    }

    public void onEmpty(int code, String errorMsg) {
    }

    public void onRequestFailure(int code, String errorMsg) {
    }

    private void dispatch(String[] hooks, int code, String errorMsg) {
        for (String hook : hooks) {
            if (overrides(hook)) {
                call(hook, code, errorMsg);
                return;
            }
        }
    }

    private boolean overrides(String hook) {
        try {
            return getClass().getMethod(hook, int.class, String.class).getDeclaringClass() != BaseCallback.class;
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    private void call(String hook, int code, String errorMsg) {
        switch (hook) {
            case "onNetError":
                onNetError(code, errorMsg);
                break;
            case "onFail":
                onFail(code, errorMsg);
                break;
            case "onFailure":
                onFailure(code, errorMsg);
                break;
            case "onError":
                onError(code, errorMsg);
                break;
            case "onFailed":
                onFailed(code, errorMsg);
                break;
            case "onNoData":
                onNoData(code, errorMsg);
                break;
            case "onEmpty":
                onEmpty(code, errorMsg);
                break;
            default:
                onRequestFailure(code, errorMsg);
                break;
        }
    }
}
