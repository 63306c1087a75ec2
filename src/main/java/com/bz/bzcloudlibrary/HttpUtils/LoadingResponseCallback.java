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

    public LoadingResponseCallback(Activity mContext, Type type) {
        super(mContext, type);
    }

    @Override
    public void b(int id) {
        super.b(id);
        ProgressDialog progressDialog = this.loadingDialog;
        if (progressDialog != null && this.context != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void c(Request request, int id) {
        super.c(request, id);
    }

    @Override
    public void d(Call call, Exception exc, int id) {
        super.d(call, exc, id);
    }

    @Override
    public void e(T t, int id) {
        super.e(t, id);
    }

    @Override
    public T f(Response response, int id) throws Exception {
        return super.f(response, id);
    }

    public LoadingResponseCallback(Activity mContext, Type type, String loadingText) {
        super(mContext, type);
        this.loadingText = loadingText;
    }
}
