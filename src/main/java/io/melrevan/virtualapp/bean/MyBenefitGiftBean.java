/*
 * Holds GiftInfoBean gifts in two lists, hot and list, each exposed by a getter.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class MyBenefitGiftBean {
    private List<GiftInfoBean> hot;
    private List<GiftInfoBean> list;

    public List<GiftInfoBean> getHot() {
        return hot;
    }

    public List<GiftInfoBean> getList() {
        return list;
    }
}
