package io.melrevan.virtualapp.bean.event;

/**
 * The app update dialog changed state.
 */
public class UpdateDialogStateEvent {
    private final int state;

    public UpdateDialogStateEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
