/*
 * Carries one cloud-game session's settings as a flat Serializable record. It holds connection
 * values such as tokens, base URL and client sid, display and input settings, queue, trial and
 * save-state fields, and a nested DefinitionConfBean. Every method reads or writes exactly one
 * field, with no logic. Many fields have only a getter, so they get values only from
 * reflection-based filling such as a JSON mapper, and otherwise keep Java defaults (null, 0,
 * false). Because the class is Serializable, every non-null object stored in it must also be
 * serializable for the whole bean to serialize.
 */
package com.bz.bzcloudlibrary.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BzCloudBean implements Serializable {

    private String appToken;
    private String banner;
    private String base_url;
    private String channel_id;
    private String client_sid;
    private int default_op_type;
    private int duration_coin;
    private long expire_time;
    private int full_screen;
    private int game_id;
    private int handles_id;
    /**
     * Has no setter, so it stays null unless filled reflectively, and callers of getHang should
     * handle null.
     */
    private ArrayList<WaitTime> hang;
    private String icon;
    private int is_show_strategy;
    private int keyboard_id;
    private String manufacturer;
    private int op_mode;
    private String op_type;
    private int queue_grade;
    private String save_from;
    private String save_time;
    private String sc_id;
    private String score;
    private String share_url;
    private int show_keyboard;
    private String title;
    private String token;
    private int trial_status;
    private String game_key;
    private String mod_path;
    private String sn;
    private int time_status;
    /**
     * This is a primitive boolean, so an absent value reads as false from isSupport_save.
     */
    private boolean support_save;

    /**
     * Unlike most fields above, each of these three has both a getter and a setter, so code
     * holding the bean can change them at any time.
     */
    private int userState;
    private DefinitionConfBean definitionConfBean;
    private String loadingUrl;


    public String getAppToken() {
        return appToken;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setDefinitionConfBean(DefinitionConfBean definitionConfBean) {
        this.definitionConfBean = definitionConfBean;
    }

    public DefinitionConfBean getDefinitionConfBean() {
        return definitionConfBean;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    /**
     * Returns base_url under a camelCase name, and there is no setter for it.
     */
    public String getBaseUrl() {
        return base_url;
    }


    public String getChannelId() {
        return channel_id;
    }


    public String getClientSid() {
        return client_sid;
    }

    public void setClientSid(String client_sid) {
        this.client_sid = client_sid;
    }

    /**
     * Returns the raw int, and 0 is also what an unset field yields.
     */
    public int getDefault_op_type() {
        return default_op_type;
    }

    public int getDuration_coin() {
        return duration_coin;
    }

    public void setDuration_coin(int duration_coin) {
        this.duration_coin = duration_coin;
    }

    /**
     * expire_time is a long, and this class does not fix its unit.
     */
    public long getExpireTime() {
        return expire_time;
    }

    public void setExpireTime(long expire_time) {
        this.expire_time = expire_time;
    }

    public int getFull_screen() {
        return full_screen;
    }


    public int getGameId() {
        return game_id;
    }

    public void setGameId(int game_id) {
        this.game_id = game_id;
    }


    public int getHandles_id() {
        return handles_id;
    }


    /**
     * Returns the list itself, not a copy, so changes made by the caller show up in this bean.
     */
    public ArrayList<WaitTime> getHang() {
        return hang;
    }


    public String getIcon() {
        return icon;
    }


    public int getIs_show_strategy() {
        return is_show_strategy;
    }


    public int getKeyboard_id() {
        return keyboard_id;
    }


    public String getManufacturer() {
        return manufacturer;
    }


    public int getOp_mode() {
        return op_mode;
    }

    /**
     * Exposes op_type, a String, under a different name, whereas getDefault_op_type returns an
     * int.
     */
    public String getSupportOptionType() {
        return op_type;
    }


    public int getQueueGrade() {
        return queue_grade;
    }

    public void setQueueGrade(int queue_grade) {
        this.queue_grade = queue_grade;
    }

    public String getSaveFrom() {
        return save_from;
    }

    public void setSaveFrom(String save_from) {
        this.save_from = save_from;
    }

    public String getSaveTime() {
        return save_time;
    }

    public void setSaveTime(String save_time) {
        this.save_time = save_time;
    }

    public String getSc_id() {
        return sc_id;
    }

    public void setSc_id(String sc_id) {
        this.sc_id = sc_id;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getShareUrl() {
        return share_url;
    }

    public void setShareUrl(String share_url) {
        this.share_url = share_url;
    }

    public int getShow_keyboard() {
        return show_keyboard;
    }


    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getTrial_status() {
        return trial_status;
    }

    public int getTime_status() {
        return time_status;
    }


    /**
     * userState is independent of trial_status and time_status, so setting one leaves the others
     * unchanged.
     */
    public int getUserState() {
        return userState;
    }

    public void setTime_status(int time_status) {
        this.time_status = time_status;
    }

    public void setUserState(int userState) {
        this.userState = userState;
    }

    /**
     * Writes trial_status, the same field getTrial_status reads, despite the shorter name.
     */
    public void setTriaStatus(int trial_status) {
        this.trial_status = trial_status;
    }

    public String getGameKey() {
        return game_key;
    }

    public String getMod_path() {
        return mod_path;
    }

    public boolean isSupport_save() {
        return support_save;
    }

    public void setSupport_save(boolean support_save) {
        this.support_save = support_save;
    }

    public String getLoadingUrl() {
        return loadingUrl;
    }

    public void setLoadingUrl(String loadingUrl) {
        this.loadingUrl = loadingUrl;
    }
}
