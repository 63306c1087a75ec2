package com.briteto.jyengine.storage;

/**
 * Holds the sender of storage frames; RtcClient sets it once the file data channel is open.
 */
public class UsbManager {

    public interface Sender {
        boolean send(byte[] data);
    }

    private static volatile UsbManager sInstance;
    private Sender sender;

    public static UsbManager get() {
        if (sInstance == null) {
            synchronized (UsbManager.class) {
                if (sInstance == null) {
                    sInstance = new UsbManager();
                }
            }
        }
        return sInstance;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }
}
