/*
 * Wraps the recommended time-card products and reuses CloudTimeBean's product type; the list is
 * null if it was never set.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class TimeCardMarketWrapBean {
    private List<CloudTimeBean.ProductBean> timeCardRecommendBeans;

    public List<CloudTimeBean.ProductBean> getTimeCardRecommendBeans() {
        return timeCardRecommendBeans;
    }
}
