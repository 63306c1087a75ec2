/*
 * A single-method callback that delivers one value of type T.
 */
package io.melrevan.virtualapp.ui.common;

public interface ValueCallback2<T> {
    void onResult(T value);
}
