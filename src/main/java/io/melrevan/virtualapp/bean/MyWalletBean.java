/*
 * Wallet balances: sw_coin and ttb as ints, each paired with a text form that is returned
 * unchanged, with no conversion between the two.
 */
package io.melrevan.virtualapp.bean;

public class MyWalletBean {

    private int sw_coin;
    private String sw_coin_text;
    private int ttb;
    private String ttb_text;

    public int getSw_coin() {
        return sw_coin;
    }

    public String getSw_coin_text() {
        return sw_coin_text;
    }

    public int getTtb() {
        return ttb;
    }

    public String getTtb_text() {
        return ttb_text;
    }
}
