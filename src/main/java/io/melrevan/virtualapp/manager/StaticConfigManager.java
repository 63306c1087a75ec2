/*
 * Serves app-wide settings from one server JSON string that fetchStaticUrl stores in
 * PreferenceHelper under "static_url". The int constants are lookup codes. getConfigString maps
 * most codes to field names and returns their text. getStaticConfig parses five codes into objects
 * with Gson, and getConfig routes between the two. Each lookup re-reads and re-parses the stored
 * string, so a newer fetch takes effect on the next call. Game tabs are the exception: they are
 * cached in a static list. fetchStaticUrl also checks an oaid certificate file and sets
 * AppContext2.adFlag.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.JsonUtils;
import com.bz.bzcloudlibrary.entity.DefinitionConfBean;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.okhttp.download.DownloadManager;
import com.melrevan.base.okhttp.download.DownloadObserver;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.GameDetailTabBean;
import io.melrevan.virtualapp.bean.PayConfigBean;
import io.melrevan.virtualapp.bean.RecommendProductConfigBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 *     desc   : 静态配置对象
 * </pre>
 */
public class StaticConfigManager {

    /**
     * 服务协议
     */
    public static final int PROTOCOL_URL = 1000;

    /**
     * 隐私协议
     */
    public static final int PRIVACY_URL = 1001;

    /**
     * 关于我们
     */
    public static final int ABOUT_URL = 1002;

    /**
     * 用户注销
     */
    public static final int USER_CANCEL_URL = 1003;

    /**
     * 首页h5
     */
    public static final int INDEX_URL = 1004;

    /**
     * 首页链接分享
     */
    public static final int INDEX_SHARE = 1005;

    /**
     * 游戏链接分享
     */
    public static final int GAME_SHARE = 1006;

    /**
     * qq群
     */
    public static final int QQ_GROUP = 1007;

    /**
     * Returned as the raw text of field is_search. No conversion to a boolean is made here.
     */
    public static final int IS_SEARCH = 1008;

    /**
     * 是否开启防沉迷
     */
    public static final int IS_ANTI_ADDICTION = 1009;

    /**
     * 防沉迷未登录弹窗文案
     */
    public static final int ANTI_ADDICTION_NOT_LOGGED_PROMPT = 1010;

    /**
     * Read from field start_url.
     */
    public static final int START_URL = 1011;

    public static final int IS_TRANSLATE = 1012;

    /**
     * Text of minor_auth_pop_num; callers must parse it if they need a number.
     */
    public static final int MINOR_AUTH_POP_NUM = 1013;

    /** 会员开通 */
    public static final int VIP_RECHARGE_PROTOCOL_URL = 1014;

    /** 用户充值 */
    public static final int USER_RECHARGE_PROTOCOL_URL = 1015;

    /**
     * 清晰度
     */
    public static final int DEFINITION_DEFAULT_CONF = 1016;

    /**
     * Parsed by getStaticConfig as a JSON list of integers. getQueuePopInterval reads its first
     * element.
     */
    public static final int QUEUE_POP_INTERVAL_TIMES = 1017;

    /** 支付公共配置 */
    public static final int PAY_CONFIG = 1018;

    public static final int H5PAY_LOADING_URL = 1019;

    public static final int IS_RANDOM = 1020;

    public static final int QQ = 1021;

    public static final int QQ_GROUP_CODE = 1022;

    /**
     * 客服
     **/
    public static final int CUSTOMER_SERVICE_URL = 1023;

    /**
     * 邀请有礼
     **/
    public static final int INVITE_URL = 1024;

    /**
     * getConfigString has no case for this code, so getConfig returns "" for it.
     */
    public static final int GAME_TIME_URL = 1025;
    /**
     * An empty game_time field is returned as "0".
     */
    public static final int GAME_TIME = 1026;
    public static final int AUTH_MORE_URL = 1027;

    public static final int AUTH_TITLE_DESC = 1028;

    public static final int FILINGS_CODE = 1029;

