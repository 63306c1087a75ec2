/*
 * Holds one list of HomeGameCardBean cards, exposed by its getter only.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeLemuroidVerListBeanWrap {
    private List<HomeGameCardBean> list;

    public List<HomeGameCardBean> getList() {
        return list;
    }
}
