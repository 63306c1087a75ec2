/*
 * Stores a final game-card list reference and returns that same object from getList.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeVideoWithGridWrap {
    
    private final List<HomeGameCardBean> mList;

    public MainHomeVideoWithGridWrap(List<HomeGameCardBean> list) {
        mList = list;
    }

    public List<HomeGameCardBean> getList() {
        return mList;
    }
}
