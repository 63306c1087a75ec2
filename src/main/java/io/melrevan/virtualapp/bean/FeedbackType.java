package io.melrevan.virtualapp.bean;

/**
 * A feedback/report reason from the feedBack endpoint. selected is the local choice state of the
 * game-close feedback list.
 */
public class FeedbackType {
    private int id;
    private int type;
    private String title;
    private String content;
    private boolean selected;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
