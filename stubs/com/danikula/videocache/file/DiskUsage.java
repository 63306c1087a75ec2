/*
 * Stand-in for the video cache library's (not served) disk usage policy; the cache settings only
 * hold it.
 */
package com.danikula.videocache.file;

public interface DiskUsage {
}
