/*
 * Wraps a list of plates in one object; the list is stored and returned by reference.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class DiscoverPlateBeanWrapper {
    private List<DiscoverPlateBean> list;

    public List<DiscoverPlateBean> getList() {
        return list;
    }

    public void setList(List<DiscoverPlateBean> list) {
        this.list = list;
    }
}
