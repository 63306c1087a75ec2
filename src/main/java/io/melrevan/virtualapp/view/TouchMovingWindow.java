/*
 * A FrameLayout that turns drags into movement callbacks for subclasses. Each DOWN resets the
 * state, each MOVE reports the raw-coordinate change since the previous event through onMove, and
 * UP or CANCEL calls onPressEnd. Once the finger has passed the system touch slop from its down
 * point, the release is consumed so that children do not treat it as a tap.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TouchMovingWindow extends FrameLayout {
    private final int touchSlop;
    private float lastRawX;
    private float lastRawY;
    private float downX = 0;
    private float downY = 0;
    protected boolean moved = false;
    private float deltaX = 0;
    private float deltaY = 0;
    private float rawX;
    private float rawY;
    protected int[] screenLocation = new int[2];


    public TouchMovingWindow(Context context) {
        super(context);
        // The scaled touch slop is a pixel distance for this display.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    protected void updateScreenLocation() {
        // Fills screenLocation with this view's position on screen, x at index 0 and y at index 1.
        getLocationOnScreen(screenLocation);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onPressStart();
                moved = false;
                downX = ev.getRawX();
                downY = ev.getRawY();
                lastRawX = ev.getRawX();
                lastRawY = ev.getRawY();
                // DOWN still reaches the children so that they can react to a press.
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onPressEnd();
                if (moved) {
                    // Consuming a release after a drag keeps children from firing their click
                    // handling.
                    return true;
                }
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                deltaX = ev.getRawX() - downX;
                deltaY = ev.getRawY() - downY;
                // Measured from the raw down point. Once set, moved stays true until the next
                // DOWN.
                if (!moved && (Math.abs(deltaX) > touchSlop || Math.abs(deltaY) > touchSlop)) {
                    moved = true;
                }

                rawX = ev.getRawX();
                rawY = ev.getRawY();
                // onMove runs on every MOVE, even before the slop is passed. Example: previous raw
                // x 100 and new raw x 112 give onMove(12, …); lastRawX then becomes 112, so the
                // next delta counts from this event. MOVE is always consumed, so children never
                // receive it.
                onMove(rawX - lastRawX, rawY - lastRawY);
                lastRawX = rawX;
                lastRawY = rawY;
                return true;
        }

        return super.dispatchTouchEvent(ev);
    }

    protected void onPressStart() {
    }

    protected void onMove(float dx, float dy) {
    }

    protected void onPressEnd() {
    }
}
