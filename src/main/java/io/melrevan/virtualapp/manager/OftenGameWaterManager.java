/*
 * Caches a server list of OftenGameWaterBean entries and answers icon lookups by game id from it.
 * fetchWaterList sends the request with the application context. On success the cached list is
 * replaced and an OftenGameWaterRefreshEvent is posted to the default EventBus, so subscribers can
 * read the new icons. Failure and error keep the old list.
 */
package io.melrevan.virtualapp.manager;

import com.google.gson.reflect.TypeToken;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.OftenGameWaterBean;
import io.melrevan.virtualapp.bean.event.OftenGameWaterRefreshEvent;
import io.melrevan.virtualapp.http.SignedCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OftenGameWaterManager {


    private static volatile OftenGameWaterManager instance;

    public static OftenGameWaterManager getInstance() {
        if (instance == null) {
            synchronized (OftenGameWaterManager.class) {
                if (instance == null) {
                    instance = new OftenGameWaterManager();
                }
            }
        }
        return instance;
    }

    private List<OftenGameWaterBean> waterList = new ArrayList<>();

    /**
     * Linear scan in which the first entry with the id wins. Returns an empty string when the list
     * is null or empty or when no entry matches, e.g. id 7 with entries for 3 and 5 yields "".
     */
    public String getIconByGameId(int gameId) {
        if (waterList == null || waterList.size() == 0) {
            return "";
        }
        for (OftenGameWaterBean wr : waterList) {
            if (wr.getGameId() == gameId) {
                return wr.getIcon();
            }
        }
        return "";
    }

    public void fetchWaterList() {
        StringBuilder ids = new StringBuilder();

        Map<String, Object> params = new HashMap<>();
        params.put("game_ids", ids);

        // The TypeToken keeps the ArrayList<OftenGameWaterBean> element type for parsing the
        // reply.
        Type type = new TypeToken<ArrayList<OftenGameWaterBean>>() {
        }.getType();
        ApiClient.requestWithoutCache(AppContext2.getApplication(), ServiceInterface.getOftenGameWater, params, new SignedCallback<ArrayList<OftenGameWaterBean>>(AppContext2.getApplication(), type) {
            @Override
            public void onSuccess(ArrayList<OftenGameWaterBean> data, int id) {
                waterList = data;
                EventBus.getDefault().post(new OftenGameWaterRefreshEvent());
            }

            @Override
            public void onFailure(int id, String message) {
            }

            @Override
            public void onError(int s, String message) {
            }
        });
    }

}
