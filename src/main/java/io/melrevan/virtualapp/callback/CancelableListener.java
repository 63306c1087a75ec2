/*
 * Callback pair with one method for acceptance and one for cancellation.
 */
package io.melrevan.virtualapp.callback;

public interface CancelableListener {
    void onAccept();

    void onCancel();
}
