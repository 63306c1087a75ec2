package org.zendevex.artplayer;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Video container: a TextureView the player draws into, with the control panel on top. The
 * playback itself is done by the shared MediaPlayerManager, for one VideoView at a time.
 */
public class VideoView extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETE = 5;
    public static final int STATE_ERROR = 6;

    public enum WindowType {
        NORMAL,
        LIST,
        FULLSCREEN
    }

    private final TextureView textureView;
    private Surface surface;
    private AbsControlPanel controlPanel;
    private Object dataSourceObject;
    private Object data;
    private boolean mute;
    private WindowType windowType = WindowType.NORMAL;
    private WindowType windowTypeBeforeFullscreen = WindowType.NORMAL;
    private Comparator comparator;
    private WindowAttachListener onWindowAttachedListener;
    private WindowAttachListener onWindowDetachedListener;
    /** Where the view sat before fullscreen moved it into the activity's content. */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    /** True while enterFullscreen or exitFullscreen removes the view from a parent. */
    private boolean moving;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                surface = new Surface(texture);
                MediaPlayerManager.instance().onSurfaceChanged(VideoView.this);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                Surface old = surface;
                surface = null;
                MediaPlayerManager.instance().onSurfaceChanged(VideoView.this);
                if (old != null) {
                    old.release();
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    Surface getSurface() {
        return surface;
    }

    public void setControlPanel(AbsControlPanel controlPanel) {
        if (this.controlPanel != null) {
            removeView(this.controlPanel);
        }
        this.controlPanel = controlPanel;
        if (controlPanel != null) {
            controlPanel.setTarget(this);
            addView(controlPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public AbsControlPanel getControlPanel() {
        return controlPanel;
    }

    /**
     * The url or path to play.
     */
    public void setDataSourceObject(Object dataSourceObject) {
        this.dataSourceObject = dataSourceObject;
    }

    public Object getDataSourceObject() {
        return dataSourceObject;
    }

    /**
     * The item this view shows, handed to the comparator and returned by
     * MediaPlayerManager.getCurrentData() while it plays.
     */
    public Object getData() {
        return data;
    }

    public boolean isMute() {
        return mute;
    }

    /**
     * Sets up the view for a url without playing it.
     */
    public void setUp(String url, WindowType windowType, Object data, boolean mute) {
        this.dataSourceObject = url;
        this.windowType = windowType;
        this.data = data;
        this.mute = mute;
    }

    public void setUp(String url, boolean mute) {
        setUp(url, WindowType.NORMAL, null, mute);
    }

    /**
     * Plays this view's source; a view already playing it continues.
     */
    public void play() {
        MediaPlayerManager.instance().play(this);
    }

    /**
     * Stops and releases the player when it plays for this view.
     */
    public void release() {
        MediaPlayerManager.instance().release(this);
    }

    public void setComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    /**
     * Whether the player already plays what this view shows.
     */
    boolean isCurrentPlaying() {
        MediaPlayerManager manager = MediaPlayerManager.instance();
        if (comparator != null) {
            return comparator.compare(this);
        }
        return manager.getTarget() == this;
    }

    public WindowType getWindowType() {
        return windowType;
    }

    /**
     * Moves this view into the activity's content, full size, in the given orientation.
     */
    public void enterFullscreen(int screenOrientation) {
        Activity activity = ScreenUtils.getActivity(getContext());
        if (activity == null) {
            return;
        }
        if (windowType != WindowType.FULLSCREEN && getParent() instanceof ViewGroup) {
            normalParent = (ViewGroup) getParent();
            normalIndex = normalParent.indexOfChild(this);
            normalParams = getLayoutParams();
            moving = true;
            normalParent.removeView(this);
            moving = false;
            ViewGroup content = activity.findViewById(android.R.id.content);
            content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            windowTypeBeforeFullscreen = windowType;
            windowType = WindowType.FULLSCREEN;
        }
        ScreenUtils.setRequestedOrientation(getContext(), screenOrientation);
    }

    /**
     * Puts the view back where it was before enterFullscreen, in portrait.
     */
    public void exitFullscreen() {
        if (windowType != WindowType.FULLSCREEN) {
            return;
        }
        moving = true;
        ((ViewGroup) getParent()).removeView(this);
        moving = false;
        if (normalParent != null) {
            normalParent.addView(this, normalIndex, normalParams);
            normalParent = null;
        }
        windowType = windowTypeBeforeFullscreen;
        ScreenUtils.setRequestedOrientation(getContext(), ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (controlPanel != null) {
            controlPanel.onScreenOrientationChanged(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void setOnWindowAttachedListener(WindowAttachListener listener) {
        this.onWindowAttachedListener = listener;
    }

    public void setOnWindowDetachedListener(WindowAttachListener listener) {
        this.onWindowDetachedListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (onWindowAttachedListener != null) {
            onWindowAttachedListener.onAttachChanged(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Moving into or out of fullscreen detaches the view too; that keeps playing.
        if (onWindowDetachedListener != null && !moving) {
            onWindowDetachedListener.onAttachChanged(this);
        }
    }
}
