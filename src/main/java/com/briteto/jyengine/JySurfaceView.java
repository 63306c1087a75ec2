package com.briteto.jyengine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;

/**
 * The game video surface; WhaleCloud hands it the remote video track. Frames are not drawn here
 * (the WebRTC stand-in delivers none).
 */
public class JySurfaceView extends SurfaceView implements VideoSink {

    public enum ScaleType {
        ASPECT_FIT, ASPECT_FILL, ASPECT_FULL_SCREEN
    }

    private ScaleType scaleType = ScaleType.ASPECT_FIT;
    private int frameRotation;
    private boolean released;

    public JySurfaceView(Context context) {
        super(context);
    }

    public JySurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void jySetScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
        requestLayout();
    }

    public ScaleType getScaleType() {
        return scaleType;
    }

    public void setFrameRotation(int rotation) {
        this.frameRotation = rotation;
    }

    public int getFrameRotation() {
        return frameRotation;
    }

    @Override
    public void onFrame(VideoFrame frame) {
    }

    public void release() {
        released = true;
        if (JyConfig.getInstance().mRemoteRenderer == this) {
            JyConfig.getInstance().mRemoteRenderer = null;
        }
    }
}
