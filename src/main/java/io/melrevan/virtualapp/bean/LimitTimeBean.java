/*
 * An int time with a select flag; the no-argument constructor leaves time 0 and select false, and
 * only select can change afterwards.
 */
package io.melrevan.virtualapp.bean;

public class LimitTimeBean {
    private int time;
    private boolean select;

    public LimitTimeBean() {
    }

    public LimitTimeBean(int time, boolean select) {
        this.time = time;
        this.select = select;
    }

    public int getTime() {
        return time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
