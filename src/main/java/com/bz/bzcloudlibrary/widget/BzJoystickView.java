/*
 * Draws a handle bitmap inside a square view and turns a dragged finger into a joystick offset
 * reported to a listener. onLayout derives every size from the measured width, with the handle at
 * half of it, and decodes and scales the image, so onDraw depends on a layout pass having run.
 * onTouchEvent moves the handle toward the first pointer, keeps it inside the view's circle and
 * snaps it back on release. It reports the offset normalised to [-1, 1] on each axis, and the
 * first touch after a release also triggers onVibrator.
 */
package com.bz.bzcloudlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bz.bzcloudlibrary.R;
import com.briteto.common.util.LogUtil;

public class BzJoystickView extends View {
    /**
     * Null until the first onLayout decodes and scales the image.
     */
    public Bitmap handleBitmap;

    private int center;
    public int viewSize;
    public int handleSize;
    public int maxOffset;
    public int moveThreshold;
    public float handleX;
    public float handleY;
    public float lastTouchX;
    public float lastTouchY;
    public float anchorX;
    public float anchorY;
    public float centerX;
    public float centerY;
    public Context context;
    private int imageResId;
    public Paint paint = new Paint();
    private boolean pressed;
    private final String tag = "BzJoystickView";
    public OnJoystickListener listener;

    public BzJoystickView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Delegates to the three-argument constructor, which reads the src attribute into imageResId.
     */
    public BzJoystickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        paint = new Paint();
        this.context = context;
    }

    /**
     * Positions are the handle's top-left corner, not its centre: for viewSize 200, center is 100
     * and handleSize 100, so the rest position is 50 on both axes and centerX/centerY hold that
     * corner.
     */
    private void initHandlePosition() {
        Bitmap temp = BitmapFactory.decodeResource(context.getResources(), imageResId);
        handleBitmap = scaleBitmap(temp, handleSize, handleSize);
        center = viewSize / 2;
        handleY = handleX = centerX = centerY = lastTouchX = lastTouchY = center - handleSize / 2;
        maxOffset = viewSize - handleSize;
    }


    public BzJoystickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.JoystickView, defStyleAttr, 0);
        imageResId = a.getResourceId(R.styleable.JoystickView_src, 0);
        a.recycle();
    }

    /**
     * Keeps the handle's centre on the touch point while the handle stays inside the view's
     * inscribed circle. With viewSize 200, a touch at (190, 100) is 90 from the centre and 90 + 50
     * > 100, so the handle is pulled back along that direction to maxDistance 50, giving handleX
     * 100 and handleY 50. A touch exactly at the centre returns early and leaves the previous
     * position.
     */
    private void updateHandlePosition(float x, float y) {
        float dx = x - center;
        float dy = y - center;
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance == 0) return;
        float dxNorm = dx / distance;
        float dyNorm = dy / distance;
        float maxDistance = (center - handleSize / 2);
        if (distance + handleSize / 2 <= center) {
            handleX = x - handleSize / 2;
            handleY = y - handleSize / 2;
        } else {
            handleX = center + dxNorm * maxDistance - handleSize / 2;
            handleY = center + dyNorm * maxDistance - handleSize / 2;
        }
    }

    /**
     * x and y use independent factors, so the aspect ratio is not kept; the filter flag smooths
     * the scaled result.
     */
    public Bitmap scaleBitmap(Bitmap srcBitmap, int toWidth, int toHeight) {
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        float sx = ((float) toWidth / srcWidth);
        float sy = ((float) toHeight / srcHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        return Bitmap.createBitmap(srcBitmap, 0, 0, srcWidth, srcHeight, matrix, true);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.RED); // 设置画笔颜色
        canvas.drawBitmap(handleBitmap, handleX,
                handleY, paint);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Handle size and move threshold come from the width only; the height is not consulted.
        viewSize = getMeasuredWidth();
        handleSize = viewSize / 2;
        moveThreshold = viewSize / 6;
        initHandlePosition();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Up, pointer up and cancel return the handle to its rest corner; every other action,
        // moves included, follows pointer 0.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            handleX = centerX;
            handleY = centerY;
            pressed = false;
        } else {
            if (!pressed) {
                pressed = true;
                if (listener != null) {
                    listener.onVibrator();
                }
            }
            updateHandlePosition(event.getX(0), event.getY(0));
            if (handleX < 0) {
                handleX = 0;
            }
            if (handleY < 0) {
                handleY = 0;
            }
        }
        if (listener != null) {
            // Divides the corner offset by the rest position: with rest 50 and handleX 100, x is
            // (100 - 50) / 50 = 1. The clamps below keep both values within [-1, 1].
            float x = (handleX - centerX) / centerX;
            float y = (handleY - centerY) / centerY;
            if (x > 1) {
                x = 1;
            }
            if (x < -1) {
                x = -1;
            }
            if (y > 1) {
                y = 1;
            }
            if (y < -1) {
                y = -1;
            }

            LogUtil.d("..." + "x=" + x + "," + "y=" + y);
            listener.onPosition(x, y);
            lastTouchX = handleX;
            lastTouchY = handleY;
            // The anchor moves only once the handle has travelled more than moveThreshold, a sixth
            // of the width, from it; within this class it is only updated here.
            if (Math.abs(lastTouchX - anchorX) > moveThreshold || Math.abs(lastTouchY - anchorY) > moveThreshold) {
                anchorX = handleX;
                anchorY = handleY;
            }

        }
        invalidate();
        return true;
    }

    /**
     * Only stored: the image is decoded in initHandlePosition, so a new resource appears after the
     * next onLayout.
     */
    public void setImageResource(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setOnJoystickListener(OnJoystickListener listener) {
        this.listener = listener;
    }

    public interface OnJoystickListener {
        void onPosition(float x, float y);

        void onVibrator();
    }
}
