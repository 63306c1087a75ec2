/*
 * Holds application-wide constants: string key names, two REQUEST_CODE ints, page and timeout
 * sizes, web page and gateway base URLs and host lists, plus mutable static fields assigned at
 * runtime. Most fields are plain literals. FILES_DIR and DEBUG_FLAG are computed when the class
 * first loads, and FILES_DIR calls TinkerApplication.getInstance(), so the application instance
 * must exist before anything touches this class. ApiClient reads apiBaseUrl, DEBUG_FLAG and the
 * gateway constants to choose request URLs.
 */
package io.melrevan.virtualapp;

import com.calromex.virtual.BuildConfig;
import com.tencent.tinker.loader.app.TinkerApplication;

import java.io.File;

public class AppConfig {

    /**
     * These string constants are key names, not settings. The value is the literal key, so any
     * code reading or writing the same entry must use the identical text.
     */
    public static final String RELEASE_MODE = "release_mode";
    public static final String S_LEVEL = "s_level";
    public static final String PREVIEW_MODE = "preview_mode";
    public static final String RECORD_VIDEO_CONFIG = "record_video_config";
    public static final String DEBUG_MODE = "debug_mode";
    public static final String FLOAT_WINDOW_FUNC_DES_CONFIG = "float_window_func_des_config";
    public static final String BASE_URL_KEY = "Base_Url";
    public static final String CLOSE_PLUGIN_DIALOG_GAME_ID = "close_plugin_dialog_game_id";
    /**
     * 不再使用
     */
    @Deprecated
    public static final String TRANSLATE_STATUS = "translate_status";

    public static final String CLOSE_PLUGIN_GAME_ID = "close_plugin_game_id";

    public static final String VIDEO_MODE = "video_mode";

    /**
     * 游戏开始时间
     */
    public static final String GAME_START_TIME = "GAME_START_TIME";
    /**
     * 青少年模式
     */
    public static final String TEENAGER_MODE = "teenager_model";
    public static final String DAILY_USE_TIMES = "daily_use_times";
    public static final String FORBID_TIMES = "forbid_times";

    public static final String TEENAGER_PASSWORD = "teenagerPassword";
    public static final String TEENAGER_MODIFY_PASSWORD = "teenagerModifyPassword";

    public static final String FROM = "from";

    public static final String PLUGIN_UPDATE_SHOW = "plugin_update_show";
    public static final String PLUGIN_UPDATE_VERSION = "plugin_update_Version";

    public static final String TODAY_TIME = "today_time";

    public static final String MEMBER_PAGE_URL = "https://files.cloud-storage.example/archive/member.html";
    public static final String ABOUT_PAGE_URL = "http://wap.app.example/pages/index/about";
    /**
     * 注销账号
     */
    public static final String CANCEL_ACCOUNT_URL = "http://wap.app.example/pages/user/usercancle";
    /**
     * ABOUT_PAGE_URL, CANCEL_ACCOUNT_URL and the protocol and privacy URLs spell out this same
     * host instead of building on WAP_HOST_URL, so a host change means editing each of them.
     */
    public static final String WAP_HOST_URL = "http://wap.app.example";

    public static final String IP_SETTING = "ip_setting";
    public static final String IS_AD_PLUGIN = "is_ad_plugin";
    public static final String OPEN_PLUGIN = "open_plugin";
    public static final String IS_PLUGIN_TRANSLATE = "isPluginTranslate";
    public static final String TRANSLATE_ALIVE = "translateAlive";
    public static final String RECORD_VIDEO_TOGGLE = "record_video_toggle";
    public static final String RECORD_VIDEO_ACTIVE = "record_video_active";
    public static final String FLOAT_WINDOW_FUNC_DES = "float_window_func_des";
    public static final String SPEED_TOGGLE = "speed_toggle";
    /**
     * Two int codes, 3001 and 3002, are interleaved with the string keys; keep them distinct from
     * each other.
     */
    public static final int REQUEST_CODE_A = 3001;
    public static final String CLICK_TOGGLE = "click_toggle";
    public static final int REQUEST_CODE_B = 3002;
    public static final String VALUE_TOGGLE = "value_toggle";
    public static final String MAIN_PACKAGE = "main_package";
    public static final String OPEN_NETWORK = "open_network";
    public static final String OPEN_NETWORK_SETTING_VIEW = "open_network_setting_view";

    /**
     * A fully qualified class name held as a plain string, so renaming or moving that activity
     * class will not update it.
     */
    public static final String RECORD_PERMISSION_ACTIVITY = "io.melrevan.virtualapp.ui.record.RecordPermissionActivity";
    public static final String GAME_PLUGIN_ID = "game_plugin_id";
    public static final String FLOAT_WINDOW_QUIT_GAME_TIP = "float_window_quit_game_tip";
    /**
     * 120 seconds, that is two minutes.
     */
    public static final int TIMEOUT_SECONDS = 120;
    public static final String GAME_PACKAGE_NAME = "game_package_name";
    public static final int PAGE_SIZE = 100;
    public static final String GOOGLE_AD_GAME = "googl_ad_game";
    public static final int INVALID_ID = -1;

