/*
 * Three-way callback of confirm, retry or cancel, each taking no arguments.
 */
package io.melrevan.virtualapp.callback;

public interface ConfirmListener {
    void onConfirm();

    void onRetry();

    void onCancel();
}
