/*
 * Holds one related or top-list game entry: identity, score, tags, booking data and launch flags.
 * Every accessor stores or returns a field unchanged except getAppStart, which combines the stored
 * is_app_start flag with the shared LocalInstallListManager singleton. That answer is worked out
 * on each call, so it follows the install list as it changes and needs no refresh after
 * setIsAppStart.
 */
package io.melrevan.virtualapp.bean;

import io.melrevan.virtualapp.manager.LocalInstallListManager;

import java.util.List;

public class CorrelativeTopBean {

    private int id;
    private String name;
    private String icon;
    private String score;
    private int game_type;
    private int booking_game;
    /**
     * Stored as a long, unlike the int fields around it, so it can hold values beyond the int
     * range.
     */
    private long booking_time;
    private String corner;
    private String game_phrase;
    private String highlight;
    private int hight_tag;
    private String versionCode;
    private String apk_name;
    private String qq_appid;
    private String search_tag;
    private List<TagListBean> tag_list;
    /**
     * Raw flag as set; read it through getAppStart, which may report 2 where this holds 1.
     */
    private int is_app_start;
    private int is_stay_tuned;
    private int ll_class_id;

    public String getApkName() {
        return apk_name;
    }

    public int getAppStart() {
        // The && short-circuits, so the install list is queried only when the flag is 1. Example:
        // flag 1 with id 42 in the list gives 2; flag 1 with 42 absent gives 1; flag 0 gives 0
        // with no lookup.
        if (is_app_start == 1 && LocalInstallListManager.getInstance().isInInstallList(id)) {
            return 2;
        }
        return is_app_start;
    }

    public int getBookingGame() {
        return booking_game;
    }

    public long getBookingTime() {
        return booking_time;
    }

    public String getCorner() {
        return corner;
    }

    public String getGamePhrase() {
        return game_phrase;
    }

    public int getGameType() {
        return game_type;
    }

    public String getHighlight() {
        return highlight;
    }

    public int getHightTag() {
        return hight_tag;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getIsStayTuned() {
        return is_stay_tuned;
    }

    public int getLlClassId() {
        return ll_class_id;
    }

    public String getName() {
        return name;
    }

    public String getQqAppid() {
        return qq_appid;
    }

    public String getScore() {
        return score;
    }

    public String getSearch_tag() {
        return search_tag;
    }

    public List<TagListBean> getTagList() {
        return tag_list;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setApk_name(String apk_name) {
        this.apk_name = apk_name;
    }

    public void setBookingGame(int booking_game) {
        this.booking_game = booking_game;
    }

    public void setBookingTime(long booking_time) {
        this.booking_time = booking_time;
    }

    public void setGameType(int game_type) {
        this.game_type = game_type;
    }

    public void setGame_phrase(String game_phrase) {
        this.game_phrase = game_phrase;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setHight_tag(int hight_tag) {
        this.hight_tag = hight_tag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsAppStart(int is_app_start) {
        this.is_app_start = is_app_start;
    }

    public void setIs_stay_tuned(int is_stay_tuned) {
        this.is_stay_tuned = is_stay_tuned;
    }

    public void setLl_class_id(int ll_class_id) {
        this.ll_class_id = ll_class_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter is named id but this writes qq_appid; the game's id field is untouched.
     */
    public void setQqAppid(String id) {
        this.qq_appid = id;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSearch_tag(String search_tag) {
        this.search_tag = search_tag;
    }

    public void setTagList(List<TagListBean> tag_list) {
        this.tag_list = tag_list;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
