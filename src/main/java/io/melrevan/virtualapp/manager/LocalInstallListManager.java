/*
 * Asks the server which game ids may be installed locally for this Android version and device, and
 * answers membership queries from the last reply. fetchInstallList clears the allow-all flag and
 * posts the request. Its success callback stores the comma-separated id list and turns allow-all
 * on when the reply's type is 0. Until a reply arrives, isInInstallList matches only ids kept from
 * an earlier one, or none; failure and error leave the restricted mode in place.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;
import android.os.Build;


import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.http.SignedCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class LocalInstallListManager {

    private static LocalInstallListManager instance;

    // 服务端返回的游戏ID列表
    private String[] installedIds;

    // 为 true 时, 不限制, 全放行
    private boolean allAllowed;

    public static LocalInstallListManager getInstance(){
        if (instance == null) {
            synchronized (LocalInstallListManager.class) {
                if (instance == null) {
                    instance = new LocalInstallListManager();
                }
            }
        }
        return instance;
    }

    public void fetchInstallList(Context context){
        allAllowed = false;

        Map<String, Object> params = new LinkedHashMap<>();
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Strips the manufacturer text from the model so it is not repeated: manufacturer "ABC"
        // and model "ABC X1" give driver "ABC  X1".
        model = model.replace(manufacturer, "");

        String driver = manufacturer + " " + model;
        params.put("system_version", Build.VERSION.RELEASE + "");
        params.put("driver", driver);

        ApiClient.upload(context, ServiceInterface.localGameInstallList, params, new SignedCallback<String>(context, String.class) {
            @Override
            public void onFailure(int id, String message) {
                allAllowed = false;

            }

            @Override
            public void onError(int s, String message) {
                allAllowed = false;
            }

            @Override
            public void onSuccess(String data, int id) {
                String list = com.blankj.utilcode.util.JsonUtils.getString(data, "list");
                // Entries are compared as exact strings, so "12,34" matches ids 12 and 34, while
                // "12, 34" does not match 34.
                installedIds = list.split(",");
                int type = com.blankj.utilcode.util.JsonUtils.getInt(data, "type");
                allAllowed = type == 0;
            }
        });
    }

    /**
     * Compares the decimal form of the id, e.g. 105 against the entry "105".
     */
    public boolean isInInstallList(int id){
        if (allAllowed) return true;

        String sId = String.valueOf(id);
        if (installedIds != null && installedIds.length > 0) {
            for (String itemId : installedIds) {
                if (itemId.equals(sId)){
                    return true;
                }
            }
        }

        return false;
    }

}
