/*
 * One sign-in item: shanbNum as a string, an integer state whose values are not defined here, and
 * a last-item flag.
 */
package io.melrevan.virtualapp.bean;

public class TaskSignItemBean {
    private String shanbNum;
    private int state;
    private boolean last;

    public String getShanbNum() {
        return shanbNum;
    }

    public int getState() {
        return state;
    }

    public boolean isLast() {
        return last;
    }
}
