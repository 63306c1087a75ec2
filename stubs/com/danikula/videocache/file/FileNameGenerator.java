/*
 * Stand-in for the video cache library's (not served) cache file name generator.
 */
package com.danikula.videocache.file;

public interface FileNameGenerator {

    /** File name for a url. */
    String generate(String url);
}
