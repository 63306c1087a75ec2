/*
 * Single-method callback that delivers one item of type T together with an int status.
 */
package com.bz.bzcloudlibrary;

public interface ValueCallback2<T> {
    void onItem(T bean, int status);
}
