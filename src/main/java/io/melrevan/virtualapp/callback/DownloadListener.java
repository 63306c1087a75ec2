/*
 * Callback for a download's start, its int progress and an error message.
 */
package io.melrevan.virtualapp.callback;

public interface DownloadListener {
    void onStart();

    void onProgress(int progress);

    void onError(String message);
}
