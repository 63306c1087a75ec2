/*
 * Callback with four no-argument hooks: show, hide, pause and resume.
 */
package io.melrevan.virtualapp.callback;

public interface LifecycleListener {
    void onShow();

    void onHide();

    void onPause();

    void onResume();
}
