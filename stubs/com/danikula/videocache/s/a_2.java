package com.danikula.videocache.s;

/**
 * Stand-in for the video cache library's (not served) disk usage policy; the cache settings only
 * hold it.
 */
public interface a_2 {
}
