/*
 * Getter-only order record of five strings: time text, name, order number, price and status. Price
 * and status are kept as text, with no parsing here.
 */
package io.melrevan.virtualapp.bean;

public class CloudPayOrderBean {
    private String formatTime;
    private String name;
    private String orderNo;
    private String price;
    private String status;

    public String getFormatTime() {
        return formatTime;
    }

    public String getName() {
        return name;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }
}
