package org.zendevex.artplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.zendevex.artplayer.ui.callback.PlaybackListener;
import org.zendevex.artplayer.ui.callback.ProgressListener;

/**
 * Base of the views laid over a VideoView. MediaPlayerManager reports the play state and progress
 * of the target's video here; the state hooks onStatePlaying, onStatePrepared, onStateComplete
 * and onStateIdle (idle or error) are for subclasses.
 */
public abstract class AbsControlPanel extends FrameLayout implements PlaybackListener, ProgressListener {

    protected VideoView target;

    public AbsControlPanel(Context context) {
        this(context, null);
    }

    public AbsControlPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsControlPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int resourceId = getResourceId();
        if (resourceId != 0) {
            LayoutInflater.from(context).inflate(resourceId, this, true);
        }
        init(context);
    }

    /**
     * Layout inflated into the panel, or 0 for none.
     */
    protected abstract int getResourceId();

    /**
     * Called once from the constructor, after the layout is inflated.
     */
    protected void init(Context context) {
    }

    public void setTarget(VideoView target) {
        this.target = target;
    }

    public VideoView getTarget() {
        return target;
    }

    /** Playing. */
    public void onStatePlaying() {
    }

    /** Prepared, about to play. */
    public void onStatePrepared() {
    }

    /** Playback completed. */
    public void onStateComplete() {
    }

    /** Idle again: released, or failed. */
    public void onStateIdle() {
    }

    /** The window orientation the target was switched to. */
    public void onScreenOrientationChanged(int screenOrientation) {
    }

    public void enterFullScreen(int screenOrientation) {
        if (target != null) {
            target.enterFullscreen(screenOrientation);
            onScreenOrientationChanged(screenOrientation);
        }
    }

    @Override
    public void onPlayStateChanged(int playState) {
        switch (playState) {
            case VideoView.STATE_PREPARED:
                onStatePrepared();
                break;
            case VideoView.STATE_PLAYING:
                onStatePlaying();
                break;
            case VideoView.STATE_COMPLETE:
                onStateComplete();
                break;
            case VideoView.STATE_IDLE:
            case VideoView.STATE_ERROR:
                onStateIdle();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(int playState, long currentPos, long duration) {
    }

    @Override
    public void onErrorCode(int code) {
    }

    @Override
    public void onBufferChanged(int bufferPercentage) {
    }

    @Override
    public void onBufferProgress(int bufferPercentage, long bufferPosition, long duration) {
    }
}
