package io.melrevan.virtualapp.bean;

import java.io.Serializable;

/**
 * The last home activity dialog shown, kept in the disk cache: its id, how often it was shown and
 * the day (yyyy-MM-dd) it was shown on.
 */
public class HomeActiveRecordBean implements Serializable {
    private int id;
    private int showCount;
    private String showDay;

    public HomeActiveRecordBean(int id, int showCount, String showDay) {
        this.id = id;
        this.showCount = showCount;
        this.showDay = showDay;
    }

    public int getId() {
        return id;
    }

    public int getShowCount() {
        return showCount;
    }

    public String getShowDay() {
        return showDay;
    }

    public void setShowDay(String showDay) {
        this.showDay = showDay;
    }
}
