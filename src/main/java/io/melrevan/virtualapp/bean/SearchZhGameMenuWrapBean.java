/*
 * Wraps one list of HomeGameMenuBean: the constructor argument is stored by reference in
 * collection_list and returned unchanged by getList, with no copy or null check.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class SearchZhGameMenuWrapBean {

    private final List<HomeGameMenuBean> collection_list;

    public SearchZhGameMenuWrapBean(List<HomeGameMenuBean> list) {
        collection_list = list;
    }

    public List<HomeGameMenuBean> getList() {
        return collection_list;
    }
}
