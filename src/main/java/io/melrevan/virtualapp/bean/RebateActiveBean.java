/*
 * Holds one record in plain fields, each with a getter and a setter and no other logic. Every
 * setter stores its argument as given and every getter returns the stored value, so nothing is
 * checked, converted or copied here. Int fields start at 0 and String fields at null until set, so
 * a reader cannot tell an unset int from one set to 0. The class does not implement Serializable,
 * unlike several beans beside it, so Java serialization of an instance fails.
 */
package io.melrevan.virtualapp.bean;

public class RebateActiveBean {

    /**
     * id is a String while game_id, developer_id, developer_uid and libao_id are ints, so callers
     * must not assume one id form across fields.
     */
    private String id;
    private int type;
    private int status;
    private int game_id;
    private String name;
    private String remark;
    private int show_remark;
    private int apply_time_limit;
    private int give_way;
    private int limit_times;
    private String content;
    private int content_type;
    /**
     * date_range is kept as a String beside the int start_time and end_time; nothing here derives
     * one from the others, so they can disagree if they are set separately.
     */
    private String date_range;
    /**
     * No order is enforced between start_time and end_time, and neither is checked against
     * give_time, add_time or update_time; any int is accepted.
     */
    private int start_time;
    private int end_time;
    private int give_time;
    private int developer_id;
    private int developer_uid;
    private int min_pay_type;
    /**
     * min_pay is a String while min_pay_type is an int, so numeric use of min_pay needs parsing by
     * the caller, which fails on null or non-numeric text.
     */
    private String min_pay;
    private int libao_id;
    private int add_time;
    private int update_time;
    private String game_name;

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getApply_time_limit() {
        return apply_time_limit;
    }

    public void setApply_time_limit(int apply_time_limit) {
        this.apply_time_limit = apply_time_limit;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public String getDate_range() {
        return date_range;
    }

    public void setDate_range(String date_range) {
        this.date_range = date_range;
    }

    public int getDeveloper_id() {
        return developer_id;
    }

    public void setDeveloper_id(int developer_id) {
        this.developer_id = developer_id;
    }

    public int getDeveloper_uid() {
        return developer_uid;
    }

    public void setDeveloper_uid(int developer_uid) {
        this.developer_uid = developer_uid;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public int getGame_id() {
        return game_id;
    }

    public void setGame_id(int game_id) {
        this.game_id = game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public int getGive_time() {
        return give_time;
    }

    public void setGive_time(int give_time) {
        this.give_time = give_time;
    }

    public int getGive_way() {
        return give_way;
    }

    public void setGive_way(int give_way) {
        this.give_way = give_way;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLibao_id() {
        return libao_id;
    }

    public void setLibao_id(int libao_id) {
        this.libao_id = libao_id;
    }

    public int getLimit_times() {
        return limit_times;
    }

    public void setLimit_times(int limit_times) {
        this.limit_times = limit_times;
    }

    public String getMin_pay() {
        return min_pay;
    }

    public void setMin_pay(String min_pay) {
        this.min_pay = min_pay;
    }

    public int getMin_pay_type() {
        return min_pay_type;
    }

    public void setMin_pay_type(int min_pay_type) {
        this.min_pay_type = min_pay_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getShow_remark() {
        return show_remark;
    }

    public void setShow_remark(int show_remark) {
        this.show_remark = show_remark;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(int update_time) {
        this.update_time = update_time;
    }
}
