/*
 * Holds category tab lists under play, painting, theme, feature and all, plus allTabs, a list of
 * lists, and an int list_order. Setters exist only for play, all, theme and painting; feature,
 * allTabs and list_order have getters only, so they stay null or 0 unless filled by
 * deserialization. Every getter returns the stored list itself, so changes a caller makes to it
 * are seen through this object.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class AllCategoryBean {


    private List<CategoryTabBean> play;
    private List<CategoryTabBean> painting;
    private List<CategoryTabBean> theme;
    private List<CategoryTabBean> feature;
    private List<CategoryTabBean> all;
    /**
     * Unlike the flat lists above, each element here is itself a list of tabs.
     */
    private List<List<CategoryTabBean>> allTabs;

    private int list_order;

    public List<CategoryTabBean> getPlay() {
        return play;
    }

    public List<CategoryTabBean> getPainting() {
        return painting;
    }

    public List<CategoryTabBean> getTheme() {
        return theme;
    }

    public List<CategoryTabBean> getFeature() {
        return feature;
    }

    public List<CategoryTabBean> getAll() {
        return all;
    }

    public List<List<CategoryTabBean>> getAllTabs() {
        return allTabs;
    }

    public int getList_order() {
        return list_order;
    }

    public void setPlay(List<CategoryTabBean> play) {
        this.play = play;
    }

    public void setAll(List<CategoryTabBean> all) {
        this.all = all;
    }

    public void setTheme(List<CategoryTabBean> theme) {
        this.theme = theme;
    }

    public void setPainting(List<CategoryTabBean> painting) {
        this.painting = painting;
    }
}
