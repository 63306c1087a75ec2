package com.danikula.videocache.u;

/**
 * Stand-in for the video cache library's (not served) source info storage; the cache settings
 * only hold it.
 */
public interface c_2 {
}
