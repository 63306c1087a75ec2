package io.melrevan.virtualapp.bean;

import java.util.List;

/**
 * Game menus of a horizontal game-menu module, held by reference.
 */
public class HomeGameMenuListBeanWrap {
    private final List<HomeGameMenuBean> homeGameMenuBeans;

    public HomeGameMenuListBeanWrap(List<HomeGameMenuBean> homeGameMenuBeans) {
        this.homeGameMenuBeans = homeGameMenuBeans;
    }

    public List<HomeGameMenuBean> getHomeGameMenuBeans() {
        return homeGameMenuBeans;
    }
}
