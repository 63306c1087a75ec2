/*
 * Describes one coupon and the game it applies to, filled by Gson with several fields renamed from
 * their JSON keys. Most accessors return fields as stored; the boolean getters turn int flags into
 * true or false, and getIsAppStart and isBlackStart ask the shared LocalInstallListManager whether
 * the coupon's game is installed.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import io.melrevan.virtualapp.manager.LocalInstallListManager;

import java.io.Serializable;

public class CouponInfoBean implements Serializable    {

    private int id;

    /**
     * Renamed keys: name, limit_plain, active_date_plain, money, game_name, game_logo, size_txt
     * and is_draw feed fields with other names, so search by the key, not the field, when tracing
     * server data.
     */
    @SerializedName("name")
    private String couponName;
    @SerializedName("limit_plain")
    private String condition;
    @SerializedName("active_date_plain")
    private String limitTime;
    @SerializedName("money")
    private String reduceMoney;
    private int game_id;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("game_logo")
    private String icon;
    private int type;
    private String h5_link;
    private String instruc;
    /**
     * A long here, while the other beans keep versionCode as a String.
     */
    private long versionCode;
    @SerializedName("size_txt")
    private String sizeTxt;
    private String apk_name;
    private int is_app_start;
    @SerializedName("ll_class_id")
    private int llClassId;
    private int game_type;
    private int save_support;

    private int arch;
    /**
     * 0为未领取 1为已领取
     */
    @SerializedName("is_draw")
    private int isReceive;
    private int pkg;

    private boolean isOpenDes;

    public String getApkName() {
        return apk_name;
    }

    public int getArch() {
        return arch;
    }

    public String getCondition() {
        return condition;
    }

    public String getCouponName() {
        return couponName;
    }

    public GameDetailBean getGameDetailBean() {
        GameDetailBean bean = new GameDetailBean();
        return bean;
    }

    public int getGameId() {
        return game_id;
    }

    public String getGameName() {
        return gameName;
    }

    public int getGameType() {
        return game_type;
    }

    public String getH5Link() {
        return h5_link;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getInstruc() {
        return instruc;
    }

    public int getIsAppStart() {
        // Looks up game_id, not the coupon's own id, in the install list; only a flag of 1
        // triggers the lookup.
        if (is_app_start == 1 && LocalInstallListManager.getInstance().isInInstallList(game_id)) {
            return 2;
        }
        return is_app_start;
    }

    public String getLimitTime() {
        return limitTime;
    }

    public int getLlClassId() {
        return llClassId;
    }

    public String getReduceMoney() {
        return reduceMoney;
    }

    public boolean getSaveSupport() {
        // Only the exact value 1 counts; 0, 2 or a missing key all give false. isReceive follows
        // the same rule.
        return save_support == 1;
    }

    public String getSizeTxt() {
        return sizeTxt;
    }

    public int getType() {
        return type;
    }

    public long getVersionCode() {
        return versionCode;
    }

    public boolean isBlackStart() {
        // True unless the effective value is 2. Example: flag 1 with the game installed gives
        // false; flag 1 without it, or flag 0, gives true.
        return getIsAppStart() != 2;
    }

    public boolean isOpenDes() {
        return isOpenDes;
    }

    public boolean isReceive() {
        return isReceive == 1;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimitTime(String limitTime) {
        this.limitTime = limitTime;
    }

    public void setOpenDes(boolean openDes) {
        isOpenDes = openDes;
    }

    public void setReceive(int is_draw) {
        this.isReceive = is_draw;
    }

    public void setReduceMoney(String reduceMoney) {
        this.reduceMoney = reduceMoney;
    }
}
