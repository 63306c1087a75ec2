/*
 * Holds one gift package with its game, shown to the user. Gson's @SerializedName maps server keys
 * such as name, ll_jie and ll_logo onto readable field names. The flag getters turn int codes into
 * booleans: is_member to isSvGift, save_support to getSaveSupport, is_draw to isReceive.
 * getIsAppStart combines is_app_start with LocalInstallListManager's install list, and
 * isBlackStart is derived from it.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import io.melrevan.virtualapp.manager.LocalInstallListManager;

import java.io.Serializable;

public class GiftInfoBean implements Serializable {


    private int id;
    private int game_id;
    /**
     * Changing any annotation value here changes which key fills the field; renaming the field
     * itself does not.
     */
    @SerializedName("name")
    private String giftName;
    @SerializedName("ll_jie")
    private String des;
    private String description;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("ll_logo")
    private String icon;
    private String apk_name;
    private int arch;
    private int game_type;
    @SerializedName("size_txt")
    private String sizeTxt;
    @SerializedName("active_date_plain")
    private String limitTime;
    @SerializedName("ll_class_id")
    private int llClassId;
    private int is_app_start;
    private int is_member;
    /**
     * No annotation and a local setter mark this as a selection state. It defaults to false until
     * setDefaultCheck is called.
     */
    private boolean isDefaultCheck;
    /*存档支持 0否 1是*/
    private int save_support;
    @SerializedName("is_draw")
//0:未领取 1:已领取
    private int isReceive;
    private String gift_code;//礼包码
    private String qq_appid;//QQ appid

    public int getArch() {
        return arch;
    }

    public long getVersionCode() {
        return versionCode;
    }

    private long versionCode;

    private String h5_link;//h5游戏链接

    private int pkg;

    public String getH5Link() {
        return h5_link;
    }

    public int getGameType() {
        return game_type;
    }

    public int getLlClassId() {
        return llClassId;
    }

    public String getApkName() {
        return apk_name;
    }

    public String getSizeTxt() {
        return sizeTxt;
    }

    public String getQq_appid() {
        return qq_appid;
    }

    /**
     * True only for is_member == 1; 0 and any other value give false.
     */
    public boolean isSvGift() {
        return is_member == 1;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public boolean isDefaultCheck() {
        return isDefaultCheck;
    }

    public void setDefaultCheck(boolean defaultCheck) {
        isDefaultCheck = defaultCheck;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getGiftCode() {
        return gift_code;
    }

    public void setGiftCode(String giftCode) {
        this.gift_code = giftCode;
    }

    public boolean getSaveSupport() {
        return save_support == 1;
    }


    public int getGameId() {
        return game_id;
    }

    public String getGameName() {
        return gameName;
    }

    public String getDescription() {
        return description;
    }

    public String getDes() {
        return des;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }


    /*is_app_start 为 1 且本地列表中已有此 id 时返回 2*/
    public int getIsAppStart() {
        // Example: is_app_start 1 with game_id in the install list gives 2; is_app_start 1 without
        // it gives 1; is_app_start 0 gives 0. The list is queried on every call, so the result can
        // change between calls.
        if (is_app_start == 1 && LocalInstallListManager.getInstance().isInInstallList(game_id)) {
            return 2;
        }
        return is_app_start;
    }

    public int getIsMember() {
        return is_member;
    }


    public boolean isReceive() {
        return isReceive == 1;
    }

    public void setReceive(int receive) {
        this.isReceive = receive;
    }

    /**
     * Follows getIsAppStart. With is_app_start 1 and the game installed, this is false; with 0, or
     * 1 and not installed, it is true.
     */
    public boolean isBlackStart() {
        return getIsAppStart() != 2;
    }

    public GameDetailBean getGameDetailBean() {
        GameDetailBean gameDetailBean = new GameDetailBean();
        return gameDetailBean;
    }
}
