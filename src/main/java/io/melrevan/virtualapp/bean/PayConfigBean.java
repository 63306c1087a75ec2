/*
 * Two int settings for app payment by Alipay and WeChat Pay, read-only through getters.
 */
package io.melrevan.virtualapp.bean;

public class PayConfigBean {

    int app_alipay;
    int app_wxpay;

    public int getApp_alipay() {
        return app_alipay;
    }

    public int getApp_wxpay() {
        return app_wxpay;
    }
}
