package io.melrevan.virtualapp.bean;

import java.util.List;

/**
 * Cards of a discount activity module, held by reference.
 */
public class MainHomeDiscountActiveWrap {
    private final List<HomeGameCardBean> list;

    public MainHomeDiscountActiveWrap(List<HomeGameCardBean> list) {
        this.list = list;
    }

    public List<HomeGameCardBean> getList() {
        return list;
    }
}
