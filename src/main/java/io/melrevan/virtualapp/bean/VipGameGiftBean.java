/*
 * Describes one VIP game-gift entry decoded by Gson: game metadata, gift code, time-window strings
 * and launch settings. Besides plain accessors it has two derived checks. isReceive turns the
 * is_draw int into a boolean, and isBlackStart combines is_app_start with a lookup in
 * LocalInstallListManager's install list. That lookup runs on every isBlackStart call, so the
 * result can change between calls as the install list changes.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import io.melrevan.virtualapp.manager.LocalInstallListManager;

public class VipGameGiftBean {

    private int id;
    private String name;
    private int pkg;
    private String game_name;
    private String g_banner;
    private String description;
    private String game_phrase;
    private int game_type;
    private int is_app_start;
    /**
     * versionCode is kept as text, so comparing versions numerically needs a parse first.
     */
    private String versionCode;
    private int save_support;
    private String qq_appid;
    private String gift_code;
    private int game_id;
    private int assoc_source;
    /**
     * Decoded from the is_draw key; only the value 1 counts as received.
     */
    @SerializedName("is_draw")
    private int isReceive;
    private String active_date_plain;
    private String start_time;
    private String end_time;
    private String h5_link;
    private int ll_class_id;
    private String ll_logo;
    private String ll_jie;
    private String apk_name;
    /**
     * Declared as Object, so Gson accepts any JSON type here: a string stays a String, a number
     * arrives as a Double and an object as a map. Callers must check the runtime type before
     * casting.
     */
    private Object type;
    private int arch;

    public String getActive_date_plain() {
        return active_date_plain;
    }

    public String getApk_name() {
        return apk_name;
    }

    public int getArch() {
        return arch;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getG_banner() {
        return g_banner;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGame_phrase() {
        return game_phrase;
    }

    public int getGame_type() {
        return game_type;
    }

    public String getGiftCode() {
        return gift_code;
    }

    public String getH5_link() {
        return h5_link;
    }

    public int getId() {
        return id;
    }

    public int getIs_app_start() {
        return is_app_start;
    }

    public int getLl_class_id() {
        return ll_class_id;
    }

    public String getLl_jie() {
        return ll_jie;
    }

    public String getLl_logo() {
        return ll_logo;
    }


    public String getName() {
        return name;
    }

    public int getPkg() {
        return pkg;
    }

    public String getQq_appid() {
        return qq_appid;
    }

    public int getSave_support() {
        return save_support;
    }

    public String getSize_txt() {
        return size_txt;
    }

    public String getStart_time() {
        return start_time;
    }

    public Object getType() {
        return type;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getAssoc_source() {
        return assoc_source;
    }



    /**
     * For example, is_draw 1 gives true, while 0, 2 or a missing key (default 0) give false.
     */
    public boolean isReceive() {
        return isReceive == 1;
    }

    /**
     * Takes the raw int, so setReceive(1) makes isReceive true and any other value makes it false.
     */
    public void setReceive(int receive) {
        isReceive = receive;
    }

    /**
     * Declared among the methods but decoded like every other field; getSize_txt and setSize_txt
     * address it.
     */
    private String size_txt;

    /**
     * Returns false whenever game_id is in the local install list, whatever is_app_start holds.
     * Otherwise it is true for every is_app_start value except 2: an uninstalled game with 1 or 0
     * gives true, and one with 2 gives false.
     */
    public boolean isBlackStart() {
        boolean isInstall = LocalInstallListManager.getInstance().isInInstallList(getGame_id());
        if (isInstall) return false;
        return is_app_start != 2;//是黑启动
    }

    public void setActive_date_plain(String active_date_plain) {
        this.active_date_plain = active_date_plain;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public void setArch(int arch) {
        this.arch = arch;
    }

    public void setAssoc_source(int assoc_source) {
        this.assoc_source = assoc_source;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setG_banner(String g_banner) {
        this.g_banner = g_banner;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGame_phrase(String game_phrase) {
        this.game_phrase = game_phrase;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setGiftCode(String gift_code) {
        this.gift_code = gift_code;
    }

    public void setH5_link(String h5_link) {
        this.h5_link = h5_link;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_app_start(int is_app_start) {
        this.is_app_start = is_app_start;
    }

    public void setLl_class_id(int ll_class_id) {
        this.ll_class_id = ll_class_id;
    }

    public void setLl_jie(String ll_jie) {
        this.ll_jie = ll_jie;
    }

    public void setLl_logo(String ll_logo) {
        this.ll_logo = ll_logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPkg(int pkg) {
        this.pkg = pkg;
    }

    public void setQq_appid(String qq_appid) {
        this.qq_appid = qq_appid;
    }

    public void setSave_support(int save_support) {
        this.save_support = save_support;
    }

    public void setSize_txt(String size_txt) {
        this.size_txt = size_txt;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setType(Object type) {
        this.type = type;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
