package com.briteto.jyengine.rtc;

/**
 * An input packet waiting in RtcClient's resend queue; count is how often it was sent.
 */
public class InputData {
    public byte[] array;
    public int count;
    public long time;

    public InputData(byte[] array, long time) {
        this.array = array;
        this.time = time;
    }
}
