/*
 * Callback for play-state changes, progress updates with position and duration, and error codes.
 */
package org.zendevex.artplayer.ui.callback;

public interface PlaybackListener {

    void onPlayStateChanged(final int playState);

    void onProgressChanged(final int playState, final long currentPos, final long duration);
    
    void onErrorCode(int code);
}
