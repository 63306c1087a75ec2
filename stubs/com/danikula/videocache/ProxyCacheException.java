package com.danikula.videocache;

/**
 * Stand-in for the video cache library's (com.danikula:videocache, not served) cache error.
 */
public class ProxyCacheException extends Exception {

    public ProxyCacheException(String message) {
        super(message);
    }

    public ProxyCacheException(String message, Throwable cause) {
        super(message, cause);
    }
}
