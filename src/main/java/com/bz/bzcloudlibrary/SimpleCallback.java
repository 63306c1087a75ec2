/*
 * Callback with a single method that signals completion, carrying no result.
 */
package com.bz.bzcloudlibrary;

public interface SimpleCallback {
    void onComplete();
}
