package com.danikula.videocache.t;

/**
 * Stand-in for the video cache library's (not served) request header injector; the cache
 * settings only hold it.
 */
public interface b_2 {
}
