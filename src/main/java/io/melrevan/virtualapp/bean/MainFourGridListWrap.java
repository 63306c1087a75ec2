/*
 * Supplies a game-card list through GameListProvider with a fixed column count of 4, twice that of
 * MainCloudBottomBeanWrap; the list is kept by reference.
 */
package io.melrevan.virtualapp.bean;

import io.melrevan.virtualapp.callback.GameListProvider;

import java.util.List;

public class MainFourGridListWrap implements GameListProvider {

    private final List<HomeGameCardBean> bean;

    public MainFourGridListWrap(List<HomeGameCardBean> bean) {
        this.bean = bean;
    }

    @Override
    public List<HomeGameCardBean> getList() {
        return bean;
    }

    @Override
    public int getColumnNum() {
        return 4;
    }
}
