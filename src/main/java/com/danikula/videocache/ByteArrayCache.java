/*
 * Keeps the whole cached content in one in-memory byte array, which grows by copying into a larger
 * array on each append. available reports the bytes held so far, completion is only a flag set by
 * complete(), and close does nothing. Both fields are volatile, so a reader on another thread sees
 * the latest array and flag.
 */
package com.danikula.videocache;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

public class ByteArrayCache implements Cache {
    private volatile byte[] data;
    private volatile boolean completed;

    public ByteArrayCache() {
        this(new byte[0]);
    }

    public ByteArrayCache(byte[] data) {
        this.data = Preconditions.checkNotNull(data);
    }

    @Override
    public long available() throws ProxyCacheException {
        return data.length;
    }

    @Override
    public void close() throws ProxyCacheException {
    }

    @Override
    public void complete() {
        completed = true;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    @Override
    public void append(byte[] data, int length) throws ProxyCacheException {
        Preconditions.checkNotNull(this.data);
        Preconditions.checkArgument(length >= 0 && length <= data.length);

        // Copies into a new array instead of growing in place: with 10 bytes held, appending 4
        // creates a 14-byte array with the new bytes at positions 10 to 13.
        byte[] extraData = Arrays.copyOf(this.data, this.data.length + length);
        System.arraycopy(data, 0, extraData, this.data.length, length);
        this.data = extraData;
    }

    @Override
    public int read(byte[] buffer, long offset, int length) throws ProxyCacheException {
        // An offset at or past the end reports -1, meaning no data yet.
        if (offset >= data.length) {
            return -1;
        }

        if (offset > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Too long offset for memory cache " + offset);
        }

        ByteArrayInputStream input = new ByteArrayInputStream(data);
        input.skip(offset);
        // Returns at most length bytes, always written from the start of buffer, not at offset.
        return input.read(buffer, 0, length);
    }
}
