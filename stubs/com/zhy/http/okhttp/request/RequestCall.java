/*
 * Stand-in for okhttputils (not served): a built request; execute(Callback) sends it
 * asynchronously through OkHttp and reports to the callback on the main thread.
 */
package com.zhy.http.okhttp.request;

import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.Platform;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> e : headers.entrySet()) {
            // OkHttp refuses an empty header name; such an entry cannot be sent.
            if (e.getKey() != null && !e.getKey().isEmpty()) {
                builder.header(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
    }

    public void execute(final Callback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        final Platform platform = Platform.get();
        if (callback != null) {
            // Off the main thread this stub posts onBefore to the main thread, whereas okhttputils
            // calls onBefore directly on the calling thread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                callback.onBefore(request, id);
            } else {
                platform.execute(() -> callback.onBefore(request, id));
            }
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(c, e, callback);
            }

            @Override
            public void onResponse(Call c, Response response) {
                if (callback == null) {
                    response.close();
                    return;
                }
                try {
                    if (c.isCanceled()) {
                        fail(c, new IOException("Canceled"), callback);
                        return;
                    }
                    // This stub always applies the 2xx test, whereas okhttputils asks the
                    // callback's validateReponse, which a subclass can override.
                    if (!response.isSuccessful()) {
                        fail(c, new IOException("HTTP " + response.code()), callback);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    platform.execute(() -> {
                        callback.onResponse(result, id);
                        callback.onAfter(id);
                    });
                } catch (Exception e) {
                    fail(c, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private void fail(final Call c, final Exception e, final Callback callback) {
        if (callback == null) {
            return;
        }
        Platform.get().execute(() -> {
            callback.onError(c, e, id);
            callback.onAfter(id);
        });
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
