package com.briteto.jyengine.input.handle;

/**
 * One input slot of the session (pad, keyboard, touch, ...) and the local device that last fed
 * it; -1 while none has.
 */
public class GameHandle {
    private int devicedId = -1;

    public int getDevicedId() {
        return devicedId;
    }

    public void setDevicedId(int devicedId) {
        this.devicedId = devicedId;
    }
}
