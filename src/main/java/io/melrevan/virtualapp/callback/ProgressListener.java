/*
 * Callback that takes a message with an int code, plus a completion signal.
 */
package io.melrevan.virtualapp.callback;

public interface ProgressListener {
    void onMessage(String message, int code);

    void onComplete();
}
