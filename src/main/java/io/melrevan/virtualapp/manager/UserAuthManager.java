/*
 * Keeps the latest AuthConfigBean from the userAuth endpoint in one shared instance. The getters
 * read that bean and give 0 or false until a fetch has succeeded. isLoginAuthOpen returns the same
 * value as isOpenLoginAuth, and isUserAuthed the same as isUserAuth. fetchAuthConfig is
 * fetchAuthConfigWithCallback with no callback.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.AuthConfigBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 *     desc   : 实名认证相关
 * </pre>
 */
public class UserAuthManager {

    private volatile static UserAuthManager instance;

    public static UserAuthManager getInstance() {
        if (instance == null) {
            synchronized (UserAuthManager.class) {
                if (instance == null) {
                    instance = new UserAuthManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaced only on a successful fetch; failures keep the previous value, which is null before
     * the first success.
     */
    private AuthConfigBean authConfig;

    public AuthConfigBean getAuthConfig() {
        return authConfig;
    }

    /**
     * The three time getters return 0 when no config has been loaded, which callers cannot tell
     * apart from a real 0.
     */
    public long getCurrentRequestTime() {
        if (authConfig != null) {
            return authConfig.getCurrent_request_time();
        }

        return 0;
    }

    /**
     * 用户首次使用盒子的unix时间戳
     */
    public long getDeviceCreateTime() {
        if (authConfig != null) {
            return authConfig.getDevice_create_time();
        }

        return 0;
    }

    public long getDeviceDiffTime() {
        if (authConfig != null) {
            return authConfig.getDevice_diff_time();
        }

        return 0;
    }

    public boolean isOpenLoginAuth() {
        if (authConfig != null) {
            return authConfig.isOpenLoginAuth();
        }

        return false;
    }

    public boolean isLoginAuthOpen() {
        if (authConfig != null) {
            return authConfig.isOpenLoginAuth();
        }

        return false;
    }

    public boolean isShowLoginCloseBtn() {
        if (authConfig != null) {
            return authConfig.isShowLoginCloseBtn();
        }

        return false;
    }

    public boolean isUserAuth() {
        if (authConfig != null) {
            return authConfig.isUserAuth();
        }

        return false;
    }

    /**
     *  得到认证授权相关接口
     */
    public void fetchAuthConfig(Context context) {
        fetchAuthConfigWithCallback(context, null);
    }

    /**
     *  得到认证授权相关接口
     */
    public void fetchAuthConfigWithCallback(Context context, ItemProgressListener callback) {
        Map<String, Object> map = new HashMap<>();
        // The uid is sent only for a logged-in user; otherwise the request goes out with an empty
        // map.
        if (UserManager.getInstance().isLoggedIn()) {
            map.put("uid", UserManager.getInstance().getUser().getGlUid());
        }

        Type type = new TypeToken<AuthConfigBean>() {
        }.getType();
        ApiClient.upload(context, ServiceInterface.userAuth, map, new SignedCallback<AuthConfigBean>(context, type) {
            @Override
            public void onSuccess(AuthConfigBean response, int id) {
                // The config is stored before the callback fires, so code in the callback already
                // sees the new values through the getters.
                authConfig = response;

                if (callback != null) {
                    // Reports status 200 with empty data. Failure and error below both report 199,
                    // so a callback can only tell success from non-success.
                    callback.onItemProgress("", 200);
                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                if (callback != null) {
                    callback.onItemProgress("", 199);
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (callback != null) {
                    callback.onItemProgress("", 199);
                }
            }
        });
    }

    public boolean isUserAuthed() {
        return isUserAuth();
    }
}
