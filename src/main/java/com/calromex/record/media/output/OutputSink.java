/*
 * Base frame sink: processFrame returns false and reset does nothing here, while setBufferSize
 * stores bufferSize for subclasses to read.
 */
package com.calromex.record.media.output;

public class OutputSink {

    protected int bufferSize;

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    public boolean processFrame(byte[] originalBuff, byte[] targetBuff, long presentationTimeMs) {
        return false;
    }

    public void reset() {
    }
}
