/*
 * Caches per-package feature settings fetched from the server and answers lookups by package name.
 * fetchConfigs replaces the whole list on success and keeps the old list on failure or no data.
 * Until a fetch succeeds, both lookups return 1 and getConfigs returns null.
 */
package io.melrevan.virtualapp.manager;

import com.google.gson.reflect.TypeToken;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.GreenSpaceFuncConfigBean;
import io.melrevan.virtualapp.http.SignedCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GreenSpaceConfigManager {
    private static volatile GreenSpaceConfigManager instance;
    /**
     * Null until the first successful fetch.
     */
    private List<GreenSpaceFuncConfigBean> configs;

    public static GreenSpaceConfigManager getInstance() {
        if (instance == null) {
            synchronized (GreenSpaceConfigManager.class) {
                if (instance == null) {
                    instance = new GreenSpaceConfigManager();
                }
            }
        }

        return instance;
    }

    /**
     * Returns the value from the first entry whose package name equals the argument. When nothing
     * matches or no configs are loaded, it falls back to 1.
     */
    public int getFilterTool(String packageName) {
        if (configs != null && configs.size() > 0) {
            for (GreenSpaceFuncConfigBean config : configs) {
                if (config.getPkgName().equals(packageName)) {
                    return config.getFilterTool();
                }
            }
        }

        return 1;
    }

    public List<GreenSpaceFuncConfigBean> getConfigs() {
        return configs;
    }

    /**
     * Runs the same search as getFilterTool for the other flag, with the same fallback of 1.
     */
    public int getFilterNumSearch(String packageName) {
        if (configs != null && configs.size() > 0) {
            for (GreenSpaceFuncConfigBean config : configs) {
                if (config.getPkgName().equals(packageName)) {
                    return config.getFilterNumSearch();
                }
            }
        }

        return 1;
    }

    public void fetchConfigs() {
        Type type = new TypeToken<ArrayList<GreenSpaceFuncConfigBean>>() {
        }.getType();
        // Uses the application context, so it can be called without an activity.
        ApiClient.requestWithoutCache(AppContext2.getApplication(), ServiceInterface.greenSpaceFuncToggle,
                new HashMap<>(), new SignedCallback<ArrayList<GreenSpaceFuncConfigBean>>(AppContext2.getApplication(), type) {
                    @Override
                    public void onSuccess(ArrayList<GreenSpaceFuncConfigBean> greenSpaceFuncConfigBeans, int i) {
                        configs = greenSpaceFuncConfigBeans;
                    }

                    @Override
                    public void onFailure(int i, String s) {

                    }

                    @Override
                    public void onNoData(int i, String s) {

                    }
                });
    }
}
