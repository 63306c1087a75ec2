/*
 * Tracks games the user has played in two lists, each broadcast through its own Observable with
 * the list as the notify argument: MyGameBean rows in the local ActiveAndroid table, and a server
 * list of MyPlayGameBean. recordPlay upserts the row for a game with the current time, then
 * reloads the table, which sorts it and notifies local observers. loadMyPlayGames fetches the
 * server list and notifies play observers on every outcome. startGame reports a game launch and
 * ignores the reply.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.query.Select;
import com.bz.bzcloudlibrary.entity.BzCloudBean;
import com.google.gson.reflect.TypeToken;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.MyPlayGameBean;
import io.melrevan.virtualapp.db.MyGameBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.MainActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class MyGameManager {


    private static volatile MyGameManager instance;

    public static MyGameManager getInstance() {
        if (instance == null) {
            synchronized (MyGameManager.class) {
                if (instance == null) {
                    instance = new MyGameManager();
                }
            }
        }
        return instance;
    }

    /**
     * setChanged is called first because Observable.notifyObservers does nothing while the changed
     * flag is clear, and the flag is cleared again after each notification.
     */
    Observable myPlayGameObservable = new Observable(){
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    Observable localGameObservable = new Observable(){
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };

    /**
     * Observable holds each observer until the matching remove method is called with the same
     * instance.
     */
    public void addLocalGameObserver(Observer observer) {
        localGameObservable.addObserver(observer);
    }

    public void addPlayGameObserver(Observer observer) {
        myPlayGameObservable.addObserver(observer);
    }

    public void removeLocalGameObserver(Observer observer) {
        localGameObservable.deleteObserver(observer);
    }

    public void removePlayGameObserver(Observer observer) {
        myPlayGameObservable.deleteObserver(observer);
    }

    /**
     * Synchronized so that concurrent reloads do not interleave, and the sort uses MyGameBean's
     * own ordering. If the query or the sort throws, an empty list is returned and observers are
     * not notified.
     */
    public synchronized List<MyGameBean> loadLocalGames() {
        List<MyGameBean> list;
        try {
            list = new Select().from(MyGameBean.class).execute();
            if (list != null && list.size() > 0) {
                Collections.sort(list);
            }
            localGameObservable.notifyObservers(list);
        } catch (Exception e1) {
            e1.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    // 上报进入游戏
    public void startGame(Context activity, int gameId) {
        Map<String, Object> params = new HashMap<>();
        params.put("game_id", gameId);
        // Sends an empty uid when nobody is logged in.
        params.put("uid", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getGlUid() : "");
        ApiClient.upload(activity, ServiceInterface.startGame, params, new SignedCallback<String>(activity, String.class) {
            @Override
            public void onFailure(int id, String message) {

            }

            @Override
            public void onError(int s, String message) {

            }

            @Override
            public void onSuccess(String data, int id) {

            }
        });
    }

    /**
     * 拉取我玩过的游戏
     */
    public void loadMyPlayGames(Context activity) {
        Map<String, Object> params = new LinkedHashMap<>();
        // Only the first page, of up to 100 games, is requested.
        params.put("page", 1);
        params.put("list_rows", 100);
        params.put("uid", UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getGlUid() : "");
        params.put("did", BaseParams.phoneImei != null ? BaseParams.phoneImei : "");
        // The type flag is sent only when the caller's context is a MainActivity.
        if (activity instanceof MainActivity) {
            params.put("type", 1);
        }

        // The anonymous TypeToken keeps the generic element type so the reply can be parsed into
        // ArrayList<MyPlayGameBean>.
        Type listType = new TypeToken<ArrayList<MyPlayGameBean>>() {
        }.getType();
        ApiClient.upload(activity, ServiceInterface.myGameList, params,
                new SignedCallback<List<MyPlayGameBean>>(activity, listType) {
                    @Override
                    public void onSuccess(List<MyPlayGameBean> responses, int id) {
                        myPlayGameObservable.notifyObservers(responses);
                    }

                    @Override
                    public void onFailure(int id, String message) {
                        // Failure and error publish an empty list, so observers hear back on every
                        // outcome of the request.
                        myPlayGameObservable.notifyObservers(new ArrayList<>());
                    }

                    @Override
                    public void onError(int s, String message) {
                        myPlayGameObservable.notifyObservers(new ArrayList<>());
                    }
                });
    }

    /**
     * Updates playTime of the row with this gameId, or inserts a new row. The local list is then
     * reloaded so observers see the new order. A save error whose message contains "disk is full"
     * shows a toast.
     */
    public void recordPlay(BzCloudBean data) {
        // Looks the row up by gameId; null means this game has never been recorded. The reload at
        // the end runs even when the save failed, so observers see the table as it is stored.
        MyGameBean bean = (MyGameBean) new Select().from(MyGameBean.class)
                .where("gameId=?", data.getGameId()).executeSingle();
        if (bean != null) {
            // 记录
            bean.setPlayTime(System.currentTimeMillis());
            try {
                bean.save();
            } catch (Exception e) {
                e.printStackTrace();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    // Only save errors whose message contains "disk is full" reach the user; all
                    // others are just printed.
                    if (e.getMessage().contains("disk is full")) {
                        ToastUtils.show("数据库或磁盘已满");
                    }
                }
            }
        } else {
            // 插入新的
            MyGameBean gameBean = new MyGameBean();
            // The new row takes its name and icon from the bean's title and icon.
            gameBean.setPlayTime(System.currentTimeMillis());
            gameBean.setGameId(data.getGameId());
            gameBean.setGameName(data.getTitle());
            gameBean.setIcon(data.getIcon());
            try {
                gameBean.save().longValue();
            } catch (Exception e) {
                e.printStackTrace();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    if (e.getMessage().contains("disk is full")) {
                        ToastUtils.show("数据库或磁盘已满");
                    }
                }
            }
        }
        // 刷新本地游戏列表
        loadLocalGames();
    }
}
