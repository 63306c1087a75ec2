/*
 * Wraps one search result list of HomeGameBean entries, read-only.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class GameSearchListBean {
    private List<HomeGameBean> list;

    public List<HomeGameBean> getList() {
        return list;
    }
}
