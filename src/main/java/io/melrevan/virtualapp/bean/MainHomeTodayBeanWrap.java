/*
 * Pairs a title with a game-card list. Both are final and set only in the constructor, and getList
 * returns the stored reference.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeTodayBeanWrap {

    private final String title;

    private final List<HomeGameCardBean> mList;

    public MainHomeTodayBeanWrap(String title, List<HomeGameCardBean> list) {
        this.title = title;
        mList = list;
    }

    public List<HomeGameCardBean> getList() {
        return mList;
    }

    public String getTitle() {
        return title;
    }
}
