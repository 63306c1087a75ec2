/*
 * Static configuration for the share helpers: fixed Weibo redirect and scope values, plus mutable
 * QQ and WeChat ids and tokens. These mutable fields start empty, and QqShareHelper and
 * WxShareHelper refuse to share while qqAppId or wxAppId is still empty.
 */
package app.pay;

public class ShareConfig {

    //微博
    public static final String WEIBO_REDIRECT_URL = "http://www.sina.com";
    /**
     * One comma-separated scope string, joined with no spaces.
     */
    public static final String WEIBO_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";

    //qq
    public static String qqAppId = "";

    //wx
    public static boolean debugMode = false;
    public static String wxAppId = "";
    public static String wxAppSecret = "";
    public static final String WX_ACCESS_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token?";
    public static String wxToken = "";
    public static String wxRefreshToken = "";
    public static final String WX_USER_INFO_URL = "https://api.weixin.qq.com/sns/userinfo?";
    public static String wxUserId = "";
}
