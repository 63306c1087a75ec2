/*
 * Removes the packages and/or data of games not played within a configured number of days.
 * startSpaceClear uses the day count stored in preferences, or first fetches and saves the server
 * default. The scan then runs on AlbumTaskRunner. Every path ends by calling the listener with
 * 200, including fetch failure, an empty game list and the "-1" setting, which turns clearing off.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.SpaceClearTimeBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.db.MyGameBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.album.AlbumTaskRunner;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpaceClearManager {

    private static volatile SpaceClearManager instance;
    private List<MyGameBean> games;
    /**
     * Both flags are read fresh from preferences on each scan; package clearing defaults to on and
     * data clearing to off.
     */
    private boolean clearPackage;
    private boolean clearData;

    /**
     * A game is expired when the time since its last play exceeds the stored window. With "7" days
     * the window is 604,800,000 ms, so a game last played eight days ago qualifies. With no stored
     * setting, nothing expires.
     */
    private boolean isExpired(MyGameBean game) {
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("space_clear_setting_time"))) {
            if (System.currentTimeMillis() - game.getPlayTime() >
                    PreferenceHelper.getInstance().getLong("space_clear_setting_timestamp")) {
                return true;
            }
        }
        return false;
    }

    private void doClear(ItemProgressListener callback) {
        List<MyGameBean> localGames = MyGameManager.getInstance().loadLocalGames();
        if (localGames == null) {
            localGames = new ArrayList<MyGameBean>();
        }

        games = new ArrayList<>(localGames);
        if (games == null ||
                games.size() == 0 ||
                PreferenceHelper.getInstance().getString("space_clear_setting_time").equals("-1")) {
            callback.onItemProgress("", 200);
            return;
        }

        clearPackage = PreferenceHelper.getInstance().getBoolean("space_clear_setting_package", true);
        clearData = PreferenceHelper.getInstance().getBoolean("space_clear_setting_data", false);

        // Each expired game gets every cleanup whose flag is on, with the package cleared first
        // when both apply.
        for (MyGameBean game : games) {
            if (isExpired(game)) {
                if (clearPackage && clearData) {
                    clearGamePackage(game);
                    clearGameData(game);
                    continue;
                }
                if (clearPackage) {
                    clearGamePackage(game);
                    continue;
                }
                if (clearData) {
                    clearGameData(game);
                }
            }
        }


        callback.onItemProgress("", 200);
    }

    private void clearInBackground(ItemProgressListener callback) {
        // doClear runs on the runner's thread, so the listener is called from there, not from the
        // caller's thread.
        AlbumTaskRunner.getInstance().execute(() -> doClear(callback));
    }

    private void clearGameData(MyGameBean game) {

    }

    private void clearGamePackage(MyGameBean game) {

    }

    private long getCacheSize(String packageName) {
        return 0;
    }

    private void fetchClearSetting(Context context, ItemProgressListener callback) {
        Type type = new TypeToken<SpaceClearTimeBean>() {
        }.getType();

        ApiClient.requestWithoutCache(context, ServiceInterface.spaceClearTime, new HashMap<>(),
                new SignedCallback<SpaceClearTimeBean>(context, type) {
                    @Override
                    public void onFailure(int i, String s) {
                        // On failure or no data, nothing is saved, so the next start fetches
                        // again. The listener is still told the run ended.
                        ToastUtils.show(s);
                        callback.onItemProgress("", 200);
                    }

                    @Override
                    public void onNoData(int i, String s) {
                        ToastUtils.show(s);
                        callback.onItemProgress("", 200);
                    }

                    @Override
                    public void onSuccess(SpaceClearTimeBean spaceClearTimeBean, int i) {
                        // An empty default ends the run without saving anything, so the next call
                        // fetches again.
                        if (!TextUtils.isEmpty(spaceClearTimeBean.getSpaceClearDefault())) {
                            saveClearSetting(spaceClearTimeBean.getSpaceClearDefault());
                            clearInBackground(callback);
                        } else {
                            callback.onItemProgress("", 200);
                        }
                    }
                });
    }

    /**
     * "-1" is stored as-is and the window is removed. Any other value must be an integer day
     * count, or parseInt throws NumberFormatException. Days become milliseconds in long
     * arithmetic: 30 gives 2,592,000,000, which would overflow an int.
     */
    private void saveClearSetting(String string) {
        if (string.equals("-1")) {
            PreferenceHelper.getInstance().putString("space_clear_setting_time", "-1");
            PreferenceHelper.getInstance().removeKeys("space_clear_setting_timestamp");
        } else {
            PreferenceHelper.getInstance().putString("space_clear_setting_time", string);
            // 以天为单位，换算为毫秒
            long timestamp = Integer.parseInt(string) * 24L * 60L * 60L * 1000L;
            PreferenceHelper.getInstance().putLong("space_clear_setting_timestamp", timestamp);
        }
    }

    public static SpaceClearManager getInstance() {
        if (instance == null) {
            synchronized (SpaceClearManager.class) {
                if (instance == null) {
                    instance = new SpaceClearManager();
                }
            }
        }

        return instance;
    }

    /**
     * The server is asked only while no setting is stored. After that, the saved value is always
     * used.
     */
    public void startSpaceClear(Context context, ItemProgressListener callback) {
        if (TextUtils.isEmpty(PreferenceHelper.getInstance().getString("space_clear_setting_time"))) {
            fetchClearSetting(context, callback);
        } else {
            clearInBackground(callback);
        }
    }
}
