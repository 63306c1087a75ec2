/*
 * Holds the fields of one banner entry: a banner string, a title and a phrase, tag data, and a
 * group of jump fields made of an int type, an int id, a url string and a title. Every field has a
 * setter except tag_list.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeBannerBean {

    private String banner;
    private int jump_assoc_id;
    private String jump_assoc_url;
    private String jump_title;
    private int jump_type;
    private String phrase;
    private String tag;
    private List<TagListBean> tag_list;
    private String title;

    public String getBanner() {
        return banner;
    }

    public int getJump_assoc_id() {
        return jump_assoc_id;
    }

    public String getJump_assoc_url() {
        return jump_assoc_url;
    }

    public String getJump_title() {
        return jump_title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getTag() {
        return tag;
    }

    /**
     * The getter name drops the underscore used by the field. Because tag_list has no setter, it
     * stays null unless it is filled by reflection.
     */
    public List<TagListBean> getTagList() {
        return tag_list;
    }

    public String getTitle() {
        return title;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setJump_assoc_id(int jump_assoc_id) {
        this.jump_assoc_id = jump_assoc_id;
    }

    public void setJump_assoc_url(String jump_assoc_url) {
        this.jump_assoc_url = jump_assoc_url;
    }

    public void setJump_title(String jump_title) {
        this.jump_title = jump_title;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
