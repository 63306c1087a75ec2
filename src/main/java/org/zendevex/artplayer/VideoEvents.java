package org.zendevex.artplayer;

/**
 * Player event listener types.
 */
public class VideoEvents {

    /**
     * Device orientation changes while a video is shown.
     */
    public interface WindowListener {
        void onPortrait(VideoView player);

        void onLandscape(VideoView player);

        void onReverseLandscape(VideoView player);
    }
}
