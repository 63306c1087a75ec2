/*
 * The final field keeps the constructor's list for the wrapper's lifetime; a change any holder
 * makes to that list shows through the getter.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

/**
 * Cards of a today-recommend module, held by reference.
 */
public class HomeTodayRecommendBeanWrapper {
    private final List<HomeGameCardBean> homeGameCardBeans;

    public HomeTodayRecommendBeanWrapper(List<HomeGameCardBean> homeGameCardBeans) {
        this.homeGameCardBeans = homeGameCardBeans;
    }

    public List<HomeGameCardBean> getHomeGameCardBeans() {
        return homeGameCardBeans;
    }
}
