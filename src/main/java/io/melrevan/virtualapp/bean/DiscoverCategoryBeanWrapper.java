/*
 * Wraps a list of categories in a single object; setList stores the given list by reference.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class DiscoverCategoryBeanWrapper {
    private List<DiscoverCategoryBean> list;

    public List<DiscoverCategoryBean> getList() {
        return list;
    }

    public void setList(List<DiscoverCategoryBean> list) {
        this.list = list;
    }
}
