package org.zendevex.artplayer;

/**
 * Called when a VideoView is attached to or detached from its window.
 */
public interface g {
    void a(VideoView videoView);
}
