/*
 * Carries one exchanged order as read-only fields: the product name and banner, the order number,
 * type, amount and date, the shipping number, code and date, and an int status.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

/**
 * Serializable so an instance can be written as a serialized value; each of its fields is a String
 * or an int, both of which serialize.
 */
public class ExchangedInfoBean implements Serializable {
    private String banner;
    private int orderAmount;
    private String orderDate;
    private String orderNo;
    private int orderType;
    private String productName;
    private String shipCode;
    private String shipDate;
    private String shipNo;
    private int status;

    public String getBanner() {
        return banner;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getProductName() {
        return productName;
    }

    public String getShipCode() {
        return shipCode;
    }

    public String getShipDate() {
        return shipDate;
    }

    public String getShipNo() {
        return shipNo;
    }

    public int getStatus() {
        return status;
    }
}