    public static final int FILINGS_URL = 1030;
    /**
     * Read with JsonUtils.getInt and turned back into text.
     */
    public static final int FILINGS_SHOW = 1031;
    public static final int LANDPAGE_URL = 1032;
    /**
     * Returns the whole stored JSON string instead of one field.
     */
    public static final int STATIC_CONFIG_JSON = 1033;
    public static final int RECOMMEND_MEAL_POP_URL = 1034;
    /**
     * Parsed into RecommendProductConfigBean, the same class as DISK_AD_INSPIRE.
     */
    public static final int RECOMMEND_PRODUCT_POP_CONF = 1035;
    public static final int WX_GAME_PRO = 1036;
    public static final int HOME_REFRESH_DAYS = 1037;
    public static final int HOME_MID = 1038;
    public static final int SAVINGS_CARD_SWITCH = 1039;
    public static final int SAVINGS_CARD_RULE = 1040;
    public static final int SAVINGS_CARD_TITLE = 1041;
    public static final int IS_COMMENT_PIC = 1045;
    public static final int DETAIL_RECHARGE_POP_URL = 1046;
    public static final int MIND_PLAY_URL = 1047;
    public static final int SMALL_ACCOUNT_BACK_URL = 1048;
    public static final int CLOUD_GAME_LOAD_PAGE = 1049;
    public static final int KEFU_URL = 1050;
    public static final int DISK_AD_INSPIRE = 1051;
    public static final int PROPERTY_DESC_URL = 1052;
    public static final int MEMBER_PRODUCT_URL = 1053;
    public static final int COIN_PRODUCT_URL = 1054;
    public static final int QUICK_PRODUCT_URL = 1055;

    /**
     * Static cache for getGameTabPosition. Once it holds tabs it is not reloaded, so a later
     * fetchStaticUrl does not change tab positions.
     */
    private static List<GameDetailTabBean> gameDetailTabs;

    private static StaticConfigManager instance;

    /**
     * Preference key for the whole config JSON, shared by the reads and by fetchStaticUrl.
     */
    private final String staticUrlKey = "static_url";

    private final String nativeInfoKey = "native_info";

    public StaticConfigManager() {
    }

