/*
 * Records in multi-process shared preferences the game ids whose association recommendation has
 * been shown. isAssociationShown both checks and records, so only the first call for an id returns
 * false.
 */
package io.melrevan.virtualapp.utils;

import android.text.TextUtils;

import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

/**
 * 记录所有显示过游戏关联推荐的游戏
 */
public class GameAssociationUtils {
    // 标记关联推荐的游戏
    private final static String GAME_ASSOCIATION_KEY = "game_detail_association_id_show";

    /**
     * The stored value is a comma list with a trailing comma, such as "5,9,". An empty or missing
     * value starts a new list, and an id already present is not added again.
     */
    private static void addGameId(String key, String gameId) {
        String gameids = MultiProcessSpHelper.getInstance().getString(key, "");
        if (TextUtils.isEmpty(gameids)) {
            gameids = gameId + ",";
        } else {
            // 按完整 id 匹配, 避免 "12," 误包含 "2"
            if (("," + gameids).contains("," + gameId + ",")) {
                return;
            }
            gameids += gameId + ",";
        }
        MultiProcessSpHelper.getInstance().putString(key, gameids);
    }

    /**
     * Rebuilds the list without gameid by clearing the key and appending every other id, which
     * keeps their order.
     */
    private static void removeGameId(String key, String gameid) {
        String[] ids = getGameIds(key);
        MultiProcessSpHelper.getInstance().remove(key);
        if (ids != null && ids.length > 0) {
            for (String id : ids) {
                if (!id.equals(gameid)) {
                    addGameId(key, id);
                }
            }
        }
    }

    private static String[] getGameIds(String key) {
        String gameIds = MultiProcessSpHelper.getInstance().getString(key, "");
        if (TextUtils.isEmpty(gameIds)) {
            return null;
        } else {
            // split drops the empty string after the trailing comma, so "5,9," becomes ["5","9"].
            return gameIds.split(",");
        }
    }

    /**
     * Check-and-record: an unseen id is stored and false is returned, so every later call for that
     * id returns true.
     */
    public static boolean isAssociationShown(String gameId) {
        String[] ids = getGameIds(GAME_ASSOCIATION_KEY);
        if (ids != null && ids.length > 0) {
            for (String id : ids) {
                if (id.equals(gameId)) {
                    return true;
                }
            }
        }
        addGameId(GAME_ASSOCIATION_KEY, gameId);
        return false;
    }
}
