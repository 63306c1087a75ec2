/*
 * Keeps comma-separated game id lists in PreferenceHelper under keys the caller picks, in the
 * format "id1,id2," with a trailing comma. An id that is already present is never appended twice.
 */
package io.melrevan.virtualapp.utils;

import android.text.TextUtils;

/**
 * 按 key 记录以逗号分隔的游戏 id 列表
 */
public class GameIdListUtils {

    private static void appendToList(String key, String gameId) {
        String gameIdList = PreferenceHelper.getInstance().getString(key);
        if (TextUtils.isEmpty(gameIdList)) {
            gameIdList = gameId + ",";
        } else {
            // 按完整 id 匹配, 避免 "12," 误包含 "2"
            if (("," + gameIdList).contains("," + gameId + ",")) {
                return;
            }
            gameIdList += gameId + ",";
        }
        PreferenceHelper.getInstance().putString(key, gameIdList);
    }

    /**
     * Takes gameId out of the list and keeps every other id in its order. It clears the key and
     * appends each remaining id again.
     */
    public static void removeListExcept(String key, String gameId) {
        String[] idList = getList(key);
        PreferenceHelper.getInstance().removeKeys(key);
        if (idList != null && idList.length > 0) {
            for (String id : idList) {
                if (!id.equals(gameId)) {
                    appendToList(key, id);
                }
            }
        }
    }

    /**
     * The split drops the empty string after the trailing comma. A missing or empty value gives
     * null, not an empty array.
     */
    private static String[] getList(String key) {
        String gameIds = PreferenceHelper.getInstance().getString(key);
        if (TextUtils.isEmpty(gameIds)) {
            return null;
        } else {
            return gameIds.split(",");
        }
    }

    /**
     * Check-and-record: true if targetId is already present. Otherwise it is appended and false is
     * returned, so the next call for the same id returns true.
     */
    public static boolean containsOrAdd(String key, String targetId) {
        String[] idList = getList(key);
        if (idList != null && idList.length > 0) {
            for (String id : idList) {
                if (id.equals(targetId)) {
                    return true;
                }
            }
        }
        appendToList(key, targetId);
        return false;
    }

    /**
     * Read-only check. Unlike containsOrAdd, it never changes the stored list.
     */
    public static boolean contains(String key, String targetId) {
        String[] idList = getList(key);
        if (idList != null && idList.length > 0) {
            for (String id : idList) {
                if (id.equals(targetId)) {
                    return true;
                }
            }
        }
        return false;
    }

}
