/*
 * Stand-in for the video cache library's (not served) cache file name generator.
 */
package com.danikula.videocache.s;

public interface c_2 {

    /** File name for a url. */
    String a(String url);
}
