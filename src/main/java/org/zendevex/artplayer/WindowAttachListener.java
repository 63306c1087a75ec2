package org.zendevex.artplayer;

/**
 * Called when a VideoView is attached to or detached from its window.
 */
public interface WindowAttachListener {
    void onAttachChanged(VideoView videoView);
}