    public static final String GAME_NAME = "game_name";
    public static final String PASSPORT_UNAME = "passport_uname";
    public static final String GAME_ID = "game_id";
    public static final String PASSPORT_PWD = "passport_pwd";
    public static final String GAME_SAVE = "game_save";
    public static final String EMPTY_VALUE = "";
    public static final String REQUEST_PARAMS = "request_params";
    public static final String THIRD_LOGIN_TYPE = "third_login_type";
    public static final String PACKAGE_NAME = "package_name";
    public static final String VERIFY_CODE = "verify_code";
    public static final String LINE_APK = "line_apk";
    public static final String OPENID = "openid";
    /**
     * 本地安装
     */
    public static final String LOCAL_APK = "local_apk";

    public static final String NICK_NAME = "nickName";
    public static final String LOCAL_CLONE = "local_clone";
    public static final String UNION_ID = "unionid";
    public static final String INSTALL_TYPE = "install_type";
    public static final String VIP_SHOW_AD = "vip_show_ad";
    public static final String USER_INFO = "user_info";
    public static final String BLANK_VALUE = "";
    public static final String HOSTER_VERSION = "hoster_version";
    public static final String NO_VALUE = "";
    public static final String OLD_WX_APPID = "old_wx_appid";
    public static final String EMPTY_TEXT = "";
    public static final String OLD_WX_SECRET = "old_wx_Secret";
    public static final String BLANK_TEXT = "";
    public static final String OLD_WX_OPENID = "old_wxopenid";
    /**
     * The scheme prefixes already include "://", so a host from HOST_LIST or DEV_HOST_LIST can be
     * appended directly.
     */
    public static final String HTTPS_PREFIX = "https://";
    public static final String OLD_WX_UNIONID = "old_wxunionid";
    public static final String HTTP_PREFIX = "http://";
    public static final String AD_STATE = "ad_state";
    /**
     * Null until assigned at runtime. ApiClient appends model + "/" + action straight onto it, so
     * the value needs a trailing slash, as the v3 gateway constants have.
     */
    public static String apiBaseUrl;
    public static final String FB_STATE = "fb_state";
    public static String backupApiBaseUrl;
    public static final String SHORTCUT_STATE = "shortcut_state";
    /**
     * The gateway URLs end in "/v3/" so that a model name can be appended directly.
     */
    public static final String GATEWAY_URL = "http://cg.gateway.cloud.example/v3/";
    public static final String SHORTCUT_PARAMS = "shortcut_params";
    public static final String DEV_CG_GATEWAY_URL = "http://cg.gateway.dev.cloud.example/v3/";
    public static final String HOVER_PARAMS = "hover_params";
    public static final String READY_M_GATEWAY_URL = "http://m.gateway.ready.app.example/v3/";
    public static final String CALL_APP_PKG = "call_app_pkg";
    /**
     * ApiClient uses this for getCorrelationList when DEBUG_FLAG is false, and
     * DEV_CG_GATEWAY_URL_ALT when it is true.
     */
    public static final String SO_GATEWAY_URL = "http://so.gateway.cloud.example/v3/";
    public static final String U_LEVEL = "u_level";
    public static final String DEV_CG_GATEWAY_URL_ALT = "http://cg.gateway.dev.cloud.example/v3/";
    public static final String GAME_ICON = "game_icon";
    /**
     * Built once at class load from the app's files directory, a separator and "member_flag".
     */
    public static final String FILES_DIR = TinkerApplication.getInstance().getFilesDir() + File.separator + "member_flag";
    /**
     * Copied from BuildConfig at class load; in ApiClient it selects the dev gateway.
     */
    public static final boolean DEBUG_FLAG = BuildConfig.DEBUG_BOXED;
    /**
     * Hosts without a scheme, each ending in "/"; a prefix such as HTTP_PREFIX or HTTPS_PREFIX has
     * to be added before use.
     */
    public static String[] DEV_HOST_LIST = {
            "m.gateway.dev.app.example/",
            "m-gateway-dev-app-example.proxy.example/",};
    public static String[] HOST_LIST = {
            "m.gateway.alt.example/",
            "m.gateway.app.example/",
            "m-gateway-app-example.proxy.example/",};
    /**
     * 服务协议
     */
    public static String USER_PROTOCOL_URL = "http://wap.app.example/pages/index/protocol";
    /**
     * 隐私协议
     */
    public static String PRIVACY_URL = "http://wap.app.example/pages/index/privacy";
    /**
     * Non-final static strings shared across the process, so an assignment anywhere is seen
     * everywhere.
     */
    public static String TEMP_VALUE = "";
    public static String TEMP_TEXT = "";
    public static String TEMP_EXTRA = "";
    public static String TEMP_DATA = "";
    public static String TEMP_INFO = "";
    /**
     * Mutable counter that starts at 0 in each process.
     */
    public static int sessionCount = 0;
    /**
     * Unlike the final keys above, this key name is a mutable static.
     */
    public static String GAME_ID_LOCAL_RECORD = "game_id_local_record";
    /**
     * 定位的纬度、经度 (未定位时为空串, 请求不带 lat/lng)
     */
    public static String LATITUDE = "";
    /**
     * Held as text, like LATITUDE.
     */
    public static String LONGITUDE = "";
    /**
     * 录屏分享的抖音、快手 appId, 由录屏配置下发
     */
    public static String recordDyAppId;
    public static String recordKwaiAppId;

}
