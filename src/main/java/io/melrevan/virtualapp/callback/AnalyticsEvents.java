/*
 * Holds string constants whose values are event identifiers. Interface fields are implicitly
 * public static final compile-time constants, so a changed value reaches code that uses it only
 * after that code is recompiled.
 */
package io.melrevan.virtualapp.callback;

/**
 * Most values start with bz_, sw_ or hover_, and each field name echoes its value in upper case
 * without that prefix.
 */
public interface AnalyticsEvents {
    String EVENT_ANALYSIS_HOME_TAB_CLICK = "bz_analysis_home_tab_click";
    String EVENT_ANALYSIS_CATEGORY_TAB_CLICK = "bz_analysis_category_tab_click";
    String EVENT_ANALYSIS_RANK_TAB_CLICK = "bz_analysis_rank_tab_click";
    String EVENT_ANALYSIS_ME_TAB_CLICK = "bz_analysis_me_tab_click";


    String EVENT_ANALYSIS_LOCAL_CLICK = "bz_analysis_local_click";
    String EVENT_ANALYSIS_HOME_MY_GAME_CLICK = "bz_analysis_home_my_game_click";
    String EVENT_ANALYSIS_HOME_SEARCH_CLICK = "bz_analysis_home_search_click";
    String EVENT_ANALYSIS_HOME_RECENT_GAME_CLICK = "bz_analysis_home_recent_game_click";
    String EVENT_ANALYSIS_HOME_GAME_CLICK = "bz_analysis_home_game_click";
    String EVENT_ANALYSIS_CATEGORY_LIST_TAB_CLICK = "bz_analysis_category_list_tab_click";
    String EVENT_ANALYSIS_CATEGORY_GAME_CLICK = "bz_analysis_category_game_click";
    String EVENT_ANALYSIS_ME_COLLECT_CLICK = "bz_analysis_me_collect_click";
    String EVENT_ANALYSIS_SEARCH_GAME_CLICK = "bz_analysis_search_game_click";
    String EVENT_ANALYSIS_GAME_START_CLICK = "bz_analysis_game_start_click";

    /**
     * The _EVENT variants have values of their own, distinct from the identifiers without the
     * suffix just above them.
     */
    String EVENT_ANALYSIS_GAME_START_CLICK_EVENT = "bz_analysis_game_start_click_event";
    String EVENT_ANALYSIS_GAME_DETAIL_CLICK = "bz_analysis_game_detail_click";
    String EVENT_ANALYSIS_GAME_DETAIL_CLICK_EVENT = "bz_analysis_game_detail_click_event";

    String EVENT_MAIN_TAB_LIST_CLICK= "bz_main_tab_list_click";
    String EVENT_MAIN_HOME_DISCOUNT = "bz_main_home_discount";
    String EVENT_MAIN_HOME_NEW_GAME = "bz_main_home_new_game";
    String EVENT_MAIN_HOME_CLOUD_GAME = "bz_main_home_cloud_game";
    String EVENT_MAIN_HOME_QQ_GAME = "bz_main_home_qq_game";
    /**
     * This value has no bz_ prefix and ends in _event, unlike the other main-home values, so
     * search for it by its value.
     */
    String EVENT_MAIN_HOME_GOLD_AREA_CLICK = "main_home_gold_area_click_event";

    String EVENT_MAIN_RANK_TAB = "bz_main_rank_tab";
    String EVENT_SEARCH_WORD = "bz_search_word_event";
    /**
     * Values from here on use the sw_ and hover_ prefixes instead of bz_.
     */
    String EVENT_SW_LAUNCH_FAIL = "sw_launch_fail";
    String EVENT_SW_SPLASH_AD = "sw_splash_ad";

    // 激励广告
    String EVENT_SW_DOWNLOAD_REWARD_AD = "sw_download_reword_ad";
    String EVENT_SW_GAMEPLUGIN_REWARD_AD = "sw_gameplugin_reword_ad";
    // 悬浮广告
    String EVENT_SW_DOWNLOAD_FLOAT_AD = "sw_download_float_ad";

    String EVENT_SW_DISCOVER_KING = "sw_discover_king";


    // 悬浮窗
    // 清除广告
    String EVENT_HOVER_REMOVE_AD_CLICK = "hover_remove_ad_click";

    // 精准搜索
    String EVENT_HOVER_ACCURATE_SEARCH = "hover_accurate_search";

    // 模糊搜索
    String EVENT_HOVER_FUZZY_SEARCH= "hover_fuzzy_search";

    String EVENT_HOVER_DEVICE_CLICK= "hover_device_click";

    // 变速功能
    String EVENT_HOVER_SPEED_CHANGE = "hover_speed_change";

    // 录屏
    String EVENT_HOVER_SCREEN_RECORD = "hover_screen_record";

}
