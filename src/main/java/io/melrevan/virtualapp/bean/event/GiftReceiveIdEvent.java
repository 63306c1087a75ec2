package io.melrevan.virtualapp.bean.event;

/**
 * Posted when a gift has been received: its id and the result code of the receive.
 */
public class GiftReceiveIdEvent {
    private int id;
    private int code;

    public GiftReceiveIdEvent(int id, int code) {
        this.id = id;
        this.code = code;
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }
}
