/*
 * Holds a list of mini-game entries, each with app id, names, logos, a score and a path, taken
 * from an appInfoList field. The outer class only exposes the list. Each entry is a plain mutable
 * holder with one getter and one setter per field, so code can patch individual values after
 * decoding.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class WxGameInfoBean {
    /**
     * Has no setter, so the list is filled only by deserialization. It is null when the key is
     * missing, and callers must check it before iterating.
     */
    private List<AppInfoListBean> appInfoList;

    public List<AppInfoListBean> getAppInfoList() {
        return appInfoList;
    }

    public static class AppInfoListBean {

        private int actInfo;
        private String appID;
        private String appName;
        private String briefIntro;
        private String extData;
        private String logo;
        private String logoSquare;
        private String recommendID;
        /**
         * A double, so a fractional score such as 4.5 survives decoding; an absent score reads as
         * 0.0.
         */
        private double score;
        private String userName;
        private String wechatAppPath;

        public int getActInfo() {
            return actInfo;
        }

        public String getAppID() {
            return appID;
        }

        public String getAppName() {
            return appName;
        }

        public String getBriefIntro() {
            return briefIntro;
        }

        public String getExtData() {
            return extData;
        }

        public String getLogo() {
            return logo;
        }

        public String getLogoSquare() {
            return logoSquare;
        }

        public String getRecommendID() {
            return recommendID;
        }

        public double getScore() {
            return score;
        }

        public String getUserName() {
            return userName;
        }

        public String getWechatAppPath() {
            return wechatAppPath;
        }

        public void setActInfo(int actInfo) {
            this.actInfo = actInfo;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setBriefIntro(String briefIntro) {
            this.briefIntro = briefIntro;
        }

        public void setExtData(String extData) {
            this.extData = extData;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setLogoSquare(String logoSquare) {
            this.logoSquare = logoSquare;
        }

        public void setRecommendID(String recommendID) {
            this.recommendID = recommendID;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setWechatAppPath(String wechatAppPath) {
            this.wechatAppPath = wechatAppPath;
        }
    }
}
