/*
 * Shows a video's state over a VideoView and turns taps into calls on the shared
 * MediaPlayerManager. init finds the views in the layout named by getResourceId and wires the
 * start, fullscreen and seek handlers. Player callbacks arrive through onPlayStateChanged,
 * onProgressChanged and onBufferChanged, which update the views and repeat each value to an
 * optional external listener. The duration kept from the latest progress callback is what turns a
 * seek-bar percentage back into milliseconds.
 */
package org.zendevex.artplayer.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gelaiyun.cloud.R;

import java.util.Locale;

import org.zendevex.artplayer.AbsControlPanel;
import org.zendevex.artplayer.MediaPlayerManager;
import org.zendevex.artplayer.VideoView;
import org.zendevex.artplayer.ui.callback.ExternalProgressListener;

/**
 * Standard control panel: cover, play/pause button, loading indicator, seek bar with times and a
 * fullscreen button. A screen can follow the progress through an external listener.
 */
public class ControlPanel extends AbsControlPanel {

    private ImageView videoCover;
    private ImageView startButton;
    private ProgressBar loading;
    private SeekBar seekBar;
    private TextView currentText;
    private TextView totalText;
    private ExternalProgressListener externalProgressListener;
    /**
     * Last duration in milliseconds from onProgressChanged; it stays 0 until the first callback,
     * so an earlier seek goes to position 0.
     */
    private long duration;

    public ControlPanel(Context context) {
        super(context, null, 0);
    }

    @Override
    protected int getResourceId() {
        return R.layout.artplayer_control_panel;
    }

    @Override
    protected void init(Context context) {
        videoCover = findViewById(R.id.video_cover);
        startButton = findViewById(R.id.artplayer_start);
        loading = findViewById(R.id.artplayer_loading);
        seekBar = findViewById(R.id.artplayer_seek);
        currentText = findViewById(R.id.artplayer_current);
        totalText = findViewById(R.id.artplayer_total);
        startButton.setOnClickListener(v -> {
            if (target == null) {
                return;
            }
            // Pauses only when the manager plays for this panel's own view; any other state, or
            // another view being the target, falls to play(), which starts this view's source or
            // lets it continue.
            if (MediaPlayerManager.instance().getTarget() == target
                    && MediaPlayerManager.instance().getState() == VideoView.STATE_PLAYING) {
                MediaPlayerManager.instance().pause();
            } else {
                target.play();
            }
        });
        findViewById(R.id.artplayer_fullscreen).setOnClickListener(v -> {
            if (target == null) {
                return;
            }
            // Toggles on the view's window type: a fullscreen view goes back to its old parent,
            // any other asks for sensor landscape.
            if (target.getWindowType() == VideoView.WindowType.FULLSCREEN) {
                target.exitFullscreen();
            } else {
                enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeks only while the manager plays for this view, so a panel on an idle view
                // never moves another video. The percent is turned back with long math: a duration
                // of 200000 ms at progress 25 seeks to 50000 ms.
                if (target != null && MediaPlayerManager.instance().getTarget() == target) {
                    MediaPlayerManager.instance().seekTo(duration * bar.getProgress() / 100);
                }
            }
        });
    }

    public void setExternalProgressListener(ExternalProgressListener externalProgressListener) {
        this.externalProgressListener = externalProgressListener;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        boolean playing = playState == VideoView.STATE_PLAYING;
        // Idle, complete and error show the cover; preparing, prepared, playing and paused hide it
        // and make the external progress bar visible. The spinner appears only while preparing.
        boolean shown = playing || playState == VideoView.STATE_PAUSED || playState == VideoView.STATE_PREPARING
                || playState == VideoView.STATE_PREPARED;
        videoCover.setVisibility(shown ? GONE : VISIBLE);
        loading.setVisibility(playState == VideoView.STATE_PREPARING ? VISIBLE : GONE);
        startButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        if (externalProgressListener != null) {
            externalProgressListener.onProgressVisibilityChanged(shown ? VISIBLE : GONE);
        }
        super.onPlayStateChanged(playState);
    }

    @Override
    public void onProgressChanged(int playState, long currentPos, long duration) {
        this.duration = duration;
        // Percentage of the duration, 0 while the duration is zero or unknown so nothing divides
        // by zero; 30000 of 120000 ms gives 25.
        int progress = duration > 0 ? (int) (currentPos * 100 / duration) : 0;
        seekBar.setProgress(progress);
        currentText.setText(format(currentPos));
        totalText.setText(format(duration));
        if (externalProgressListener != null) {
            externalProgressListener.onProgressChanged(progress, currentPos, duration);
        }
    }

    @Override
    public void onBufferChanged(int bufferPercentage) {
        // Buffering is drawn as the seek bar's secondary progress, on the same percent scale as
        // the played part.
        seekBar.setSecondaryProgress(bufferPercentage);
        if (externalProgressListener != null) {
            externalProgressListener.onBufferChanged(bufferPercentage);
        }
    }

    /**
     * Detaches the panel from the screen that is closing.
     */
    public void clearListeners() {
        // Dropping the external listener and the start and seek handlers stops the closing screen
        // from receiving progress or acting on taps.
        externalProgressListener = null;
        startButton.setOnClickListener(null);
        seekBar.setOnSeekBarChangeListener(null);
    }

    private static String format(long ms) {
        // Whole seconds, truncated, shown as minutes and seconds with no hour field: 3725000 ms
        // gives 62:05.
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
