/*
 * Requests an access token list from the server and forwards the outcome to a StsTokenCallback.
 * The request is dropped with no callback at all when context is null, or when no user is logged
 * in and configType is not 3.
 */
package io.melrevan.virtualapp.utils;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.AccessTokenBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OssTokenUtils {

    private static final String TAG = "OssTokenUtils";

    /**
     * onFailure and onError receive the server's code and message unchanged; onSuccess receives a
     * non-null list.
     */
    public interface StsTokenCallback {
        void onFailure(int res, String msg);

        void onError(int res, String msg);

        void onSuccess(ArrayList<AccessTokenBean> response);
    }

    // configType 为 3 时无需登录，uid 传 "0"
    public static void requestStsToken(Context context, int configType, StsTokenCallback callback) {

        if (context == null) {
            return;
        }

        if (!UserManager.getInstance().isLoggedIn() && configType != 3) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // A logged-in request sends the user's uid; for configType 3 the uid is "0", so no user
        // object is read.
        params.put("uid", configType == 3 ? "0" : UserManager.getInstance().getUser().getGlUid());
        params.put("flag", configType);
        ApiClient.requestWithoutCache(context, ServiceInterface.stsCsts, params, new SignedCallback<ArrayList<AccessTokenBean>>(context,
                new TypeToken<ArrayList<AccessTokenBean>>() {
                }.getType()) {

            @Override
            public void onError(int res, String msg) {
                callback.onError(res, msg);
            }

            @Override
            public void onFailure(int res, String msg) {
                callback.onFailure(res, msg);
            }

            @Override
            public void onSuccess(ArrayList<AccessTokenBean> response, int id) {
                // A null response reaches none of the callback's methods.
                if (response != null) {
                    callback.onSuccess(response);
                }
            }
        });
    }
}
