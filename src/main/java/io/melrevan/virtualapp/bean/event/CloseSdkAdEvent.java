/*
 * Event carrying one int type. setType returns this, so an event can be created and its type set
 * in one expression.
 */
package io.melrevan.virtualapp.bean.event;

public class CloseSdkAdEvent {
    /**
     * This is the only named type value. The setter does not limit type to it.
     */
    public static final int RESUME_BLACK_TOP_ACTIVITY = 1;
    private int type;

    public int getType() {
        return this.type;
    }

    public CloseSdkAdEvent setType(int type) {
        this.type = type;
        return this;
    }
}
