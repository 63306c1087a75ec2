package org.zendevex.artplayer;

/**
 * Decides whether a VideoView shows what the player is already playing, so a repeated play call
 * on it continues instead of restarting.
 */
public interface Comparator {
    boolean compare(VideoView videoView);
}
