/*
 * Stores one final game-card list reference and hands the same object back from getList.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeCommonVerticalWrapBean {

    private final List<HomeGameCardBean> mList;

    public MainHomeCommonVerticalWrapBean(List<HomeGameCardBean> list) {
        mList = list;
    }

    public List<HomeGameCardBean> getList() {
        return mList;
    }
}
