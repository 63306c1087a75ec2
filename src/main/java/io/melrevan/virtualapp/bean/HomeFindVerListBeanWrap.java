package io.melrevan.virtualapp.bean;

import java.util.List;

/**
 * Cards of a vertical find-list (common recommend) module, held by reference.
 */
public class HomeFindVerListBeanWrap {
    private final List<HomeGameCardBean> homeGameCardBeans;

    public HomeFindVerListBeanWrap(List<HomeGameCardBean> homeGameCardBeans) {
        this.homeGameCardBeans = homeGameCardBeans;
    }

    public List<HomeGameCardBean> getHomeGameCardBeans() {
        return homeGameCardBeans;
    }
}
