/*
 * Pairs a list of banner beans with a flag that is set once at construction. The list can be
 * replaced later through the setter, but the flag cannot.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MainHomeBannerBeanWrap {

    private List<MainHomeBannerBean> mMainHomeBannerBeans;

    private final boolean isSmallBanner;

    public MainHomeBannerBeanWrap(List<MainHomeBannerBean> mainHomeBannerBeans, boolean isSmallBanner) {
        mMainHomeBannerBeans = mainHomeBannerBeans;
        this.isSmallBanner = isSmallBanner;
    }

    public List<MainHomeBannerBean> getMainHomeBannerBeans() {
        return mMainHomeBannerBeans;
    }

    public boolean isSmallBanner() {
        return isSmallBanner;
    }

    /**
     * Swaps the whole list reference rather than editing the old list.
     */
    public void setMainHomeBannerBeans(List<MainHomeBannerBean> mainHomeBannerBeans) {
        mMainHomeBannerBeans = mainHomeBannerBeans;
    }
}
