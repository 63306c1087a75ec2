/*
 * Holds the game ids that must be hidden and removes matching items from lists shown in the app.
 * loadLocationFilter starts a fresh empty id list and uploads the location and proxy state. It
 * then fills the list from the server reply, or from the ids cached by an earlier success if the
 * upload fails. The remove methods, filterGames and isFiltered all read that list, and they do
 * nothing or report false until it holds at least one id.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;
import android.text.TextUtils;


import io.melrevan.virtualapp.AppConfig;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.SettingsStore;
import io.melrevan.virtualapp.bean.CorrelativeItemBean;
import io.melrevan.virtualapp.bean.DiscoverGameStyleBean;
import io.melrevan.virtualapp.bean.GameDetailBean;
import io.melrevan.virtualapp.bean.HomeGameBean;
import io.melrevan.virtualapp.bean.HomeGameCardBean;
import io.melrevan.virtualapp.bean.MainHomeBannerBean;
import io.melrevan.virtualapp.bean.MyArchiveListBean;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

/**
 * 游戏过检查管理类
 */
public class GameFilterManager {

    private static volatile GameFilterManager instance;
    /**
     * Hidden game ids. The field is null before the first loadLocationFilter call and is replaced
     * by an empty list on each call. The copy-on-write list lets network callbacks add ids while
     * other code reads it. Duplicate ids can be added, and contains gives the same answer either
     * way.
     */
    private CopyOnWriteArrayList<Integer> filteredGameIds;

    public static GameFilterManager getInstance() {
        if (instance == null) {
            synchronized (GameFilterManager.class) {
                if (instance == null) {
                    instance = new GameFilterManager();
                }
            }
        }

        return instance;
    }

