/*
 * Keeps a single MediaPlayer and the VideoView it plays for, so starting another view either hands
 * over or replaces that one player. play either continues the current video, moving it to the new
 * view's surface, or builds a fresh player. Every state change goes through setState, which tells
 * the target's panel and starts or stops a progress poll on the main thread. While a video plays,
 * an orientation listener turns device rotation into fullscreen changes through a window listener.
 * releasePlayer tears all of this down and reports idle to the last panel.
 */
package org.zendevex.artplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.OrientationEventListener;

import org.zendevex.artplayer.ui.callback.WindowStateListener;

import java.io.File;

/**
 * The one platform MediaPlayer shared by every VideoView. It plays for one target view at a time
 * and reports state, progress and buffering to the target's control panel.
 */
public class MediaPlayerManager {

    private static final String TAG = "MediaPlayerManager";
    private static final long PROGRESS_INTERVAL_MS = 500;

    private static volatile MediaPlayerManager instance;

    /**
     * Double-checked locking on the volatile field creates at most one instance, even when first
     * called from several threads.
     */
    public static MediaPlayerManager instance() {
        if (instance == null) {
            synchronized (MediaPlayerManager.class) {
                if (instance == null) {
                    instance = new MediaPlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Directory for cached video data (the video cache's root), as a path.
     */
    public static String getVideoCachePath(Context context) {
        File dir = context.getExternalCacheDir();
        // When the external cache is not available, the internal cache dir is used instead.
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, "video-cache").getAbsolutePath();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private VideoView target;
    private Object currentData;
    private int state = VideoView.STATE_IDLE;
    private int bufferPercentage;
    private boolean looping;
    private boolean mute;
    /** Turns the device while a video plays into fullscreen changes of its view. */
    private final VideoEvents.WindowListener windowListener = new WindowStateListener();
    private OrientationEventListener orientationListener;
    private int lastOrientation = -1;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // setState removes this poll on every change and posts it again only on entering
            // playing; the poll then repeats every 500 ms.
            if (player != null && (state == VideoView.STATE_PLAYING || state == VideoView.STATE_PAUSED)) {
                long position = player.getCurrentPosition();
                long duration = player.getDuration();
                AbsControlPanel panel = panel();
                if (panel != null) {
                    panel.onProgressChanged(state, position, duration);
                    // The buffered position is derived from the percentage: a 120000 ms video at
                    // 25 percent gives 30000 ms.
                    panel.onBufferProgress(bufferPercentage, duration * bufferPercentage / 100, duration);
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoView getTarget() {
        return target;
    }

    public int getState() {
        return state;
    }

    /**
     * The data of the view being played (VideoView.getData()), or null.
     */
    public Object getCurrentData() {
        return currentData;
    }

    /** Loop the videos started from now on. */
    public void setLooping(boolean looping) {
        this.looping = looping;
        // The current player is updated too, and each new player copies the flag in play.
        if (player != null) {
            player.setLooping(looping);
        }
    }

    /** Mute the player; a view set up muted is muted either way. */
    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    /**
     * Plays the view's source. The same view, or one its comparator matches with the current
     * video, continues (a paused video resumes) instead of restarting.
     */
    void play(VideoView view) {
        Object source = view.getDataSourceObject();
        // No source means no change at all: the current video keeps playing.
        if (source == null) {
            return;
        }
        // An errored player is never reused; a new one is built even for the same view.
        if (player != null && state != VideoView.STATE_ERROR && (target == view || view.isCurrentPlaying())) {
            if (target != view) {
                switchTarget(view);
            }
            // A preparing or playing video is left as is; only paused or completed videos restart.
            if (state == VideoView.STATE_PAUSED || state == VideoView.STATE_COMPLETE) {
                player.start();
                setState(VideoView.STATE_PLAYING);
            }
            return;
        }
        // In any other case the current player is dropped, which reports idle to the old panel
        // before the new target is set.
        releasePlayer();
        target = view;
        currentData = view.getData();
        listenOrientation(view.getContext());
        player = new MediaPlayer();
        player.setLooping(looping);
        // On every fresh start the panel sees prepared and then playing, in that order.
        player.setOnPreparedListener(mp -> {
            setState(VideoView.STATE_PREPARED);
            mp.start();
            setState(VideoView.STATE_PLAYING);
        });
        player.setOnCompletionListener(mp -> {
            // A looping player keeps its playing state at the end of each loop.
            if (!looping) {
                setState(VideoView.STATE_COMPLETE);
            }
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            bufferPercentage = percent;
            AbsControlPanel panel = panel();
            if (panel != null) {
                panel.onBufferChanged(percent);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "play error " + what + ", " + extra);
            AbsControlPanel panel = panel();
            if (panel != null) {
                panel.onErrorCode(what);
            }
            setState(VideoView.STATE_ERROR);
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            return true;
        });
        try {
            String path = source.toString();
            Uri uri = Uri.parse(path);
            // A string without a scheme, such as an absolute file path, is passed as a path;
            // anything with a scheme goes through the context-aware Uri overload.
            if (uri.getScheme() == null) {
                player.setDataSource(path);
            } else {
                player.setDataSource(view.getContext(), uri);
            }
            // The surface may not exist yet; onSurfaceChanged sets it once the view has one.
            if (view.getSurface() != null) {
                player.setSurface(view.getSurface());
            }
            applyVolume();
            setState(VideoView.STATE_PREPARING);
            player.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "play error " + e.getMessage());
            // The failed player is kept until the next release or play replaces it.
            setState(VideoView.STATE_ERROR);
        }
    }

    private void switchTarget(VideoView view) {
        AbsControlPanel old = panel();
        // The old panel is read before target changes. Afterwards the old panel is told idle and
        // the new one gets the current state, while the progress poll goes on reporting to the new
        // panel.
        target = view;
        currentData = view.getData();
        player.setSurface(view.getSurface());
        // Volume is applied again because mute can differ from view to view.
        applyVolume();
        if (old != null) {
            old.onPlayStateChanged(VideoView.STATE_IDLE);
        }
        AbsControlPanel panel = panel();
        if (panel != null) {
            panel.onPlayStateChanged(state);
        }
    }

    void onSurfaceChanged(VideoView view) {
        // Surface changes from views that are not the target are ignored.
        if (player != null && view == target) {
            player.setSurface(view.getSurface());
        }
    }

    /**
     * Releases the player when it plays for this view.
     */
    void release(VideoView view) {
        if (view == target) {
            releasePlayer();
        }
    }

    /** Pauses the playing video. */
    public void pause() {
        // Only a playing video pauses. A call while preparing is ignored, and playback then starts
        // when preparation ends.
        if (player != null && state == VideoView.STATE_PLAYING) {
            player.pause();
            setState(VideoView.STATE_PAUSED);
        }
    }

    /**
     * Releases the player when its view belongs to the given (closing) screen, or has none.
     */
    public void releaseForScreen(Context context) {
        // Example: closing activity A releases the player if its target lives in A, and leaves a
        // target in activity B playing.
        if (target == null || ScreenUtils.getActivity(target.getContext()) == ScreenUtils.getActivity(context)) {
            releasePlayer();
        }
    }

    public void seekTo(long position) {
        // Seeking is allowed only after preparation: in the prepared, playing, paused or completed
        // state.
        if (player != null && state != VideoView.STATE_IDLE && state != VideoView.STATE_PREPARING
                && state != VideoView.STATE_ERROR) {
            player.seekTo((int) position);
        }
    }

    private void listenOrientation(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int degrees) {
                // Rotation only matters while playing; paused or completed videos ignore it.
                if (degrees == ORIENTATION_UNKNOWN || target == null || state != VideoView.STATE_PLAYING) {
                    return;
                }
                // 0 portrait, 90 reverse landscape, 270 landscape, each with a 30 degree margin
                int orientation;
                // The gaps between bands, such as 30 to 60 degrees, and upside-down angles near
                // 180 are ignored, so a device held near a boundary does not flip back and forth.
                // Example: 75 degrees gives 90, which means reverse landscape.
                if (degrees < 30 || degrees > 330) {
                    orientation = 0;
                } else if (degrees > 60 && degrees < 120) {
                    orientation = 90;
                } else if (degrees > 240 && degrees < 300) {
                    orientation = 270;
                } else {
                    return;
                }
                // Each band is reported once, until another band is entered.
                if (orientation == lastOrientation) {
                    return;
                }
                lastOrientation = orientation;
                if (orientation == 0) {
                    windowListener.onPortrait(target);
                } else if (orientation == 90) {
                    windowListener.onReverseLandscape(target);
                } else {
                    windowListener.onLandscape(target);
                }
            }
        };
        // On devices with no usable sensor the listener is left disabled.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        lastOrientation = -1;
        if (player != null) {
            // Listeners are removed before release, so no late callback changes state after the
            // player is gone.
            player.setOnPreparedListener(null);
            player.setOnCompletionListener(null);
            player.setOnBufferingUpdateListener(null);
            player.setOnErrorListener(null);
            player.release();
            player = null;
        }
        bufferPercentage = 0;
        currentData = null;
        if (target != null) {
            // Idle is reported while target is still set, so its panel receives it; the assignment
            // below covers the case with no target.
            setState(VideoView.STATE_IDLE);
            target = null;
        }
        state = VideoView.STATE_IDLE;
    }

    private void applyVolume() {
        if (player != null) {
            // Example: with global mute off and the view muted, the volume is 0; with both off, it
            // is 1.
            float volume = mute || (target != null && target.isMute()) ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    private AbsControlPanel panel() {
        return target == null ? null : target.getControlPanel();
    }

    private void setState(int state) {
        this.state = state;
        AbsControlPanel panel = panel();
        if (panel != null) {
            panel.onPlayStateChanged(state);
        }
        // Any queued poll is removed first, so entering playing twice never runs two polls.
        handler.removeCallbacks(progressTask);
        if (state == VideoView.STATE_PLAYING) {
            handler.post(progressTask);
        }
    }
}
