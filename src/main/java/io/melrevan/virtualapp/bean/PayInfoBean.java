/*
 * Groups the payment parameters for one order: an Alipay order string, a coin-pay order string,
 * the WeChat Pay request fields and the order number. The class only exposes getters, so each
 * nested object is filled from outside, and any of the four stays null if it was never set.
 */
package io.melrevan.virtualapp.bean;

public class PayInfoBean {
    private PayInfoBean.AlipayBean alipay;
    private PayInfoBean.CoinPayBean coinPay;
    private OrderInfoBean orderInfo;
    private PayInfoBean.WxpayBean wxpay;

    public PayInfoBean.AlipayBean getAlipay() {
        return alipay;
    }

    public PayInfoBean.CoinPayBean getCoinPay() {
        return coinPay;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public PayInfoBean.WxpayBean getWxpay() {
        return wxpay;
    }

    /**
     * The Alipay and coin-pay holders each carry only an orderInfo string; nothing here parses or
     * checks it.
     */
    public static class AlipayBean {
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }

    public static class CoinPayBean {
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }

    /**
     * Every WeChat Pay request field is a string, the timestamp included, so no numeric conversion
     * happens in this class; the package value is read through getPackagevalue.
     */
    public static class WxpayBean {
        private String appid;
        private String noncestr;
        private String packagevalue;
        private String partnerid;
        private String prepayid;
        private String sign;
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackagevalue() {
            return packagevalue;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }

    /**
     * Holds only the order number, and it is also the declared type of the outer orderInfo field.
     */
    public static class OrderInfoBean {
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
