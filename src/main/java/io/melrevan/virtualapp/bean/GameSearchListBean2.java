/*
 * Carries two result lists: game menus as HomeGameMenuBean under collection_list and game cards as
 * HomeGameCardBean under list.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class GameSearchListBean2 {
    private List<HomeGameMenuBean> collection_list;
    private List<HomeGameCardBean> list;

    public List<HomeGameMenuBean> getCollection_list() {
        return collection_list;
    }

    public List<HomeGameCardBean> getList() {
        return list;
    }
}
