/*
 * Declares the string keys under which the app keeps counters, timestamps, cached records and
 * switches, plus two int mode constants, with no logic. Each value is the exact key text, so two
 * constants sharing a value would address the same stored entry.
 */
package io.melrevan.virtualapp;

/**
 * Only the string value, not the constant name, identifies an entry. Changing a value here
 * therefore orphans whatever was already saved under the old text.
 */
public class PrefKeys {

    public static final String SW_START_DAY_TIME = "sw_start_day_time";
    public static final String START_GAME_COUNT_TODAY = "start_game_count_today";
    /**
     * 今日展示广告次数
     */
    public static final String SHOW_AD_COUNT_TODAY = "show_ad_count_today";
    /**
     * 缓存key 推荐产品过期时间
     */
    public static final String RECOMMEND_PRODUCT_EXPIRE_TIME = "recommend_product_expire_time";
    /**
     * 记录游戏详情缓存的过期时间key
     */
    public static final String DETAIL_EXPIRE_TIME = "detail_expire_time";
    /**
     * 缓存key 礼包缓存的过期时间
     */
    public static final String GIFT_EXPIRE_TIME = "gift_expire_time";
    /**
     * 展示激励广告上一次时间
     */
    public static final String LATEST_REWORD_AD_SHOW_TIME = "latest_reword_ad_show_time";
    /**
     * 激励广告加载时间
     */
    public static final String REWORD_AD_LOAD_TIME = "reword_ad_load_time";
    /**
     * 游戏激励广告加载时间
     */
    public static final String REWORD_GAME_AD_LOAD_TIME = "reword_game_ad_load_time";
    /**
     * These two differ only by the "_2" suffix and are separate entries; one does not replace the
     * other.
     */
    public static final String RECEIVE_GIFT_COUNT_MORE_THAN_TWO_GAMES = "receive_gift_count_more_than_two_games";
    public static final String RECEIVE_GIFT_COUNT_MORE_THAN_TWO_GAMES_2 = "receive_gift_count_more_than_two_games_2";
    public static final String USER_GIFT_RECEIVE_LOCAL_RECORD = "user_gift_receive_local_record";
    /**
     * 领取优惠券的数据
     */
    public static final String USER_COUPON_RECEIVE_LOCAL_RECORD = "user_coupon_receive_local_record";
    /**
     * 缓存评论草稿
     */
    public static final String USER_COMMENT_DRAFT = "user_comment_draft";

    public static final String APK_UPDATE_STRATEGY_LAST_SHOW_DIALOG_TIME = "apk_update_strategy_last_show_dialog_time";
    /**
     * ALL_FILTER_GAME_ID, FILTER_GAME_ID and LOCATION_FILTER_GAME_ID are three distinct keys.
     */
    public static final String ALL_FILTER_GAME_ID = "all_filter_game_id";

    /**
     * 今日观看广告数量
     */
    public static final String TASK_CENTER_AD_WATCH_COUNT = "task_center_ad_watch_count";
    /**
     * 今日分享游戏次数
     */
    public static final String TASK_CENTER_SHARE_GAME_COUNT = "task_center_share_game_count";

    /**
     * 今日分享录播次数
     */
    public static final String TASK_CENTER_SHARE_RECORD_COUNT = "task_center_share_record_count";

    /**
     * 攻略搜索记录的sp缓存key
     */
    public static final String GAME_STRATEGY_SEARCH_RECORD = "game_strategy_search_record";

    /**
     * 今日是否开启防沉迷页面
     */
    public static final String IS_ADDICTION_OPEN_TODAY = "is_addiction_open_today";

    /**
     * OAID key
     */
    public static final String OAID_KEY = "oaid_key";

