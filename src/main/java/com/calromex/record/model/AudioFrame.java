/*
 * Audio buffer record: the constructor allocates data with exactly size bytes and sets format, and
 * enabled starts true.
 */
package com.calromex.record.model;

public class AudioFrame {

    public int format = -1;

    public byte[] data;

    public int size;

    public boolean enabled = true;

    public AudioFrame(int format, int size) {
        this.format = format;
        data = new byte[size];
        this.size = size;
    }

}
