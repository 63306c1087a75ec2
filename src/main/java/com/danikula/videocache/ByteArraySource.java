/*
 * Serves a fixed byte array as a Source. Each open() creates a new stream skipped to the offset,
 * so reading restarts from there. length is the array size, and close does nothing.
 */
package com.danikula.videocache;

import java.io.ByteArrayInputStream;

public class ByteArraySource implements Source {
    private final byte[] data;
    private ByteArrayInputStream stream;

    public ByteArraySource(byte[] data) {
        this.data = data;
    }

    @Override
    public void open(long offset) throws ProxyCacheException {
        stream = new ByteArrayInputStream(data);
        stream.skip(offset);
    }

    @Override
    public long length() throws ProxyCacheException {
        return data.length;
    }

    /**
     * Requires a prior call to open(offset), because before that the stream is null.
     */
    @Override
    public int read(byte[] buffer) throws ProxyCacheException {
        // Returns -1 once the stream has passed the end of the array.
        return stream.read(buffer, 0, buffer.length);
    }

    @Override
    public void close() throws ProxyCacheException {
    }
}
