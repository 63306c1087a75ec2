/*
 * Exposes a listed game's backend values through getters, from name, logo, banner and score to
 * tags, booking details, rank and sort. Only getAppStart computes its result, combining
 * is_app_start with the shared LocalInstallListManager instance, so its value can differ between
 * calls as the install list changes. Besides the two local-state fields, only recommend_reason can
 * be set after parsing.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;
import java.util.List;

import io.melrevan.virtualapp.manager.LocalInstallListManager;

/**
 * A game as listed by the category, search, reservation, collection and game-menu screens. It
 * travels in intents as a Serializable extra. addStatus and checked are local list states (added to
 * a game menu, selected), not read from the backend.
 */
public class HomeGameBean implements Serializable {
    /**
     * Game id; getAppStart also passes it to the install list lookup.
     */
    private int id;
    private String name;
    private String ll_logo;
    private String banner;
    private String score;
    private String corner;
    private String apk_name;
    private String versionCode;
    private int game_type;
    private int class_type;
    private String game_phrase;
    private String ll_jie;
    private String recommend_reason;
    /**
     * getTagList returns this list itself, so edits made through it change the bean.
     */
    private List<TagListBean> tag_list;
    private int hight_tag;
    private int crack_game;
    private int is_app_start;
    private int booking_game;
    private String booking_extend;
    private String booking_extend_status;
    private int is_stay_tuned;
    private int rank;
    private int sort;
    /**
     * Both start as 0 and false on a new instance and change only through their setters.
     */
    private int addStatus;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLlLogo() {
        return ll_logo;
    }

    public String getBanner() {
        return banner;
    }

    public String getScore() {
        return score;
    }

    public String getCorner() {
        return corner;
    }

    public String getApkName() {
        return apk_name;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public int getGameType() {
        return game_type;
    }

    public int getClassType() {
        return class_type;
    }

    public String getGamePhrase() {
        return game_phrase;
    }

    public String getLlJie() {
        return ll_jie;
    }

    public String getRecommendReason() {
        return recommend_reason;
    }

    /**
     * Overwrites the parsed recommend_reason; a null argument makes getRecommendReason return
     * null.
     */
    public void setRecommendReason(String recommendReason) {
        this.recommend_reason = recommendReason;
    }

    public List<TagListBean> getTagList() {
        return tag_list;
    }

    public int getHightTag() {
        return hight_tag;
    }

    public int getCrack_game() {
        return crack_game;
    }

    public int getBookingGame() {
        return booking_game;
    }

    public String getBookingExtend() {
        return booking_extend;
    }

    public String getBookingExtendStatus() {
        return booking_extend_status;
    }

    public int getIsStayTuned() {
        return is_stay_tuned;
    }

    public int getRank() {
        return rank;
    }

    public int getSort() {
        return sort;
    }

    // 已安装且在本地安装列表中时返回 2
    public int getAppStart() {
        // The install list is asked only when is_app_start is 1: with 1 and the id listed the
        // result is 2, with 1 and the id not listed it is 1, and any other value such as 0 comes
        // back unchanged without the lookup.
        if (is_app_start == 1 && LocalInstallListManager.getInstance().isInInstallList(id)) {
            return 2;
        }
        return is_app_start;
    }

    public int getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(int addStatus) {
        this.addStatus = addStatus;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
