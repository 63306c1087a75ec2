// Stand-in for EasyFloat's EasyFloat (princekin-f EasyFloat 2.0; not served): one float window in a
// system overlay. Companion is the Kotlin companion object (getFloatView(), isShow()); the static
// facades getFloatView(), isShow(), dismiss(), show() and hide() call it (show and hide are looked up
// by name through reflection), and with(context) starts a Builder: setShowPattern, setSidePattern,
// registerCallbacks, setGravity(gravity, offsetX, offsetY), setLayout(layout, invokeView), show.
// Without the overlay permission nothing is shown and the callbacks hear createdResult(false, ...).
package com.lzf.easyfloat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

public class EasyFloat {
    public static final Companion Companion = new Companion();

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static View getFloatView() {
        return Companion.getFloatView();
    }

    public static boolean isShow() {
        return Companion.isShow();
    }

    public static void dismiss() {
        Companion.dismiss();
    }

    public static void show() {
        Companion.setVisible(true);
    }

    public static void hide() {
        Companion.setVisible(false);
    }

    public static class Companion {
        private WindowManager windowManager;
        private FloatLayout root;
        private View floatView;
        private OnFloatCallbacks callbacks;

        public View getFloatView() {
            return floatView;
        }

        public boolean isShow() {
            return root != null && root.getVisibility() == View.VISIBLE;
        }

        void setVisible(boolean visible) {
            if (root == null) {
                return;
            }
            root.setVisibility(visible ? View.VISIBLE : View.GONE);
            if (callbacks != null) {
                if (visible) {
                    callbacks.show(floatView);
                } else {
                    callbacks.hide(floatView);
                }
            }
        }

        void dismiss() {
            if (root == null) {
                return;
            }
            windowManager.removeView(root);
            root = null;
            floatView = null;
            OnFloatCallbacks last = callbacks;
            callbacks = null;
            if (last != null) {
                last.dismiss();
            }
        }

        void show(Builder builder) {
            // A float that is already up is removed and replaced here; EasyFloat keeps floats
            // apart by tag and answers a second float under a tag in use with createdResult(false,
            // ...) instead.
            if (root != null) {
                dismiss();
            }
            Context context = builder.context.getApplicationContext();
            // Without the permission this stub gives up at once; EasyFloat first asks the user for
            // it and reports createdResult(false, ...) only when it is refused.
            if (!com.lzf.easyfloat.permission.PermissionUtils.checkPermission(context)) {
                if (builder.callbacks != null) {
                    builder.callbacks.createdResult(false, "No permission to draw over other apps", null);
                }
                return;
            }
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            lp.gravity = builder.gravity;
            lp.x = builder.offsetX;
            lp.y = builder.offsetY;
            root = new FloatLayout(context, lp, builder.sidePattern);
            floatView = LayoutInflater.from(builder.context).inflate(builder.layoutId, root, false);
            root.addView(floatView);
            callbacks = builder.callbacks;
            windowManager.addView(root, lp);
            if (builder.invokeView != null) {
                builder.invokeView.invoke(floatView);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, floatView);
            }
        }

        /** Holds the float's view and moves the window while it is dragged. */
        @SuppressLint("ViewConstructor")
        private class FloatLayout extends FrameLayout {
            private final WindowManager.LayoutParams lp;
            private final SidePattern sidePattern;
            private final int touchSlop;
            private float lastX;
            private float lastY;
            private boolean dragging;

            FloatLayout(Context context, WindowManager.LayoutParams lp, SidePattern sidePattern) {
                super(context);
                this.lp = lp;
                this.sidePattern = sidePattern;
                touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            }

            @Override
            public boolean onInterceptTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    dragging = false;
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    dragging = Math.abs(event.getRawX() - lastX) > touchSlop || Math.abs(event.getRawY() - lastY) > touchSlop;
                }
                if (callbacks != null) {
                    callbacks.touchEvent(floatView, event);
                }
                return dragging;
            }

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    boolean fromRight = (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
                    float dx = event.getRawX() - lastX;
                    // The new position is not kept inside the screen here; EasyFloat stops a
                    // dragged float at the screen's edges.
                    lp.x += (int) (fromRight ? -dx : dx);
                    lp.y += (int) (event.getRawY() - lastY);
                    if (sidePattern == SidePattern.LEFT) {
                        lp.gravity = (lp.gravity & Gravity.VERTICAL_GRAVITY_MASK) | Gravity.LEFT;
                        lp.x = 0;
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    windowManager.updateViewLayout(this, lp);
                    if (callbacks != null) {
                        callbacks.drag(floatView, event);
                    }
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (sidePattern == SidePattern.RESULT_RIGHT) {
                        boolean fromRight = (lp.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
                        // The float jumps to the right edge at once; EasyFloat slides it there
                        // with an animation.
                        lp.x = fromRight ? 0 : getResources().getDisplayMetrics().widthPixels - getWidth();
                        windowManager.updateViewLayout(this, lp);
                    }
                    if (callbacks != null) {
                        callbacks.dragEnd(floatView);
                    }
                }
                return true;
            }
        }
    }

    public static class Builder {
        private final Context context;
        private ShowPattern showPattern = ShowPattern.ALL_TIME;
        private SidePattern sidePattern;
        private OnFloatCallbacks callbacks;
        private int gravity = Gravity.TOP | Gravity.LEFT;
        private int offsetX;
        private int offsetY;
        private int layoutId;
        private OnInvokeView invokeView;

        Builder(Context context) {
            this.context = context;
        }

        /** Only ALL_TIME exists here: the float is an overlay above every app. */
        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder setGravity(int gravity, int offsetX, int offsetY) {
            this.gravity = gravity;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public void show() {
            Companion.show(this);
        }
    }
}
