/*
 * Fetches the float-window feature description from the server and keeps the parsed bean in
 * memory. On success it also writes the bean's JSON to MultiProcessSpHelper under
 * "float_window_func_des". The class has no getter for the bean, so that stored string is what it
 * offers to readers. Failed or errored requests change nothing, leaving any earlier value in
 * place.
 */
package io.melrevan.virtualapp.manager;

import com.alibaba.fastjson.JSON;
import com.google.gson.reflect.TypeToken;
import com.melrevan.calromex.bean.FloatWindowFuncDesBean;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

import java.lang.reflect.Type;
import java.util.HashMap;

/**
 * <pre>
 *     desc   : 悬浮球配置管理类
 * </pre>
 */
public class FloatWindowConfigManager {
    private volatile static FloatWindowConfigManager instance;

    private FloatWindowFuncDesBean floatWindowFuncDes;

    /**
     * Serializes the current field, giving "" before any successful fetch.
     */
    private String toJsonString() {
        if (floatWindowFuncDes != null) {
            return JSON.toJSONString(floatWindowFuncDes);
        }

        return "";
    }

    public static FloatWindowConfigManager getInstance() {
        if (instance == null) {
            synchronized (FloatWindowConfigManager.class) {
                if (instance == null) {
                    instance = new FloatWindowConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * 获取悬浮球功能介绍内容
     */
    public void fetchFloatWindowFuncDes() {
        Type type = new TypeToken<FloatWindowFuncDesBean>() {
        }.getType();
        ApiClient.requestWithoutCache(AppContext2.getApplication(), ServiceInterface.floatwindowfuncDes, new HashMap<>(), new SignedCallback<FloatWindowFuncDesBean>(AppContext2.getApplication(), type) {
            @Override
            public void onSuccess(FloatWindowFuncDesBean response, int id) {
                // The field must be assigned before toJsonString runs, because that method
                // serializes the field and would otherwise write the old value or "".
                floatWindowFuncDes = response;
                MultiProcessSpHelper.getInstance().putString("float_window_func_des", toJsonString());
            }

            // Failure and error leave both the field and the stored string unchanged.
            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

}
