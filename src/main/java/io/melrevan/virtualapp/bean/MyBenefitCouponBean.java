/*
 * Splits CouponInfoBean coupons into a hot list and a main list, both read-only.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MyBenefitCouponBean {
    private List<CouponInfoBean> hot;
    private List<CouponInfoBean> list;

    public List<CouponInfoBean> getHot() {
        return hot;
    }

    public List<CouponInfoBean> getList() {
        return list;
    }
}
