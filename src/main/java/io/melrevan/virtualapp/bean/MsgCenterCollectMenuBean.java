/*
 * Read-only record of ten fields: the ints cid, id, op_type and sex, and strings for cover, icon,
 * nickname, title and two time values, time and newtime. The class has only getters, so all fields
 * stay null or 0 unless they are filled by reflection.
 */
package io.melrevan.virtualapp.bean;

public class MsgCenterCollectMenuBean {

    private int cid;
    private String cover;
    private String icon;
    private int id;
    private String newtime;
    private String nickname;
    private int op_type;
    private int sex;
    private String time;
    private String title;

    public int getCid() {
        return cid;
    }

    public String getCover() {
        return cover;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getNewtime() {
        return newtime;
    }

    public String getNickname() {
        return nickname;
    }

    public int getOp_type() {
        return op_type;
    }

    public int getSex() {
        return sex;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }
}
