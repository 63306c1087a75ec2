/*
 * Maps orientation events to the video window state: portrait leaves fullscreen, and either
 * landscape side enters fullscreen through the player's control panel.
 */
package org.zendevex.artplayer.ui.callback;

import android.content.pm.ActivityInfo;

import org.zendevex.artplayer.AbsControlPanel;
import org.zendevex.artplayer.ScreenUtils;
import org.zendevex.artplayer.VideoEvents;
import org.zendevex.artplayer.VideoView;

public class WindowStateListener implements VideoEvents.WindowListener {
    @Override
    public void onPortrait(VideoView player) {
        // Only a fullscreen window is exited; other window types stay unchanged.
        if (player.getWindowType() == VideoView.WindowType.FULLSCREEN) {
            player.exitFullscreen();
        }
    }

    @Override
    public void onLandscape(VideoView player) {
        // A null player or control panel ends the call without entering fullscreen.
        if (player == null) return;
        final AbsControlPanel controlPanel = player.getControlPanel();
        if (controlPanel == null) return;
        controlPanel.enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onReverseLandscape(VideoView player) {
        if (player == null) return;
        final AbsControlPanel controlPanel = player.getControlPanel();
        if (controlPanel == null) return;
        controlPanel.enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        // After entering fullscreen in reverse landscape, the requested orientation is set to
        // sensor landscape, which lets the screen rotate between both landscape sides.
        ScreenUtils.setRequestedOrientation(player.getContext(), ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
