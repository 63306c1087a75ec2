/*
 * Holds a final list of banner beans, without the flag that MainHomeBannerBeanWrap carries, and
 * returns it by reference.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeSmallBannerWrap {

    private final List<MainHomeBannerBean> list;

    public MainHomeSmallBannerWrap(List<MainHomeBannerBean> list) {
        this.list = list;
    }

    public List<MainHomeBannerBean> getList() {
        return list;
    }
}
