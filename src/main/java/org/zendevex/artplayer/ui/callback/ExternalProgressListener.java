package org.zendevex.artplayer.ui.callback;

/**
 * Progress listener a screen hands to the control panel to show its own progress bar.
 */
public interface ExternalProgressListener {
    /** Buffered percentage. */
    void onBufferChanged(int progress);

    /** Played percentage, position and duration in milliseconds. */
    void onProgressChanged(int progress, long position, long duration);

    /** Visibility for the external progress bar: View.VISIBLE while a video is shown, else GONE. */
    void onProgressVisibilityChanged(int state);
}
