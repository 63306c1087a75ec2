/*
 * Models the task-center response: top-level account strings, a sign-in config object and two task
 * lists, filled from JSON by Gson. Annotated fields take the key named in @SerializedName, while
 * unannotated ones such as invitation_url are matched by their own field names under Gson's
 * default naming. The up_task_list and day_task_list keys both decode into DayTaskListBean, so a
 * field added there appears in both lists. Getters return the stored references directly, so
 * either list is null when its key is absent, and edits to a returned list change this object.
 */
package io.melrevan.virtualapp.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskCenterBean {


    private String invitation_url;
    private String invite_url;
    /**
     * Kept as a string even though the same key is an int inside DayTaskListBean; Gson's string
     * reading also accepts a JSON number here and stores its text.
     */
    private String coin_balance;
    private String user_series_sign_day;
    private String sign_status;

    /**
     * The annotation repeats the field name; the accessors expose this value as getTaskRule and
     * setTaskRule rather than under its own name.
     */
    @SerializedName("rule_url")
    private String rule_url;

    /**
     * The user_sign_data key becomes a SignInConfBean; it stays null when the response omits that
     * key.
     */
    @SerializedName("user_sign_data")
    private SignInConfBean signInConfData;
    @SerializedName("up_task_list")
    private List<DayTaskListBean> upTaskList;
    @SerializedName("day_task_list")
    private List<DayTaskListBean> dayTaskList;

    public String getCoinBalance() {
        return coin_balance;
    }

    public List<DayTaskListBean> getDayTaskList() {
        return dayTaskList;
    }

    public String getInvitationUrl() {
        return invitation_url;
    }

    public String getInviteUrl() {
        return invite_url;
    }

    public SignInConfBean getSignInConfData() {
        return signInConfData;
    }

    public String getSignStatus() {
        return sign_status;
    }

    public String getTaskRule() {
        return rule_url;
    }

    public List<DayTaskListBean> getUpTaskList() {
        return upTaskList;
    }

    public String getUserSeriesSignDay() {
        return user_series_sign_day;
    }

    /**
     * Setters exist only for the two lists, the sign-in data and the rule link; the invitation,
     * invite, balance, sign-day and sign-status strings can be filled only by deserialization.
     */
    public void setDayTaskList(List<DayTaskListBean> dayTaskList) {
        this.dayTaskList = dayTaskList;
    }

    public void setSignInConfData(SignInConfBean signInConfData) {
        this.signInConfData = signInConfData;
    }

    public void setTaskRule(String taskRule) {
        this.rule_url = taskRule;
    }

    public void setUpTaskList(List<DayTaskListBean> upTaskList) {
        this.upTaskList = upTaskList;
    }


    /**
     * One task entry, used by both task lists. Most numeric values are ints, while the exec_*
     * progress values are strings, so callers must parse them before any numeric comparison. A
     * malformed number in one of those strings fails at that later parse, not while decoding.
     */
    public static class DayTaskListBean {

        private String award_tips;
        private int status;
        private String id;
        /**
         * Only annotated fields map from a key whose form differs from the Java name; the others,
         * like award_tips or ad_id, use the field name itself as the key.
         */
        @SerializedName("task_type")
        private int taskType;
        @SerializedName("task_name")
        private String taskName;

        @SerializedName("jump_link")
        private int jumpLink;

        private int type;

        @SerializedName("online_time")
        private int onlineTime;


        /**
         * An int here, unlike the string coin_balance on the outer bean; getCoinBalance and
         * setCoin_balance both address this field.
         */
        private int coin_balance;


        private int duration_balance;


        private String ad_id;
        private int sort;
        @SerializedName("task_num")
        private int taskNum;
        private int period;
        private String icon;
        /**
         * Stored as an int, as is update_time. A JSON value outside the 32-bit range cannot be
         * decoded into these fields, and Gson reports a parse error instead of truncating it.
         */
        @SerializedName("create_time")
        private int createTime;
        @SerializedName("update_time")
        private int updateTime;

        private int supplier_type;
        private String apk_name;
        private String app_id;
        private String scenarioid;
        private int specific_game_id;


        /**
         * exec_status, exec_count and exec_online_time are text. setExecStatus and setExecCount
         * can overwrite the first two locally, while exec_online_time has no setter.
         */
        private String exec_status;


        private String exec_count;


        private String exec_online_time;

        public String getAdId() {
            return ad_id;
        }

        public String getApkName() {
            return apk_name;
        }

        public String getAppId() {
            return app_id;
        }

        public String getAwardTips() {
            return award_tips;
        }

        public int getCoinBalance() {
            return coin_balance;
        }

        public int getCreateTime() {
            return createTime;
        }

        public int getDurationBalance() {
            return duration_balance;
        }

        public String getExecCount() {
            return exec_count;
        }

        public String getExecOnlineTime() {
            return exec_online_time;
        }

        public String getExecStatus() {
            return exec_status;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public int getJumpLink() {
            return jumpLink;
        }

        public int getOnlineTime() {
            return onlineTime;
        }

        public int getPeriod() {
            return period;
        }

        public String getScenarioid() {
            return scenarioid;
        }

        public int getSort() {
            return sort;
        }

        public int getSpecificGameId() {
            return specific_game_id;
        }

        public int getStatus() {
            return status;
        }

        public int getSupplier_type() {
            return supplier_type;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getTaskNum() {
            return taskNum;
        }

        public int getTaskType() {
            return taskType;
        }

        public int getType() {
            return type;
        }

        public int getUpdateTime() {
            return updateTime;
        }

        /**
         * Setters cover only part of the fields, so an entry built by hand cannot set award_tips,
         * ad_id, icon, apk_name, app_id, scenarioid or supplier_type, and those stay null or 0.
         */
        public void setCoin_balance(int coin_balance) {
            this.coin_balance = coin_balance;
        }

        public void setCreateTime(int createTime) {
            this.createTime = createTime;
        }

        public void setDuration_balance(int duration_balance) {
            this.duration_balance = duration_balance;
        }


        public void setExecCount(String exec_count) {
            this.exec_count = exec_count;
        }


        public void setExecStatus(String exec_status) {
            this.exec_status = exec_status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJumpLink(int jumpLink) {
            this.jumpLink = jumpLink;
        }

        public void setOnlineTime(int onlineTime) {
            this.onlineTime = onlineTime;
        }


        public void setPeriod(int period) {
            this.period = period;
        }


        public void setSort(int sort) {
            this.sort = sort;
        }

        /**
         * Writes specific_game_id even though the parameter is camel-cased; getSpecificGameId
         * reads the same field.
         */
        public void setSpecificGameId(int specificGameId) {
            this.specific_game_id = specificGameId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
        }

        public void setTaskType(int taskType) {
            this.taskType = taskType;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(int updateTime) {
            this.updateTime = updateTime;
        }
    }


    /**
     * Sign-in configuration with seven fixed per-day ints and a series value. It implements
     * java.io.Serializable, so it can be written with Java serialization on its own; neither the
     * outer bean nor DayTaskListBean is Serializable.
     */
    public static class SignInConfBean implements java.io.Serializable {
        /**
         * Exactly seven day slots: a caller indexing by day number maps day n to getDayN, for
         * example day 3 to getDay3, and nothing here covers an eighth day.
         */
        private int day1;
        private int day2;
        private int day3;
        private int day4;
        private int day5;
        private int day6;
        private int day7;
        private int series;

        public int getDay1() {
            return day1;
        }

        public int getDay2() {
            return day2;
        }

        public int getDay3() {
            return day3;
        }

        public int getDay4() {
            return day4;
        }

        public int getDay5() {
            return day5;
        }

        public int getDay6() {
            return day6;
        }

        public int getDay7() {
            return day7;
        }

        public int getSeries() {
            return series;
        }

        public void setDay1(int day1) {
            this.day1 = day1;
        }

        public void setDay2(int day2) {
            this.day2 = day2;
        }

        public void setDay3(int day3) {
            this.day3 = day3;
        }

        public void setDay4(int day4) {
            this.day4 = day4;
        }

        public void setDay5(int day5) {
            this.day5 = day5;
        }

        public void setDay6(int day6) {
            this.day6 = day6;
        }

        public void setDay7(int day7) {
            this.day7 = day7;
        }

        public void setSeries(int series) {
            this.series = series;
        }

    }

}
