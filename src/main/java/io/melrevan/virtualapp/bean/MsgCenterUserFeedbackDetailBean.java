/*
 * One message in a feedback conversation. The constructor sets only icon, content, newtime, source
 * and add_time; id, fid, uid, view_status and user_name stay 0 or null for objects built this way,
 * because no setters exist.
 */
package io.melrevan.virtualapp.bean;

public class MsgCenterUserFeedbackDetailBean {
    private int id;
    private int fid;
    private int uid;
    private String content;
    private long add_time;
    private int source;
    private String icon;
    private String newtime;
    private int view_status;
    private String user_name;

    /**
     * The parameter order is icon, content, newtime, source, add_time, not the field order;
     * swapping two of the three string arguments still compiles but stores the wrong text.
     */
    public MsgCenterUserFeedbackDetailBean(String icon, String content, String newtime, int source,long add_time){
        this.icon = icon;
        this.add_time = add_time;
        this.content = content;
        this.source = source;
        this.newtime = newtime;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getContent() {
        return content;
    }

    public int getFid() {
        return fid;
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

    public int getSource() {
        return source;
    }

    public int getUid() {
        return uid;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getView_status() {
        return view_status;
    }
}
