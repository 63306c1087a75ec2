/*
 * Carries one list of game cards by reference; getList returns the same list object the
 * constructor received.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainCommonVerticalListWrap {

    private final List<HomeGameCardBean> bean;

    public MainCommonVerticalListWrap(List<HomeGameCardBean> bean) {
        this.bean = bean;
    }

    public List<HomeGameCardBean> getList() {
        return bean;
    }

}
