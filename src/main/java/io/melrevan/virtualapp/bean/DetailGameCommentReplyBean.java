/*
 * A reply with content, name and an official flag. Content and name can be read and written, while
 * isofficial has only a setter here.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

/**
 * Serializable, so replies can be written out inside DetailBaseCommentBean's childObj list.
 */
public class DetailGameCommentReplyBean implements Serializable {
    private String content;
    private String name;
    private int isofficial;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsofficial(int isofficial) {
        this.isofficial = isofficial;
    }
}
