/*
 * Holds a replaceable reference to a list of game cards; setList swaps the reference, and neither
 * method copies the list.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeBgBottomBeanWrap {

    private List<HomeGameCardBean> mList;

    public MainHomeBgBottomBeanWrap(List<HomeGameCardBean> list) {
        mList = list;
    }

    public List<HomeGameCardBean> getList() {
        return mList;
    }

    public void setList(List<HomeGameCardBean> list) {
        mList = list;
    }
}
