/*
 * A Serializable comment record whose reply list starts as an empty ArrayList, so getChildObj
 * returns a usable list unless something outside sets the field to null. Most fields are read-only
 * here. Content, good, icon, id, name, attachments, reply count and score also have setters, and
 * the edit flag has only a setter. good and score are kept as strings, while replyCount is an int.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A game comment as listed on the game detail page and passed between the comment screens (as a
 * Serializable extra).
 */
public class DetailBaseCommentBean implements Serializable {
    /**
     * Reply entries are Serializable too, so the list can travel with the comment.
     */
    private List<DetailGameCommentReplyBean> childObj = new ArrayList<>();
    private String content;
    private String gameDurationText;
    private String good;
    private String icon;
    private String id;
    private int isofficial;
    private int memberStatus;
    private String name;
    /**
     * Serializing a comment whose attachment list has entries needs each NewAttachment to be
     * Serializable, since Java serialization writes every element.
     */
    private List<NewAttachment> newattachment;
    private String nightTimeMsg;
    private String phoneModel;
    private String posttime;
    private int replyCount;
    private String score;
    private String useid;
    private boolean editComment;

    /**
     * Returns the live list, so a caller that adds or removes replies changes this comment.
     */
    public List<DetailGameCommentReplyBean> getChildObj() {
        return childObj;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGameDurationText() {
        return gameDurationText;
    }

    public String getGood() {
        return good;
    }

    public void setGood(String good) {
        this.good = good;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsofficial() {
        return isofficial;
    }

    public int getMemberStatus() {
        return memberStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter and setter spell the name differently (getNewAttachment, setNewattachment); each
     * must be called as written.
     */
    public List<NewAttachment> getNewAttachment() {
        return newattachment;
    }

    public void setNewattachment(List<NewAttachment> newattachment) {
        this.newattachment = newattachment;
    }

    public String getNightTimeMsg() {
        return nightTimeMsg;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPosttime() {
        return posttime;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUseid() {
        return useid;
    }

    public void setEditComment(boolean editComment) {
        this.editComment = editComment;
    }
}
