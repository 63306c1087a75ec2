/*
 * Holds the logged-in user's profile as decoded by Gson, plus a nested UserWealthBean, and can be
 * kept with Java serialization. Most accessors read or write one field. setTime is the exception:
 * it mirrors the member_status value into a multi-process preference before storing it. Because
 * the class is Serializable with a fixed serialVersionUID, renaming or retyping fields changes
 * what older serialized copies restore into.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import io.melrevan.virtualapp.utils.multiProcessSp.MultiProcessSpHelper;

import java.io.Serializable;

public class UserBean implements Serializable {

    /**
     * A fixed version id lets Java deserialization accept stored copies after compatible field
     * changes, instead of rejecting them over a mismatched computed id.
     */
    private static final long serialVersionUID = 4818498515423564285L;

    private String mobile;
    private String invite_code;
    private String username;
    /**
     * Final, and set to an empty string by the only constructor; getPwd returns its own literal
     * and never reads this field.
     */
    private final String pwd;
    private String deviceID;
    private String age;
    private String birthday;
    private String gender;
    private String is_new_user;
    private String residecity;
    private String resideprovince;
    private String residedist;
    private String feats_msg;
    private String member_status;
    /***
     * 用户uid
     */
    private String uid;
    /***
     * 用户token
     */
    @SerializedName("gly_token")
    private String token = "";
    /***
     * 用户昵称
     */
    private String nickname;
    /***
     * 用户头像
     */
    private String avatar;
    /***
     * 用户等级
     */
    private int level;
    /***
     * 用户余额
     */
    private int balance;
    private int mj_num;
    /***
     * 用户留言板数量
     */
    private int messageBoardCount;
    /***
     * 是否实名认证
     */
    private int is_auth;
    /***
     * 国际码
     */
    @SerializedName("country_code")
    private String countryCode;
    /**
     * The swcloud_uid key is exposed through getGlUid and has no setter, unlike swcloud_username
     * next to it.
     */
    @SerializedName("swcloud_uid")
    private String glUid;
    private String swcloud_username;
    /***
     * 用户是否已注销
     */
    @SerializedName("is_cancle")
    private String isCancle;
    /***
     *会员到期时间
     */
    private String member_end_time;
    /***
     *用户类型
     */
    private int buy_member;
    /***
     * 是否开启文件上传
     */
    private boolean game_comment_oss_enabled;
    /**
     * These flags and the annotated one above are decoded from keys equal to their field names,
     * and they read as false when the key is absent.
     */
    private boolean topic_comment_oss_enabled;
    private boolean app_comment_oss_enabled;
    private boolean bbs_oss_enable;

    /**
     * Decoded only from a key named wealthBean; otherwise it stays null until setWealthBean is
     * called.
     */
    private UserWealthBean wealthBean;

    /**
     * With a no-arg constructor, Gson builds instances through it, so field initializers run:
     * token starts empty and keeps that value when gly_token is missing from the JSON.
     */
    public UserBean() {
        this.pwd = "";
    }

    public String getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFeats_msg() {
        return feats_msg;
    }

    public String getGlUid() {
        return glUid;
    }

    public String getInviteCode() {
        return invite_code;
    }

    public String getIsCancle() {
        return isCancle;
    }

    public String getIsNewUser() {
        return is_new_user;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public int getLevel() {
        return level;
    }

    public String getMemberEndTime() {
        return member_end_time;
    }

    public int getMessageBoardCount() {
        return messageBoardCount;
    }

    public int getMj_num() {
        return mj_num;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPwd() {
        return "";
    }

    public String getSwcloud_username() {
        return swcloud_username;
    }

    /**
     * Reads member_status; it pairs with setTime, which also updates the shared u_level
     * preference.
     */
    public String getTime() {
        return member_status;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public UserWealthBean getWealthBean() {
        return wealthBean;
    }

    public int getbuyMember() {
        return buy_member;
    }

    public boolean isApp_comment_oss_enabled() {
        return app_comment_oss_enabled;
    }

    public boolean isBbs_oss_enable() {
        return bbs_oss_enable;
    }

    public boolean isGame_comment_oss_enabled() {
        return game_comment_oss_enabled;
    }

    public boolean isTopic_comment_oss_enabled() {
        return topic_comment_oss_enabled;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setApp_comment_oss_enabled(boolean app_comment_oss_enabled) {
        this.app_comment_oss_enabled = app_comment_oss_enabled;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setBbs_oss_enable(boolean bbs_oss_enable) {
        this.bbs_oss_enable = bbs_oss_enable;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setFeats_msg(String feats_msg) {
        this.feats_msg = feats_msg;
    }

    public void setGame_comment_oss_enabled(boolean game_comment_oss_enabled) {
        this.game_comment_oss_enabled = game_comment_oss_enabled;
    }

    public void setIsCancle(String isCancle) {
        this.isCancle = isCancle;
    }

    public void setIs_auth(int is_auth) {
        this.is_auth = is_auth;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Sets member_status without touching the u_level preference, so afterwards the preference can
     * disagree with getTime until setTime runs.
     */
    public void setMember_status(String member_status) {
        this.member_status = member_status;
    }

    public void setMessageBoardCount(int messageBoardCount) {
        this.messageBoardCount = messageBoardCount;
    }

    public void setMj_num(int mj_num) {
        this.mj_num = mj_num;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setSwcloud_username(String swcloud_username) {
        this.swcloud_username = swcloud_username;
    }

    /**
     * Writes the u_level flag first. It is true only for the exact string "1"; null, "0" or " 1"
     * all give false, and null is allowed because equals is called on the literal. The field is
     * updated only after that write. Gson fills member_status directly during decoding and
     * bypasses this method, so a decoded value does not update the flag.
     */
    public void setTime(String s) {
        MultiProcessSpHelper.getInstance().putBoolean("u_level", "1".equals(s));
        this.member_status = s;
    }

    public void setTopic_comment_oss_enabled(boolean topic_comment_oss_enabled) {
        this.topic_comment_oss_enabled = topic_comment_oss_enabled;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setWealthBean(UserWealthBean wealthBean) {
        this.wealthBean = wealthBean;
    }

    public void setbuyMember(int buy_member) {
        this.buy_member = buy_member;
    }
}
