/*
 * Carries a final list of LemuroidGoldAreaListBean items rather than game cards; getList returns
 * it uncopied.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainLemuroidGoldWrapBean {

    private final List<LemuroidGoldAreaListBean> mList;

    public MainLemuroidGoldWrapBean(List<LemuroidGoldAreaListBean> list) {
        mList = list;
    }

    public List<LemuroidGoldAreaListBean> getList() {
        return mList;
    }
}