    public static final String INSTALL_DEFAULT_WAY = "install_default_way";
    public static final String INSTALL_WAY_TIP_VIEW = "install_way_tip_view";
    /**
     * This version-suffixed map key is distinct from HOME_GAME_BACKUP_MAP further down, so the two
     * hold separate data.
     */
    public static final String HOME_GAME_BACK_UP_MAP_V_196 = "home_game_back_up_map_v_196";
    public static final String SW_FIRST_INSTALL_TAG = "sw_first_install_tag";
    public static final String ARCHIVE_UPDATE = "archive_update";
    /* 首页详情和悬浮详情的活动和录播信息 */
    public static final String SW_HOME_ACTIVE_RECORD_INFO = "sw_home_active_record_info";
    /**
     * Separate from OAID_KEY above; the two constants name different entries.
     */
    public static final String OAID_MD5 = "oaid_md5";
    public static final String SW_HOME_FLOAT_ACTIVE_RECORD_INFO = "sw_home_float_active_record_info";
    /**
     * 消息开关
     */
    public static final String MSG_SWITCH_STATE = "msg_switch_state";
    public static final String SW_LEMUROID_VOICE_SETTING = "sw_lemuroid_voice_setting";
    /**
     * The only int constants here are 1 and 3; no value 2 is declared.
     */
    public static final int MODE_ONE = 1;
    public static final String SW_LEMUROID_SHOCK_SETTING = "sw_lemuroid_shock_setting";
    public static final int MODE_THREE = 3;
    public static final String SW_LEMUROID_CORE_VERSION_RECORD = "sw_lemuroid_core_version_record";
    public static final String TEMP_GAME_ARCHIVE_TITLE = "temp_game_archive_title";
    public static final String IS_LEMUROID_PSP_PLUGIN_FINISH = "is_lemuroid_psp_plugin_finish";
    /**
     * 过滤的游戏id
     */
    public static final String FILTER_GAME_ID = "filter_game_id";
    /**
     * 下载fbneo是否成功
     */
    public static final String IS_LEMUROID_FBNEO_PLUGIN_FINISH = "is_lemuroid_fbneo_plugin_finish";
    /**
     * Independent of AUTH_DIALOG_TODAY_COUNT further down; each names its own entry.
     */
    public static final String AUTH_DIALOG_SHOW_TIME = "auth_dialog_show_time";
    public static final String SW_LEMUROID_DOWNLOAD_FINISH_GAME_ID = "sw_lemuroid_download_finish_game_id";
    public static final String LAST_GAME_DOWNLOAD_INFO = "last_game_download_info";
    public static final String EMPTY_KEY = "";
    public static final String GAME_DETAIL_ASSOCIATION_ID_SHOW = "game_detail_association_id_show";
    /**
     * Its value is upper case, unlike its neighbours. Keys are matched exactly, so the lowercase
     * spelling would name a different entry.
     */
    public static final String HOME_TODAY_REFRESH_COUNT = "HOME_TODAY_REFRESH_COUNT";
    public static final String SPACE_CLEAR_SETTING_PACKAGE = "space_clear_setting_package";
    public static final String HOME_TODAY_BACKUP_LIST_INDEX = "home_today_backup_list_index";
    public static final String SPACE_CLEAR_SETTING_DATA = "space_clear_setting_data";
    public static final String HOME_TODAY_RECOMMEND_GAME_CURRENT_LIST = "home_today_recommend_game_current_list";
    public static final String SPACE_CLEAR_SETTING_TIME = "space_clear_setting_time";
    public static final String HOME_TODAY_RECOMMEND_THREE_DAY_TIMESTAMP = "home_today_recommend_three_day_timestamp";
    public static final String SPACE_CLEAR_SETTING_TIMESTAMP = "space_clear_setting_timestamp";
    public static final String HOME_TODAY_RECOMMEND_UN_OPERATOR_RECORD = "home_today_recommend_un_operator_record";
    public static final String APP_START_TIMESTAMP = "app_start_timestamp";
    public static final String SAVE_MONEY_RECENT_GAME_DIALOG_SHOW_TIME = "save_money_recent_game_dialog_show_time";
    public static final String RESERVATION_PHONE_RECORD = "reservation_phone_record";
    public static final String SW_USER_OPEN_NAME = "sw_user_open_name";
    public static final String LATEST_DOWNLOAD_LOCAL_GAME_INFO = "latest_download_local_game_info";
    public static final String SW_USER_DOWNLOAD_NAME = "sw_user_download_name";
    public static final String HOME_GAME_REFRESH_COUNT = "home_game_refresh_count";
    public static final String SW_USER_GAME_NAME = "sw_user_game_name";
    public static final String HOME_GAME_BACKUP_SHOW_ID = "home_game_backup_show_id";
    public static final String HOME_GAME_BACKUP_MAP = "home_game_backup_map";
    public static final String LOCATION_FILTER_GAME_ID = "location_filter_game_id";
    public static final String MY_GAME_UPDATE_TIME_ADJUST_FIRST_RANK = "my_game_update_time_adjust_first_rank";
    public static final String AUTH_DIALOG_TODAY_COUNT = "auth_dialog_today_count";
    /**
     * APP使用的用户服务协议链接地址
     */
    public static final String APP_USER_PROTOCOL_URL = "app_user_protocol_url";
    /**
     * APP使用的隐私协议链接地址
     */
    public static final String APP_USER_PRIVACY_PROTOCOL_URL = "app_user_privacy_protocol_url";
    /**
     * 记录上一次更换的游戏
     */
    public static final String HOME_GAME_REFRESH_ID = "home_game_refresh_id";

}
