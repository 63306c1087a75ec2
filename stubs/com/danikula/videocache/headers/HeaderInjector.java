/*
 * Stand-in for the video cache library's (not served) request header injector; the cache
 * settings only hold it.
 */
package com.danikula.videocache.headers;

public interface HeaderInjector {
}
