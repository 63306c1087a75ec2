/*
 * Mirrors the floating-tool settings for one game to MultiProcessSpHelper. setConfig loads every
 * field from the store, falling back to a default for each missing key. recoverConfig writes every
 * field back under the same keys. The fields have no accessors and are touched only by these two
 * methods, so calling recoverConfig before setConfig writes the Java defaults (false for the
 * toggles, null for the strings) over any stored values.
 */
package io.melrevan.virtualapp.bean;

import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

public class HoverConfig {

    private boolean AdPluginEnable;
    private boolean isFeedbackOpen;
    private boolean isSpeed;
    private boolean isRecord;
    private boolean isClick;
    private boolean isValueSearch;
    private boolean isNewWork;
    private boolean isNewWorkViewVisible;
    private boolean isGameSave;
    private boolean isGoogleAdGame;
    private String gameId;
    private String gameName;
    private String gameLogo;

    /**
     * 保存设置的配置
     */
    public void recoverConfig() {
        // Each key here must match the one setConfig reads. The boolean AdPluginEnable goes under
        // open_plugin, and isFeedbackOpen goes under is_ad_plugin.
        MultiProcessSpHelper.getInstance().putBoolean("open_plugin", AdPluginEnable);
        //ad_plugin
        MultiProcessSpHelper.getInstance().putBoolean("is_ad_plugin", isFeedbackOpen);
        //开启游戏存档
        MultiProcessSpHelper.getInstance().putBoolean("game_save", isGameSave);
        //录制视频
        MultiProcessSpHelper.getInstance().putBoolean("record_video_toggle", isRecord);
        //游戏加速
        MultiProcessSpHelper.getInstance().putBoolean("speed_toggle", isSpeed);
        //是否自动点击
        MultiProcessSpHelper.getInstance().putBoolean("click_toggle", isClick);
        //数值搜索
        MultiProcessSpHelper.getInstance().putBoolean("value_toggle", isValueSearch);
        //是否开启网络模拟器
        MultiProcessSpHelper.getInstance().putBoolean("open_network", isNewWork);
        //是否显示网络设置
        MultiProcessSpHelper.getInstance().putBoolean("open_network_setting_view", isNewWorkViewVisible);
        // The game id is stored under game_plugin_id and the logo under game_icon. These keys
        // differ from the field names, so a change on either side has to be made in both methods.
        MultiProcessSpHelper.getInstance().putString("game_plugin_id", gameId);
        MultiProcessSpHelper.getInstance().putString("game_icon", gameLogo);
        MultiProcessSpHelper.getInstance().putString("game_name", gameName);
        //是否谷歌广告游戏
        MultiProcessSpHelper.getInstance().putBoolean("googl_ad_game", isGoogleAdGame);
    }


    /**
     * 读取保存的配置
     */
    public void setConfig() {
        //广告插件开关
        AdPluginEnable = MultiProcessSpHelper.getInstance().getBoolean("open_plugin", true);
        // Only open_plugin and is_ad_plugin default to true when missing; every other toggle
        // defaults to false, and the game id defaults to "0".
        isFeedbackOpen = MultiProcessSpHelper.getInstance().getBoolean("is_ad_plugin", true);
        //开启游戏存档
        isGameSave = MultiProcessSpHelper.getInstance().getBoolean("game_save", false);
        //录制视频
        isRecord = MultiProcessSpHelper.getInstance().getBoolean("record_video_toggle", false);
        //游戏加速
        isSpeed = MultiProcessSpHelper.getInstance().getBoolean("speed_toggle", false);
        //是否自动点击
        isClick = MultiProcessSpHelper.getInstance().getBoolean("click_toggle", false);
        //数值搜索
        isValueSearch = MultiProcessSpHelper.getInstance().getBoolean("value_toggle", false);
        //是否开启网络模拟器
        isNewWork = MultiProcessSpHelper.getInstance().getBoolean("open_network", false);
        //是否显示网络设置
        isNewWorkViewVisible = MultiProcessSpHelper.getInstance().getBoolean("open_network_setting_view", false);
        //拿到游戏id
        gameId = MultiProcessSpHelper.getInstance().getString("game_plugin_id", "0");
        //拿到游戏名称
        gameName = MultiProcessSpHelper.getInstance().getString("game_name", "");
        //拿到游戏LOGO
        gameLogo = MultiProcessSpHelper.getInstance().getString("game_icon", "");
        //是否谷歌广告游戏
        isGoogleAdGame = MultiProcessSpHelper.getInstance().getBoolean("googl_ad_game", false);
    }
}
