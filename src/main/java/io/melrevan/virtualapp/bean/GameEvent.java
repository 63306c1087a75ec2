/*
 * Holds one timeline event for a game: time text, content and two int flags. Getters use camelCase
 * while setters keep the underscore field names.
 */
package io.melrevan.virtualapp.bean;

public class GameEvent {

    private String event_time;
    private String content;
    /**
     * is_future and is_top are returned as raw ints. No boolean view is offered, so callers
     * compare the values themselves.
     */
    private int is_future;
    private int is_top;

    public String getEventTime() {
        return event_time;
    }

    public String getContent() {
        return content;
    }

    public int getIsFuture() {
        return is_future;
    }

    public int getIsTop() {
        return is_top;
    }

    public void setEvent_time(String event_time) {
        this.event_time = event_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_future(int is_future) {
        this.is_future = is_future;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }
}
