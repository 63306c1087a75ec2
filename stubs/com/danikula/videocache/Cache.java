/*
 * Stand-in for the video cache library's (not served) cache store: bytes appended while a source
 * is downloaded and read back from any offset.
 */
package com.danikula.videocache;

public interface Cache {

    /** Bytes stored so far. */
    long available() throws ProxyCacheException;

    /** Read up to length bytes at offset into buffer; -1 at the end. */
    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    /** Append the first length bytes of data. */
    void append(byte[] data, int length) throws ProxyCacheException;

    void close() throws ProxyCacheException;

    /** Mark the content as complete. */
    void complete() throws ProxyCacheException;

    /** Whether complete() was called. */
    boolean isCompleted();
}
