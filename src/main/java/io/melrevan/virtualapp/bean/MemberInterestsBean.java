/*
 * Holds one interest entry with an id, name, icon, remark, sort, status and two int times. All
 * eight fields have getters, and name is the only one with a setter, so it alone can be rewritten
 * after the object is filled.
 */
package io.melrevan.virtualapp.bean;

public class MemberInterestsBean {

    private int create_time;
    private String icon;
    private int id;
    private String name;
    private String remark;
    private int sort;
    private int status;
    private int update_time;

    public int getCreate_time() {
        return create_time;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public void setName(String name) {
        this.name = name;
    }
}
