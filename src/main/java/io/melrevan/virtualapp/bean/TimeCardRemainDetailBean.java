/*
 * The outer class holds nothing. ListBean is one remaining time card with a name, a duration text,
 * an expiry time string and an integer expiry status.
 */
package io.melrevan.virtualapp.bean;

public class TimeCardRemainDetailBean {

    public static class ListBean {
        private String durationText;
        /**
         * The expiry status values are not defined here.
         */
        private int expireStatus;
        private String expireTime;
        private String name;

        public String getDurationText() {
            return durationText;
        }

        public int getExpireStatus() {
            return expireStatus;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public String getName() {
            return name;
        }
    }
}
