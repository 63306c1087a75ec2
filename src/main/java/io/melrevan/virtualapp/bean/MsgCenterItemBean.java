/*
 * A message-center row built in one constructor call from a type, title, content and message
 * count.
 */
package io.melrevan.virtualapp.bean;

public class MsgCenterItemBean {
    private String content;
    private int msgNum;
    private String title;
    private int type;

    /**
     * Arguments come in type, title, content, msgNum order, unlike the field order; no setter
     * changes them later.
     */
    public MsgCenterItemBean(int type, String title, String content, int msgNum) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.msgNum = msgNum;
    }

    public String getContent() {
        return content;
    }

    public int getMsgNum() {
        return msgNum;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }
}