    public static StaticConfigManager getInstance() {
        if (instance == null) {
            synchronized (StaticConfigManager.class) {
                if (instance == null) {
                    instance = new StaticConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 配置项: 对象类配置 (如 PAY_CONFIG) 取自 getStaticConfig, 没有时为 null; 其余为 getConfigString 的文字。
     */
    @SuppressWarnings("unchecked")
    public <T> T getConfig(int config) {
        // These five codes must match the cases in getStaticConfig. Any other code goes to
        // getConfigString, which yields "" for an object-only code. The cast to T is unchecked, so
        // a wrong target type fails only at the caller: for example, String s =
        // getConfig(PAY_CONFIG) throws ClassCastException when a PayConfigBean comes back.
        switch (config) {
            case DEFINITION_DEFAULT_CONF:
            case QUEUE_POP_INTERVAL_TIMES:
            case PAY_CONFIG:
            case DISK_AD_INSPIRE:
            case RECOMMEND_PRODUCT_POP_CONF:
                return getStaticConfig(config);
        }
        return (T) getConfigString(config);
    }

    public <T> T getStaticConfig(int config) {
        // Any exception in reading or parsing is caught and gives null. A code with no case also
        // falls through to null.
        String json = PreferenceHelper.getInstance().getString(staticUrlKey);
        try {
            switch (config) {
                case DEFINITION_DEFAULT_CONF:
                    String definitionStr = JsonUtils.getString(json, "definition_default_conf");
                    return (T) new Gson().fromJson(definitionStr, DefinitionConfBean.class);
                case QUEUE_POP_INTERVAL_TIMES:
                    String jsonIntervalTimeList = JsonUtils.getString(json, "queue_pop_interval_times");
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps List<Integer> at runtime. Without it,
                    // Gson would fill a raw list with Doubles.
                    TypeToken<List<Integer>> token = new TypeToken<List<Integer>>() {};
                    List<Integer> intervalTimeList = gson.fromJson(jsonIntervalTimeList, token.getType());
                    return (T) intervalTimeList;
                case PAY_CONFIG:
                    String payConfig = JsonUtils.getString(json, "pay_config");
                    return (T) new Gson().fromJson(payConfig, PayConfigBean.class);

                case DISK_AD_INSPIRE:
                    String rechargeInspireFormat = JsonUtils.getString(json, "disk_ad_inspire");
                    return (T) new Gson().fromJson(rechargeInspireFormat, RecommendProductConfigBean.class);
                case RECOMMEND_PRODUCT_POP_CONF:
                    String propMealInspireFormat = JsonUtils.getString(json, "recommend_product_pop_conf");
                    return (T) new Gson().fromJson(propMealInspireFormat, RecommendProductConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public int getGameTabPosition(String key){
        // Returns the position of the first tab whose key equals the argument, or 0 if none
        // matches.
        if (gameDetailTabs != null && gameDetailTabs.size() > 0) {
            for (int i = 0; i < gameDetailTabs.size(); i++) {
                if (gameDetailTabs.get(i).getKey().equals(key)) {
                    return gameDetailTabs.get(i).getPosition();
                }
            }
        } else {
            // An empty list is assigned before parsing, so a parse failure or empty field leaves a
            // list the loop can walk. Because it stays empty, the next call lands here again and
            // retries the load.
            gameDetailTabs = new ArrayList<>();
            try {

                String json = PreferenceHelper.getInstance().getString(staticUrlKey);
                Gson gson = new Gson();
                String field = "game_info_tab";
                String fieldJson = JsonUtils.getString(json, field);
                if (!TextUtils.isEmpty(fieldJson)) {
                    gameDetailTabs = gson.fromJson(fieldJson, new TypeToken<List<GameDetailTabBean>>() {
                    }.getType());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (int i = 0; i < gameDetailTabs.size(); i++) {
                if (gameDetailTabs.get(i).getKey().equals(key)) {
                    return gameDetailTabs.get(i).getPosition();
                }
            }
        }

        return 0;
    }

    /**
     * Reads the same field as QUEUE_POP_INTERVAL_TIMES in getStaticConfig and returns its first
     * value as a single int.
     * Any other code gives 0.
     */
    public int getQueuePopInterval(int config){
        switch (config) {
            case QUEUE_POP_INTERVAL_TIMES:
                List<Integer> intervals = getStaticConfig(QUEUE_POP_INTERVAL_TIMES);
                // Gives -1 when the list is absent or empty or its first element is null. A stored
                // [30, 60] gives 30.
                return intervals != null && !intervals.isEmpty() && intervals.get(0) != null ? intervals.get(0) : -1;
        }
        return 0;
    }

    public String getConfigString(int config) throws JsonIOException {
        // Read fresh on every call. Codes with no case below return "".
        String json = PreferenceHelper.getInstance().getString(staticUrlKey);

        switch (config) {
            case PROTOCOL_URL:
                return JsonUtils.getString(json, "protocol_url");
            case PRIVACY_URL:
                return JsonUtils.getString(json, "privacy_url");
            case ABOUT_URL:
                return JsonUtils.getString(json, "about_url");
            case USER_CANCEL_URL:
                return JsonUtils.getString(json, "usercancle_url");
            case INDEX_URL:
                return JsonUtils.getString(json, "index_url");
            case INDEX_SHARE:
                return JsonUtils.getString(json, "index_share");
            case GAME_SHARE:
                return JsonUtils.getString(json, "game_share");
            case QQ_GROUP:
                return JsonUtils.getString(json, "qq_group");
            case IS_SEARCH:
                return JsonUtils.getString(json, "is_search");
            case IS_ANTI_ADDICTION:
                return JsonUtils.getString(json, "is_anti_addiction");
            case ANTI_ADDICTION_NOT_LOGGED_PROMPT:
                // Two-step read: the anti_addiction value is taken as a string, then searched for
                // not_logged_prompt, so that value is expected to be a nested JSON object.
                String fcm = JsonUtils.getString(json, "anti_addiction");
                return JsonUtils.getString(fcm, "not_logged_prompt");
            case START_URL:
                return JsonUtils.getString(json, "start_url");
            case IS_TRANSLATE:
                return JsonUtils.getString(json, "is_translate");
            case MINOR_AUTH_POP_NUM:
                return JsonUtils.getString(json, "minor_auth_pop_num");
            case VIP_RECHARGE_PROTOCOL_URL:
                return JsonUtils.getString(json, "vip_recharge_protocol_url");
            case USER_RECHARGE_PROTOCOL_URL:
                return JsonUtils.getString(json, "user_recharge_protocol_url");
            case H5PAY_LOADING_URL:
                return JsonUtils.getString(json, "h5pay_loading_url");
            case IS_RANDOM:
                return JsonUtils.getString(json, "is_random");
            case QQ:
                return JsonUtils.getString(json, "qq");
            case QQ_GROUP_CODE:
                return JsonUtils.getString(json, "qq_group_code");
            case CUSTOMER_SERVICE_URL:
                return JsonUtils.getString(json, "customer_service_url");
            case INVITE_URL:
                return JsonUtils.getString(json, "invite_url");
            case GAME_TIME:
                String field = JsonUtils.getString(json, "game_time");
                // For example, a missing or empty game_time gives "0", so callers that parse it as
                // an int get 0.
                if (TextUtils.isEmpty(field)) {
                    field = "0";
                }
                return field;
            case AUTH_MORE_URL:
                return JsonUtils.getString(json, "auth_more_url");
            case AUTH_TITLE_DESC:
                return JsonUtils.getString(json, "auth_title_desc");
            case FILINGS_CODE:
                return JsonUtils.getString(json, "filings_code");
            case FILINGS_URL:
                return JsonUtils.getString(json, "filings_url");
            case FILINGS_SHOW:
                int is = JsonUtils.getInt(json, "filings_show");
                return String.valueOf(is);
            case LANDPAGE_URL:
                return JsonUtils.getString(json, "landpage_url");
            case STATIC_CONFIG_JSON:
                // The raw JSON, unparsed; it can be "" or whatever PreferenceHelper returns before
                // any fetch.
                return json;
            case RECOMMEND_MEAL_POP_URL:
                return JsonUtils.getString(json,"recommend_meal_pop_url");
            case WX_GAME_PRO:
                return JsonUtils.getString(json,"wx_game_pro");
            case HOME_REFRESH_DAYS:
                return JsonUtils.getString(json, "home_refresh_days");
            case HOME_MID:
                return JsonUtils.getString(json, "home_mid");
            case SAVINGS_CARD_SWITCH:
                return JsonUtils.getString(json, "savings_card_switch");
            case SAVINGS_CARD_RULE:
                return JsonUtils.getString(json, "savings_card_rule");
            case SAVINGS_CARD_TITLE:
                return JsonUtils.getString(json, "savings_card_title");
            case IS_COMMENT_PIC:
                return JsonUtils.getString(json, "is_comment_pic");
            case DETAIL_RECHARGE_POP_URL:
                return JsonUtils.getString(json,"detail_recharge_pop_url");
            case MIND_PLAY_URL:
                return JsonUtils.getString(json, "mind_play_url");
            case SMALL_ACCOUNT_BACK_URL:
                return JsonUtils.getString(json, "small_account_back_url");
            case CLOUD_GAME_LOAD_PAGE:
                return JsonUtils.getString(json, "cloud_game_load_page");
            case KEFU_URL:
                return JsonUtils.getString(json, "kefu_url");
            case PROPERTY_DESC_URL:
                return JsonUtils.getString(json, "property_desc_url");
            case MEMBER_PRODUCT_URL:
                return JsonUtils.getString(json, "member_product_url");
            case COIN_PRODUCT_URL:
                return JsonUtils.getString(json, "coin_product_url");
            case QUICK_PRODUCT_URL:
                return JsonUtils.getString(json, "quick_product_url");
        }
        return "";
    }

    /**
     *  得到静态地址相关接口
     */
    public void fetchStaticUrl(Context context) {
        // Failures and errors leave the stored config untouched, so lookups keep using the last
        // successful response.
        ApiClient.requestWithoutCache(context, ServiceInterface.getStaticUrl, new HashMap<>(), new SignedCallback<String>(context, String.class) {
            @Override
            public void onSuccess(String response, int id) {
                // The response replaces the stored JSON whole. The certificate check then uses the
                // same response.
                PreferenceHelper.getInstance().putString(staticUrlKey, response);
                updateOaidCertificate(context, response);
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
    }

    /**
     * 获取oaid证书地址
     */
    private void updateOaidCertificate(Context context, String json) {
        // Downloads the certificate to filesDir/oaidCer/oaid.cert.pem when no md5 is saved yet,
        // when the server md5 differs from the saved one, or when the file is absent.
        final String url = JsonUtils.getString(json, "oaid_certificate_url");
        final String md5 = JsonUtils.getString(json, "oaid_certificate_md5");
        String oldMd5 = PreferenceHelper.getInstance().getString("oaid_md5");
        String pathDir = context.getFilesDir() + File.separator + "oaidCer";
        final String fileName = "oaid.cert.pem";
        String path = pathDir + File.separator + fileName;
        File file = new File(path);
        if (TextUtils.isEmpty(oldMd5) || !oldMd5.equals(md5) || !file.exists()) {
            if (file.exists()) {
                // The old file is removed before the new download writes to the same path.
                file.delete();
            }
            DownloadManager.getInstance().downloadToPath(url
                    , path
                    , new DownloadObserver() {

                        @Override
                        public void onError(Throwable e) {
                            // On error, adFlag is left as it is and no md5 is saved, so the next
                            // fetch tries the download again.
                            super.onError(e);
                        }

                        @Override
                        public void onComplete() {
                            AppContext2.adFlag = true;
                            // The md5 is saved only after a completed download, so an interrupted
                            // one is retried next time.
                            PreferenceHelper.getInstance().putString("oaid_md5", md5);
                        }

                    });

        } else {
            // An up-to-date file on disk sets the flag at once, without a download.
            AppContext2.adFlag = true;
        }
    }

}
