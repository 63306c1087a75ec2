/*
 * Stand-in for WebRTC (org.webrtc): its native library is Android's and cannot load on the JVM.
 * A plain local stand-in with the members RtcClient calls; it renders, captures and transmits nothing.
 */
package org.webrtc;

import java.nio.ByteBuffer;

/**
 * A channel opens when its peer connection has both descriptions. Sends on an open channel are
 * counted (the stats report them) and go nowhere else.
 */
public class DataChannel {
    public static class Init {
        public boolean ordered = true;
        public int maxRetransmitTimeMs = -1;
        public int maxRetransmits = -1;
        public String protocol = "";
        public boolean negotiated;
        public int id = -1;
    }

    public static class Buffer {
        public final ByteBuffer data;
        public final boolean binary;

        public Buffer(ByteBuffer data, boolean binary) {
            this.data = data;
            this.binary = binary;
        }
    }

    public interface Observer {
        void onBufferedAmountChange(long previousAmount);

        void onStateChange();

        void onMessage(Buffer buffer);
    }

    public enum State { CONNECTING, OPEN, CLOSING, CLOSED }

    private final String label;
    private final int id;
    private Observer observer;
    private volatile State state = State.CONNECTING;
    private long messagesSent;
    private long bytesSent;

    DataChannel(String label, int id) {
        this.label = label;
        this.id = id;
    }

    public void registerObserver(Observer observer) {
        this.observer = observer;
    }

    public void unregisterObserver() {
        observer = null;
    }

    public String label() {
        return label;
    }

    public int id() {
        return id;
    }

    public State state() {
        return state;
    }

    public long bufferedAmount() {
        return 0;
    }

    public synchronized boolean send(Buffer buffer) {
        if (state != State.OPEN) {
            return false;
        }
        messagesSent++;
        bytesSent += buffer.data.remaining();
        return true;
    }

    public void close() {
        setState(State.CLOSED);
    }

    public void dispose() {
        state = State.CLOSED;
        observer = null;
    }

    synchronized long messagesSent() {
        return messagesSent;
    }

    synchronized long bytesSent() {
        return bytesSent;
    }

    void setState(State newState) {
        if (state == newState || state == State.CLOSED) {
            return;
        }
        state = newState;
        Observer o = observer;
        if (o != null) {
            o.onStateChange();
        }
    }
}
