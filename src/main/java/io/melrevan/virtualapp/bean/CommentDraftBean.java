/*
 * Mutable draft holding comment text plus a list of picture paths. Both are replaceable through
 * setters, and the list is stored by reference and may be null.
 */
package io.melrevan.virtualapp.bean;

import java.util.List;

public class CommentDraftBean {
    private String content;
    private List<String> picsPathList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getPicsPathList() {
        return picsPathList;
    }

    public void setPicsPathList(List<String> picsPathList) {
        this.picsPathList = picsPathList;
    }
}
