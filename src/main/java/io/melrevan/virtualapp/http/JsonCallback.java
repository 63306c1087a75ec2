/*
 * Turns an HTTP body into a T by JSON-parsing it against the base class's responseType, then
 * routes the outcome. A non-null result goes to onSuccess, a null one to onResultError, and
 * transport failures go to onRequestError. Parse failures inside parseNetworkResponse are run
 * through the okhttputils Platform executor rather than called inline, and are dropped when
 * context is null.
 */
package io.melrevan.virtualapp.http;

import android.content.Context;
import android.text.TextUtils;

import com.melrevan.base.okhttp.BaseCallback;
import com.melrevan.base.okhttp.JsonUtils;
import com.zhy.http.okhttp.utils.Platform;

import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

public abstract class JsonCallback<T> extends BaseCallback<T> {
    private static final int ACTION_ERROR = 1;
    private static final int ACTION_FAILURE = 2;
    protected Context context;


    public JsonCallback(Context activity, Type type) {
        super(type);
        this.context = activity;
    }


    @Override
    public void onError(Call call, Exception e, int id) {
        // The request id is passed where an error code normally goes, so handlers cannot tell a
        // code from an id on this path.
        onRequestError(id, e.getMessage());
    }


    /**
     * 成功回调
     */
    @Override
    public void onResponse(T response, int id) {
        super.onResponse(response, id);
        if (response != null) {
            onSuccess(response, id);
        } else {
            onResultError(id, "暂无数据！");
        }
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        T bean = null;

        String data = response.body().string();
        // An empty body skips parsing and returns null, which onResponse reports as no data. A
        // body that parses to null additionally reports a request error with code 0.
        if (!TextUtils.isEmpty(data)) {
            bean = (T) JsonUtils.fromJson(data, responseType);
            if (bean == null) {
                dispatchResult(ACTION_ERROR, 0, "json解析异常");
            }
        }
        return bean;
    }

    private void dispatchResult(final int action, final int code, final String message) {
        if (context == null) {
            return;
        }
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                if (action == ACTION_ERROR) {
                    onRequestError(code, message);
                } else if (action == ACTION_FAILURE) {
                    onResultError(code, message);
                }
            }
        });

    }
}
