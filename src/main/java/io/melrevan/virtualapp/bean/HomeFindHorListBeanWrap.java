package io.melrevan.virtualapp.bean;

import java.util.List;

/**
 * Cards of a horizontal find-list module, held by reference.
 */
public class HomeFindHorListBeanWrap {
    private final List<HomeGameCardBean> homeGameCardBeans;

    public HomeFindHorListBeanWrap(List<HomeGameCardBean> homeGameCardBeans) {
        this.homeGameCardBeans = homeGameCardBeans;
    }

    public List<HomeGameCardBean> getHomeGameCardBeans() {
        return homeGameCardBeans;
    }
}
