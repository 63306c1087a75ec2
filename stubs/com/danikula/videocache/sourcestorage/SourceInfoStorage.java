/*
 * Stand-in for the video cache library's (not served) source info storage; the cache settings
 * only hold it.
 */
package com.danikula.videocache.sourcestorage;

public interface SourceInfoStorage {
}