    /**
     * 解析需要过滤掉的id，同时保存起来
     *
     * @param json 包含 game_id 数组的json
     */
    private void parseFilterIds(String json) {
        // Saves the raw array text under its own preference key, separate from the location ids,
        // and appends each id to filteredGameIds, which must already exist. optInt turns an entry
        // that cannot be read as a number into 0. A missing or empty array changes nothing.
        try {
            JSONArray gameIdArr = com.blankj.utilcode.util.JsonUtils.getJSONArray(json, "game_id", new JSONArray());
            if (gameIdArr != null && gameIdArr.length() > 0) {
                String string = gameIdArr.toString();
                PreferenceHelper.getInstance().putString("filter_game_id", string);

                for (int i = 0; i < gameIdArr.length(); i++) {
                    filteredGameIds.add(gameIdArr.optInt(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除需要过滤掉的元素
     *
     * @param list 要删除游戏的列表
     * @param <T>  泛型
     */
    public <T> void removeFilteredItems(List<T> list) {
        // Each bean type is matched on its own id field, and banners are matched on the id they
        // jump to. Items of any other type stay in the list. The list's iterator must support
        // remove, or UnsupportedOperationException is thrown.
        if (filteredGameIds == null || filteredGameIds.size() == 0) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (item instanceof HomeGameCardBean) {
                if (filteredGameIds.contains(((HomeGameCardBean) item).getGameId())) {
                    iterator.remove();
                }
            } else if (item instanceof GameDetailBean) {
                if (filteredGameIds.contains(((GameDetailBean) item).getGameId())) {
                    iterator.remove();
                }
            } else if (item instanceof HomeGameBean) {
                if (filteredGameIds.contains(((HomeGameBean) item).getId())) {
                    iterator.remove();
                }
            } else if (item instanceof CorrelativeItemBean) {
                if (filteredGameIds.contains(((CorrelativeItemBean) item).getId())) {
                    iterator.remove();
                }
            } else if (item instanceof MyArchiveListBean) {
                if (filteredGameIds.contains(((MyArchiveListBean) item).getGameId())) {
                    iterator.remove();
                }
            } else if (item instanceof DiscoverGameStyleBean.ListGame) {
                if (filteredGameIds.contains(((DiscoverGameStyleBean.ListGame) item).getGame_id())) {
                    iterator.remove();
                }
            } else if (item instanceof MainHomeBannerBean) {
                if (filteredGameIds.contains(((MainHomeBannerBean) item).getJump_assoc_id())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Works like removeFilteredItems, except that MainHomeBannerBean items are never removed.
     */
    public <T> void removeFilteredItemsLite(List<T> list) {
        if (filteredGameIds == null || filteredGameIds.size() == 0) {
            return;
        }
        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T item = iterator.next();
            if (item instanceof HomeGameCardBean) {
                if (filteredGameIds.contains(((HomeGameCardBean) item).getGameId())) {
                    iterator.remove();
                }
            } else if (item instanceof GameDetailBean) {
                if (filteredGameIds.contains(((GameDetailBean) item).getGameId())) {
                    iterator.remove();
                }
            } else if (item instanceof HomeGameBean) {
                if (filteredGameIds.contains(((HomeGameBean) item).getId())) {
                    iterator.remove();
                }
            } else if (item instanceof CorrelativeItemBean) {
                if (filteredGameIds.contains(((CorrelativeItemBean) item).getId())) {
                    iterator.remove();
                }
            } else if (item instanceof MyArchiveListBean) {
                if (filteredGameIds.contains(((MyArchiveListBean) item).getGameId())) {
                    iterator.remove();
                }
            } else if (item instanceof DiscoverGameStyleBean.ListGame) {
                if (filteredGameIds.contains(((DiscoverGameStyleBean.ListGame) item).getGame_id())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Delegates to removeFilteredItems, so banners are filtered here too.
     */
    public <T> void filterGames(List<T> list) {
        removeFilteredItems(list);
    }

    /**
     * Returns false while the list is unset or empty, so every game counts as visible before the
     * filter has loaded.
     */
    public boolean isFiltered(int gameId) {
        if (filteredGameIds == null || filteredGameIds.size() == 0) {
            return false;
        }
        return filteredGameIds.contains(gameId);
    }


    /**
     * 拉取上报定位信息
     */
    public void loadLocationFilter(Context context) {
        // Resetting the list here drops the ids from any earlier call, so nothing is filtered
        // until a callback runs.
        filteredGameIds = new CopyOnWriteArrayList<>();
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(AppConfig.LATITUDE)) {
            params.put("lat", AppConfig.LATITUDE);
        }
        if (!TextUtils.isEmpty(AppConfig.LONGITUDE)) {
            params.put("lng", AppConfig.LONGITUDE);
        }

        // The proxy state is sent only when the forbid setting is on, and then whenever a proxy is
        // set or the network is connected.
        if (SettingsStore.getInstance(context).getForbidProxyVpn()) {
            if (AppUtils.isProxyEnabled(context) || AppUtils.isNetworkConnected()) {
                params.put("proxy_state", 1);
            }
        }

        ApiClient.upload(context, ServiceInterface.location, params, new StringCallback(context) {
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Falls back to the comma-separated ids saved by the last successful reply, so
                // filtering still works after a failed upload. Each piece goes through
                // Integer.parseInt, so a stored value such as "5,,7" throws NumberFormatException
                // out of this callback.
                String filterGameId = PreferenceHelper.getInstance().getString("location_filter_game_id");
                if (!TextUtils.isEmpty(filterGameId)) {
                    String[] split = filterGameId.split(",");
                    if (split != null && split.length > 0) {
                        for (String gameId : split) {
                            filteredGameIds.add(Integer.parseInt(gameId));
                        }
                    }
                }
            }

            @Override
            public void onNoData(int code, String msg) {
                super.onNoData(code, msg);
                // An empty reply clears the cached ids, so a later failed upload adds none. The
                // ids in memory stay empty for this call.
                PreferenceHelper.getInstance().removeKeys("location_filter_game_id");
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                // The "game" field is a comma-separated id string such as "12,34". It is cached
                // before parsing so onFailure can reuse it, and each part is added as an int.
                String game = com.blankj.utilcode.util.JsonUtils.getString(response, "game");
                if (!TextUtils.isEmpty(game)) {
                    PreferenceHelper.getInstance().putString("location_filter_game_id", game);
                    String[] split = game.split(",");
                    if (split != null && split.length > 0) {
                        for (String gameId : split) {
                            filteredGameIds.add(Integer.parseInt(gameId));
                        }
                    }
                }
            }
        });
    }


}
