/*
 * Keeps a final reference to a list of game cards, which getList returns as-is with no copy.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeBigImageWithGridWrap {

    private final List<HomeGameCardBean> mList;

    public MainHomeBigImageWithGridWrap(List<HomeGameCardBean> list) {
        mList = list;
    }

    public List<HomeGameCardBean> getList() {
        return mList;
    }
}
