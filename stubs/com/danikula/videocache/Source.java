/*
 * Stand-in for the video cache library's (not served) data source read from an offset.
 */
package com.danikula.videocache;

public interface Source {

    /** Open for reading from offset. */
    void open(long offset) throws ProxyCacheException;

    long length() throws ProxyCacheException;

    /** Read into buffer; -1 at the end. */
    int read(byte[] buffer) throws ProxyCacheException;

    void close() throws ProxyCacheException;
}
