/*
 * Loads third-party login settings from the server and starts ThirdLoginManager with app ids kept
 * in preferences. fetchThirdPartySecrets acts only when one of the three ShareConfig values is
 * empty. It then also requests the login configuration, stores each returned secret under a
 * preference key chosen by its type and initialises the SDK. On error or failure the SDK is still
 * initialised with whatever the preferences already hold.
 */
package io.melrevan.virtualapp.utils;

import android.content.Context;
import android.text.TextUtils;

import com.a7723.bzlogin.ThirdLoginManager;
import com.google.gson.reflect.TypeToken;

import app.pay.ShareConfig;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.LoginConfigure;
import io.melrevan.virtualapp.bean.LoginSecret;
import io.melrevan.virtualapp.http.SignedCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ThirdPartyLoginUtils {

    /**
     * Filled by fetchLoginConfigure on success; errors and failures leave the previous value in
     * place.
     */
    public static LoginConfigure loginConfigure;

    /**
     * Sends an empty parameter map and gives the caller no callback, so the result can be seen
     * only through loginConfigure.
     */
    public static void fetchLoginConfigure() {
        Map<String, Object> params = new HashMap<>();
        ApiClient.requestWithoutCache(AppContext2.getApplication(), ServiceInterface.thirduserIl, params, new SignedCallback<LoginConfigure>(AppContext2.getApplication(), LoginConfigure.class) {

            @Override
            public void onSuccess(LoginConfigure response, int id) {
                loginConfigure = response;
            }

            @Override
            public void onError(int res, String msg) {

            }

            @Override
            public void onFailure(int res, String msg) {

            }
        });
    }

    /**
     * Reads the five stored values and passes them to init in the order sina_app_id, qq_app_id,
     * wx_app_id, wx_app_secret, lianlu_app_id, which differs from the order they are read.
     */
    public static void initThirdPartySdk() {
        String wx_app_id = PreferenceHelper.getInstance().getString("wx_app_id");
        String wx_app_secret = PreferenceHelper.getInstance().getString("wx_app_secret");
        String qq_app_id = PreferenceHelper.getInstance().getString("qq_app_id");
        String sina_app_id = PreferenceHelper.getInstance().getString("sina_app_id");
        String lianlu_app_id = PreferenceHelper.getInstance().getString("lianlu_app_id");

        ThirdLoginManager.getInstance().init(sina_app_id, qq_app_id, wx_app_id, wx_app_secret, lianlu_app_id);
    }

    public static void fetchThirdPartySecrets(final Context context) {
        // When all three ShareConfig values are set, nothing is requested and the SDK is not
        // initialised here.
        if (TextUtils.isEmpty(ShareConfig.qqAppId) || TextUtils.isEmpty(ShareConfig.wxAppId) || TextUtils.isEmpty(ShareConfig.wxAppSecret)) {
            fetchLoginConfigure();
            Map<String, Object> params = new HashMap<>();
            ApiClient.upload(context, ServiceInterface.userThirdGas, params, new SignedCallback<ArrayList<LoginSecret>>(context, new TypeToken<ArrayList<LoginSecret>>() {
            }.getType()) {

                @Override
                public void onError(int res, String msg) {
                    // The SDK still starts, using values saved by an earlier successful call, if
                    // any.
                    initThirdPartySdk();
                }

                @Override
                public void onFailure(int res, String msg) {
                    initThirdPartySdk();
                }

                @Override
                public void onSuccess(ArrayList<LoginSecret> response, int id) {
                    // A null response saves nothing and leaves the SDK uninitialised.
                    if (response != null) {
                        for (LoginSecret loginSecret : response) {
                            // Type 1 fills both the wx_app_id and wx_app_secret keys, and types 2,
                            // 3 and 6 fill one id each. Other types are skipped, and a later entry
                            // of the same type overwrites an earlier one.
                            switch (loginSecret.type) {
                                case 1: {
                                    PreferenceHelper.getInstance().putString("wx_app_id", loginSecret.app_id);
                                    PreferenceHelper.getInstance().putString("wx_app_secret", loginSecret.app_secret);
                                    break;
                                }
                                case 2: {
                                    PreferenceHelper.getInstance().putString("sina_app_id", loginSecret.app_id);
                                    break;
                                }
                                case 3: {
                                    PreferenceHelper.getInstance().putString("qq_app_id", loginSecret.app_id);
                                    break;
                                }
                                case 6: {
                                    PreferenceHelper.getInstance().putString("lianlu_app_id", loginSecret.app_id);
                                    break;
                                }
                            }
                        }
                        // Runs after every entry has been saved, so init reads this response's
                        // values.
                        initThirdPartySdk();
                    }
                }
            });
        }
    }
}
