/*
 * Pairs two strings fixed once in the constructor; both are final with no setters, so changing
 * either needs a new instance, and null is accepted for both.
 */
package io.melrevan.virtualapp.bean;

public class SaveMoneyReturnGiftBean {

    private final String giftInfo;
    private final String rebateInfo;

    public SaveMoneyReturnGiftBean(String giftInfo, String rebateInfo) {
        this.giftInfo = giftInfo;
        this.rebateInfo = rebateInfo;
    }

    public String getGiftInfo() {
        return giftInfo;
    }

    public String getRebateInfo() {
        return rebateInfo;
    }
}
