package org.zendevex.artplayer.ui.callback;

/**
 * Progress listener a screen hands to the control panel to show its own progress bar.
 */
public interface b_2 {
    /** Buffered percentage. */
    void a(int progress);

    /** Played percentage, position and duration in milliseconds. */
    void b(int progress, long position, long duration);

    /** Visibility for the external progress bar: View.VISIBLE while a video is shown, else GONE. */
    void c(int state);
}
