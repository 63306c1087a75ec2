/*
 * Keeps a final game-card list reference set by the constructor; getList hands back that same
 * list.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainLemuroidVerticalListWrap {

    private final List<HomeGameCardBean> bean;

    public MainLemuroidVerticalListWrap(List<HomeGameCardBean> bean) {
        this.bean = bean;
    }

    public List<HomeGameCardBean> getList() {
        return bean;
    }

}
