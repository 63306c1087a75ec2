/*
 * Fetches the logged-in user's wealth data from the user_gub endpoint and folds it into the cached
 * user held by UserManager. The result reaches the caller through an ItemProgressListener as a
 * status code: 200 with the bean on success, and 400, -1 or -2 without it on failures.
 * refreshWealth and requestWealth simply delegate to fetchUserWealth.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserWealthBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.SignedCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UserWealthManager {

    /**
     * Volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance.
     */
    private static volatile UserWealthManager instance;

    public static UserWealthManager getInstance() {
        if (instance == null) {
            synchronized (UserWealthManager.class) {
                if (instance == null) {
                    instance = new UserWealthManager();
                }
            }
        }
        return instance;
    }

    public void fetchUserWealth(Context context, ItemProgressListener<UserWealthBean> callback) {
        // With no logged-in user nothing is sent and the callback is never invoked, so callers
        // must not wait on it.
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        Type type = new TypeToken<UserWealthBean>() {
        }.getType();
        ApiClient.upload(context, ServiceInterface.user_gub, params, new SignedCallback<UserWealthBean>(context, type) {
            @Override
            public void onFailure(int code, String msg) {
                if (callback != null) {
                    // Code 40002 maps to 400; code 30001 logs the user out and shows the server
                    // message without calling back; any other code yields -1. None of this runs
                    // when callback is null.
                    if (code == 40002) {
                        callback.onItemProgress(null, 400);
                    } else if (30001 == code) {
                        UserManager.getInstance().logout();
                        ToastUtils.show(msg);
                    } else {
                        callback.onItemProgress(null, -1);
                    }
                }
            }

            @Override
            public void onNoData(int code, String msg) {
                callback.onItemProgress(null, -2);
            }

            @Override
            public void onSuccess(UserWealthBean response, int id) {
                UserBean userBean = UserManager.getInstance().getUser();
                if (userBean != null) {
                    // member_status is stored as the user's time string, and postUser publishes
                    // the updated user before the caller hears 200.
                    userBean.setTime(response.getMember_status()+"");
                    userBean.setWealthBean(response);
                    userBean.setbuyMember(response.getbuyMember());
                    userBean.setIs_auth(response.getIs_auth());
                    UserManager.getInstance().postUser(userBean);
                }
                if (callback != null) {
                    callback.onItemProgress(response, 200);
                }
            }
        });
    }

    public void refreshWealth(Context context, ItemProgressListener<UserWealthBean> callback) {
        fetchUserWealth(context, callback);
    }

    public void requestWealth(Context context, ItemProgressListener<UserWealthBean> callback) {
        fetchUserWealth(context, callback);
    }
}
