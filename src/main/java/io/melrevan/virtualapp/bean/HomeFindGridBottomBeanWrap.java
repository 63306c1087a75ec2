/*
 * Wraps a list of game cards as a GameListProvider for a grid. It returns the held list and a
 * fixed column count.
 */
package io.melrevan.virtualapp.bean;

import io.melrevan.virtualapp.callback.GameListProvider;

import java.util.List;

public class HomeFindGridBottomBeanWrap implements GameListProvider {

    private List<HomeGameCardBean> mHomeGameCardBeans;

    public void setHomeGameCardBeans(List<HomeGameCardBean> homeGameCardBeans) {
        mHomeGameCardBeans = homeGameCardBeans;
    }

    public HomeFindGridBottomBeanWrap(List<HomeGameCardBean> homeGameCardBeans) {

        mHomeGameCardBeans = homeGameCardBeans;
    }

    @Override
    public List<HomeGameCardBean> getList() {
        return mHomeGameCardBeans;
    }

    @Override
    public int getColumnNum() {
        // Always two columns; the value does not depend on how many cards the list holds.
        return 2;
    }
}
