/*
 * Groups a voucher list of CouponInfoBean with three GiftInfoBean lists: gift, normal_gift and
 * vip_gift. voucher and gift can be set. getNormalGift and getVipGift read the other two under
 * camel-case names and have no setters.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class BenefitInfoBean {
    private List<CouponInfoBean> voucher;
    private List<GiftInfoBean> gift;
    private List<GiftInfoBean> normal_gift;
    private List<GiftInfoBean> vip_gift;

    public List<CouponInfoBean> getVoucher() {
        return voucher;
    }

    public void setVoucher(List<CouponInfoBean> voucher) {
        this.voucher = voucher;
    }

    public List<GiftInfoBean> getGift() {
        return gift;
    }

    public void setGift(List<GiftInfoBean> gift) {
        this.gift = gift;
    }

    public List<GiftInfoBean> getNormalGift() {
        return normal_gift;
    }

    public List<GiftInfoBean> getVipGift() {
        return vip_gift;
    }


}
