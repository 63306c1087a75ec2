/*
 * Subclass for Activity hosts that can hold a progress dialog; onAfter dismisses the dialog when
 * one is set. Every other override delegates straight to ApiResponseCallback, so parsing,
 * signature checks and error dispatch are unchanged.
 */
package com.bz.bzcloudlibrary.HttpUtils;

import android.app.Activity;
import android.app.ProgressDialog;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class LoadingResponseCallback<T> extends ApiResponseCallback<T> {
    private ProgressDialog loadingDialog;
    private String loadingText;

    /**
     * Requiring an Activity also satisfies the finishing-Activity checks in the parent, which cast
     * any non-Application context.
     */
    public LoadingResponseCallback(Activity mContext, Type type) {
        super(mContext, type);
    }

    @Override
    public void onAfter(int id) {
        // Dismissal runs after super.onAfter, and only when a dialog exists and the context is
        // non-null.
        super.onAfter(id);
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null && this.context != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onBefore(Request request, int id) {
        super.onBefore(request, id);
    }

    @Override
    public void onError(Call call, Exception exc, int id) {
        super.onError(call, exc, id);
    }

    @Override
    public void onResponse(T t, int id) {
        super.onResponse(t, id);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        return super.parseNetworkResponse(response, id);
    }

    /**
     * Same as the two-argument form, and also stores the text meant for the loading dialog.
     */
    public LoadingResponseCallback(Activity mContext, Type type, String loadingText) {
        super(mContext, type);
        this.loadingText = loadingText;
    }
}
