/*
 * Plain data classes for a report made of a header and a list of per-app entries. A caller fills
 * each reportBean, wraps the list in ReportAppIDListWrapper, and sets both the wrapper and a
 * WxHeadBean on the outer object. No method checks for null or missing parts.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class WxGameReportBody {
    /**
     * The wrapper is held in a field named body, although its accessors are named
     * getAppIDListWrapper and setAppIDListWrapper.
     */
    private ReportAppIDListWrapper body;
    /**
     * The header is held in a field named head and is reached through getHeadBean and setHeadBean.
     */
    private WxHeadBean head;

    public ReportAppIDListWrapper getAppIDListWrapper() {
        return body;
    }

    public WxHeadBean getHeadBean() {
        return head;
    }

    public void setAppIDListWrapper(ReportAppIDListWrapper reportAppIDListWrapper) {
        this.body = reportAppIDListWrapper;
    }

    public void setHeadBean(WxHeadBean wxHeadBean) {
        this.head = wxHeadBean;
    }

    /**
     * One report entry: an app id, an operation time kept in seconds, two int positions and a
     * recommend id.
     */
    public static class reportBean {
        private String appID;
        private long operateTime;
        private int posCard;
        private int posInCard;
        private String recommendID;

        public String getAppID() {
            return appID;
        }

        public long getOperateTime() {
            return operateTime;
        }

        public int getPosCard() {
            return posCard;
        }

        public int getPosInCard() {
            return posInCard;
        }

        public String getRecommendID() {
            return recommendID;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        // stored in seconds
        public void setOperateTime(long operateTime) {
            // Integer division truncates, so 5999 becomes 5. Passing a getOperateTime result back
            // into this setter would divide by 1000 a second time.
            this.operateTime = operateTime / 1000;
        }

        public void setPosCard(int posCard) {
            this.posCard = posCard;
        }

        public void setPosInCard(int posInCard) {
            this.posInCard = posInCard;
        }

        public void setRecommendID(String recommendID) {
            this.recommendID = recommendID;
        }
    }

    public static class ReportAppIDListWrapper {
        /**
         * The list reference is kept exactly as passed, so later changes to the caller's list also
         * show up here.
         */
        private final List<reportBean> appList;

        public ReportAppIDListWrapper(List<reportBean> appIDList) {
            this.appList = appIDList;
        }
    }
}
