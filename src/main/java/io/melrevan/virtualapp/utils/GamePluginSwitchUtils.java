/*
 * Keeps three comma-separated lists in multi-process shared preferences: games whose plugin is
 * closed, ids or package names whose plugin dialog is closed, and package names with translation
 * on. Each setter appends to or removes from its list, and each getter scans it for an exact
 * match.
 */
package io.melrevan.virtualapp.utils;

import android.text.TextUtils;

import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

/**
 * 游戏插件开关管理
 */
public class GamePluginSwitchUtils {
    // 关闭插件的游戏
    private final static String CLOSE_PLUGIN_KEY = "close_plugin_game_id";
    // 关闭插件弹框的游戏
    private final static String CLOSE_PLUGIN_DIALOG_KEY = "close_plugin_dialog_game_id";
    private final static String TRANSLATE_STATUS = "translate_status"; //记录开启翻译的包名

    /**
     * The format is "a,b," with a trailing comma. An empty list starts fresh, and an id already
     * present is left as it is, so the list holds no duplicates.
     */
    private static void appendToList(String key, String gameId) {
        String gameIdList = MultiProcessSpHelper.getInstance().getString(key, "");
        if (TextUtils.isEmpty(gameIdList)) {
            gameIdList = gameId + ",";
        } else {
            // 按完整 id 匹配, 避免 "12," 误包含 "2"
            if (("," + gameIdList).contains("," + gameId + ",")) {
                return;
            }
            gameIdList += gameId + ",";
        }
        MultiProcessSpHelper.getInstance().putString(key, gameIdList);
    }

    /**
     * Clears the key, then appends every other id again, keeping their order. Removing an id that
     * is absent rewrites the same list.
     */
    private static void removeFromList(String key, String gameid) {
        String[] idList = getList(key);
        MultiProcessSpHelper.getInstance().remove(key);
        if (idList != null && idList.length > 0) {
            for (String id : idList) {
                if (!id.equals(gameid)) {
                    appendToList(key, id);
                }
            }
        }
    }

    private static String[] getList(String key) {
        String gameIdList = MultiProcessSpHelper.getInstance().getString(key, "");
        if (TextUtils.isEmpty(gameIdList)) {
            return null;
        } else {
            // The trailing comma leaves no empty last element, so "42,7," becomes ["42","7"].
            return gameIdList.split(",");
        }
    }

    /**
     * 设置游戏插件的关闭状态
     */
    public static void setPluginClosed(int gameid, boolean close) {
        // The int id is stored as decimal text, so the isPluginClosed check needs the same text.
        // Example: 42 is stored and matched as "42".
        if (close) {
            appendToList(CLOSE_PLUGIN_KEY, String.valueOf(gameid));
        } else {
            removeFromList(CLOSE_PLUGIN_KEY, String.valueOf(gameid));
        }
    }

    /**
     * 判断游戏插件是否关闭
     */
    public static boolean isPluginClosed(String targetId) {
        // Exact string compare, so "042" does not match "42". With no stored list, the result is
        // false.
        String[] idList = getList(CLOSE_PLUGIN_KEY);
        if (idList != null && idList.length > 0) {
            for (String id : idList) {
                if (id.equals(targetId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置游戏插件开启弹框的开关
     */
    public static void setPluginDialogClosed(int gameid, boolean close) {
        if (close) {
            appendToList(CLOSE_PLUGIN_DIALOG_KEY, String.valueOf(gameid));
        } else {
            removeFromList(CLOSE_PLUGIN_DIALOG_KEY, String.valueOf(gameid));
        }
    }

    /**
     * 按包名设置游戏插件开启弹框的开关
     */
    public static void setPluginDialogClosedByPackage(String packageName, boolean close) {
        if (close) {
            // Package names go into the same list as numeric game ids, so isPluginDialogClosed
            // matches either form.
            appendToList(CLOSE_PLUGIN_DIALOG_KEY, packageName);
        } else {
            removeFromList(CLOSE_PLUGIN_DIALOG_KEY, packageName);
        }
    }

    /**
     * 加载插件弹框时判断 是否已关闭
     */
    public static boolean isPluginDialogClosed(String targetId) {
        // Matches a game id written by setPluginDialogClosed or a package name written by
        // setPluginDialogClosedByPackage.
        String[] idList = getList(CLOSE_PLUGIN_DIALOG_KEY);
        if (idList != null && idList.length > 0) {
            for (String id : idList) {
                if (id.equals(targetId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 设置翻译的开关状态
     */
    public static void setTranslateEnabled(String targetId, boolean isOpen) {
        // Enabling appends the package name, and disabling rebuilds the list without it.
        if (isOpen) {
            appendToList(TRANSLATE_STATUS, targetId);
        } else {
            removeFromList(TRANSLATE_STATUS, targetId);
        }
    }

    /**
     * 获取翻译的开关状态
     */
    public static boolean isTranslateEnabled(String packageName) {
        String[] idList = getList(TRANSLATE_STATUS);
        if (idList != null && idList.length > 0) {
            for (String name : idList) {
                if (name.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
