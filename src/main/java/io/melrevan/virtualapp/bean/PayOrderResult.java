/*
 * Carries one integer payment status; its code values are not defined here.
 */
package io.melrevan.virtualapp.bean;

public class PayOrderResult {
    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }
}
