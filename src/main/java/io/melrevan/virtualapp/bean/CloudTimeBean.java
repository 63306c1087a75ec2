/*
 * The outer class has no members besides the nested ProductBean, a getter-only product whose day,
 * duration, price and vip_price are all kept as strings.
 */
package io.melrevan.virtualapp.bean;

public class CloudTimeBean {

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class ProductBean {
        private String day;
        private String duration;
        private String price;
        private String vip_price;

        public String getDay() {
            return day;
        }

        public String getDuration() {
            return duration;
        }

        public String getPrice() {
            return price;
        }

        public String getVip_price() {
            return vip_price;
        }
    }
}
