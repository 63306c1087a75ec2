package io.melrevan.virtualapp.bean;

import java.io.Serializable;

/**
 * The home activity float's state, kept in the disk cache: the activity group (id), the activity
 * of that group shown last (activeId) and the mode; mode 1 keeps the shown activity.
 */
public class HomeFloatActiveRecordBean implements Serializable {
    private int id;
    private int activeId;
    private int mode;

    public HomeFloatActiveRecordBean(int id, int activeId) {
        this.id = id;
        this.activeId = activeId;
    }

    public int getId() {
        return id;
    }

    public int getActiveId() {
        return activeId;
    }

    public void setActiveId(int activeId) {
        this.activeId = activeId;
    }

    public int getMode() {
        return mode;
    }
}
