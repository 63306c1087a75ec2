package io.melrevan.virtualapp.bean;

import java.util.List;

/**
 * Games of a vertical grid module on the game detail page.
 */
public class GameDetailVerListBeanWrap {
    private List<HomeGameBean> homeGameCardBeans;

    public List<HomeGameBean> getHomeGameCardBeans() {
        return homeGameCardBeans;
    }
}
