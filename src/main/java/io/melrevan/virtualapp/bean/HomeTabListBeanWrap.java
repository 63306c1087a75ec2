/*
 * Wraps a list of TagListBean in a final reference; the constructor stores the list it is given,
 * and getList returns that same list.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class HomeTabListBeanWrap {

    private final List<TagListBean> list;

    public HomeTabListBeanWrap(List<TagListBean> list) {
        this.list = list;
    }

    public List<TagListBean> getList() {
        return list;
    }
}
