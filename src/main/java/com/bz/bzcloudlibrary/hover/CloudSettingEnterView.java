/*
 * Draggable floating button that moves its WindowManager window by finger and snaps it to a side
 * edge when released. A single touch listener tells a tap from a drag by a 10-pixel threshold.
 * Drags pass incremental offsets to the attached FloatingWindow, and taps go to the stored click
 * listener. After a drag, the x the window last saved is read back and a 400 ms linear animation
 * slides it to x 0 or to screen width minus this view's width.
 */
package com.bz.bzcloudlibrary.hover;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class CloudSettingEnterView extends FrameLayout implements Detachable {

    private static final String TAG = "H5FloatLayout";
    private View contentView;
    private Activity activity;
    private View settingIcon;
    /**
     * Set once a move passes the threshold. On release it chooses between snapping (drag) and
     * clicking (tap), and it is cleared there.
     */
    private boolean dragging;
    private ToolsPositionKeeper.FloatingWindow floatingWindow;
    private OnClickListener clickListener;

    public CloudSettingEnterView(Activity context) {
        super(context);
        this.activity = context;
        initView(context);
    }

    private void setupTouch() {
        // 设置触摸事件
        contentView.setClickable(true);
        // Being clickable makes the view's own onTouchEvent consume ACTION_DOWN, so MOVE and UP
        // keep arriving even though this listener returns false for DOWN.
        contentView.setOnTouchListener(new OnTouchListener() {

            // Raw screen coordinates of the point the last move was applied from. Each applied
            // move resets them, so every moveBy gets only the offset since the previous one.
            float downX = 0;
            float downY = 0;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float moveX = event.getRawX();
                        float moveY = event.getRawY();

                        // 位移
                        int dx = (int) (moveX - downX);
                        int dy = (int) (moveY - downY);

                        // Example: down at (100, 200) and a move to (106, 208) give a length of
                        // 10, which is not over the threshold, so nothing moves. A move to (107,
                        // 208) gives about 10.6 and moves the window by (7, 8).
                        double length = Math.sqrt((moveX - downX) * (moveX - downX) + (moveY - downY) * (moveY - downY));

                        if (length > 10) {
                            if (floatingWindow != null) {
                                downY = moveY;
                                downX = moveX;
                                floatingWindow.moveBy(dx, dy);
                            }
                            // This is set even when no window is attached, so such a gesture
                            // counts as a drag and never as a tap.
                            dragging = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            dragging = false;

                            // The saved x is the one updateLayout wrote on the last moveBy, so it
                            // matches where the drag left the window.
                            windowX = ToolsPositionKeeper.getSavedPosition(activity)[0];
                            // Example: on a 1080-pixel-wide screen, a saved x of 700 is past 540
                            // and snaps to 1080 minus the view width, while 400 snaps to 0.
                            boolean left = windowX > ScreenUtils.getRealScreenWidth() / 2;
                            // 惯性吸边效果
                            if (left) {
                                long animTime = 400L;
                                float startX = windowX;
                                float endX = ScreenUtils.getRealScreenWidth() - getMeasuredWidth();
                                ValueAnimator valueAnimator = ValueAnimator.ofFloat(startX, endX);
                                valueAnimator.setInterpolator(new LinearInterpolator());
                                valueAnimator.setDuration(animTime);
                                valueAnimator.start();
                                // Each frame moves by the whole pixels between windowX and the
                                // animated value and adds them to windowX, so the frames add up to
                                // about endX minus startX.
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        if (floatingWindow == null) {
                                            return;
                                        }
                                        float v = (Float) animation.getAnimatedValue();
                                        // The cast keeps only the whole part, and windowX advances
                                        // by just that much, so the fraction left over is picked
                                        // up by the next frame.
                                        int leftx = (int) (v - windowX);
                                        windowX += leftx;
                                        floatingWindow.moveBy(leftx, 0);
                                    }
                                });
                            } else {
                                long animTime = 400L;
                                float startX = windowX;
                                float endX = 0;
                                ValueAnimator valueAnimator = ValueAnimator.ofFloat(startX, endX);

                                //设置变化曲线的估值器,LinearInterpolator为线性变化
                                valueAnimator.setInterpolator(new LinearInterpolator());
                                valueAnimator.setDuration(animTime);
                                valueAnimator.start();
                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        if (floatingWindow == null) {
                                            return;
                                        }
                                        float v = (Float) animation.getAnimatedValue();
                                        int leftx = (int) (v - windowX);
                                        windowX += leftx;
                                        floatingWindow.moveBy(leftx, 0);

                                    }
                                });
                            }
                            // Consuming the release after a drag keeps it from also being handled
                            // as a click.
                            return true;
                        } else {
                            if (clickListener != null) {
                                // The listener receives the inner icon view, not this view.
                                // Returning true stops the framework from firing the same listener
                                // a second time.
                                clickListener.onClick(settingIcon);
                                return true;
                            }
                        }

                        break;
                }
                return false;
            }
        });

    }

    @Override
    public void detach() {
        // Releases the attached window. Later drag moves and any running snap animation then stop
        // at their null checks.
        if (floatingWindow != null) {
            floatingWindow.detach();
            floatingWindow = null;
        }
    }

    public void initView(final Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        // Inflating with this view as root attaches the layout as a child and returns the root, so
        // contentView is this view and the touch listener covers the whole button.
        contentView = LayoutInflater.from(context).inflate(R.layout.cloud_float_layout, this);
        settingIcon = contentView.findViewById(R.id.img_setting_enter);

        setupTouch();

    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        // Kept so the touch listener can deliver taps itself. Passing it to super also makes the
        // view clickable.
        clickListener = l;
        super.setOnClickListener(l);
    }

    public void setToolsLayoutParamsHelper(ToolsPositionKeeper.FloatingWindow toolsLayoutParamsHelper) {
        this.floatingWindow = toolsLayoutParamsHelper;
        ToolsPositionKeeper.getSavedPosition(activity);
    }

    /**
     * Current x of the window during a snap animation. It is reloaded from preferences on every
     * release and advanced by each frame's whole-pixel step.
     */
    float windowX;
}
