/*
 * Wraps the list of search game menus; the list is null if it was never set.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class SearchGameMenuWrapBean {
    private List<SearchGameMenuBean> list;

    public List<SearchGameMenuBean> getList() {
        return list;
    }
}
