/*
 * Data for a title row: an id, a title and an isGoneMore flag, all set by the constructor and
 * changeable through setters. setMore writes the same flag that isGoneMore reads.
 */
package io.melrevan.virtualapp.bean;

public class FindGameTitleBean {
    private String id;
    private String title;
    private boolean isGoneMore;

    public FindGameTitleBean(String id,String title,boolean isGoneMore){
        this.id=id;
        this.title=title;
        this.isGoneMore=isGoneMore;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isGoneMore() {
        return isGoneMore;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores into isGoneMore, so setMore(true) makes isGoneMore() return true.
     */
    public void setMore(boolean more) {
        isGoneMore = more;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
