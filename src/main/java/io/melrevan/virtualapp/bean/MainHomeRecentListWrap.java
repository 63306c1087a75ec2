/*
 * Pairs a title with one flat game-card list; both are fixed at construction and returned by
 * reference without copying.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeRecentListWrap {

    private final String title;

    private final List<HomeGameCardBean> list;

    public MainHomeRecentListWrap(String title, List<HomeGameCardBean> list) {
        this.title = title;
        this.list = list;
    }

    public List<HomeGameCardBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }
}
