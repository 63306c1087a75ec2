/*
 * Stores one related-game item with its name, score, tags and logo; every accessor returns or
 * writes a field unchanged.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CorrelativeItemBean {

    /**
     * highlight : 游戏重点介绍
     * icon : 游戏图标
     * id : 游戏id
     * name : 游戏名
     * score :  游戏评分
     * tag_list: 游戏标签
     */

    private String game_phrase;
    /**
     * Filled from the ll_logo key. getIcon and setIcon read and write this field, since the class
     * has no icon field of its own.
     */
    @SerializedName("ll_logo")
    private String llLogo;
    /**
     * Unannotated fields match keys spelled exactly as written, so hight_tag and game_type keep
     * their underscores in the JSON.
     */
    private int game_type;
    private String highlight;
    private int hight_tag;
    private int id;
    private int ll_class_id;
    private String name;
    private String score;
    private String search_tag;
    private int sort;
    private List<TagListBean> tag_list;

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
        return llLogo;
    }

    public int getId() {
        return id;
    }

    public int getLl_class_id() {
        return ll_class_id;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Returns the stored list itself, so it is null when no tags were supplied and edits to it
     * change this item.
     */
    public List<TagListBean> getTagList() {
        return tag_list;
    }

    public void setGame_phrase(String game_phrase) {
        this.game_phrase = game_phrase;
    }

    public void setGame_type(int game_type) {
        this.game_type = game_type;
    }

    public void setHighlight(String highlight) {
        this.highlight = highlight;
    }

    public void setHight_tag(int hight_tag) {
        this.hight_tag = hight_tag;
    }

    public void setIcon(String icon) {
        this.llLogo = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setTagList(List<TagListBean> tag_list) {
        this.tag_list = tag_list;
    }
}
