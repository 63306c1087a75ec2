/*
 * Manages a single draggable overlay view added through the window manager, and remembers its
 * position between sessions. FloatWindow builds its layout parameters once, in the constructor.
 * show attaches a view, and moveBy shifts its offsets. Every layout pass writes the current x and
 * y through savePosition, and getSavedPosition reads them back when the next window is built. The
 * static helpers share the PreferenceHelper keys winX and winY. show must run before updateLayout
 * or moveBy, because both use the stored view.
 */
package io.melrevan.virtualapp.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.bz.bzcloudlibrary.hover.Detachable;
import com.melrevan.base.utils.DensityUtils;

public class FloatWindowHelper {

    private static final String KEY_WIN_X = "winX";
    private static final String KEY_WIN_Y = "winY";

    /**
     * Returns {x, y}, with 0 for any coordinate that was never saved.
     */
    public static int[] getSavedPosition() {
        final int[] arr = new int[2];
        arr[0] = PreferenceHelper.getInstance().getIntOrDefault(KEY_WIN_X, 0);
        arr[1] = PreferenceHelper.getInstance().getIntOrDefault(KEY_WIN_Y, 0);
        return arr;
    }

    public static void savePosition(int x, int y) {
        PreferenceHelper.getInstance().putInt(KEY_WIN_X, x);
        PreferenceHelper.getInstance().putInt(KEY_WIN_Y, y);
    }

    public static class FloatWindow implements Detachable {

        private WindowManager windowManager;
        private View contentView;
        private WindowManager.LayoutParams layoutParams;
        public FloatWindow(Context context) {
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }
            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                layoutParams.format = PixelFormat.RGBA_8888;
                // The window is not focusable, so it takes no key input and leaves focus with the
                // window below it; the translucent flags let it lay out under the system bars.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.y = DensityUtils.dp2px(100.0F);
                // The default spot is 100dp down and 106dp less than the screen width; any saved
                // nonzero coordinate replaces it below.
                layoutParams.x = ScreenUtils.getAppScreenWidth() - DensityUtils.dp2px(106.0F);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED
                        | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
                int[] position = getSavedPosition();
                // A saved 0 counts as unset, so a window dragged to exactly x 0 reopens at the
                // default x.
                if (position[0] != 0) {
                    layoutParams.x = position[0];
                }
                if (position[1] != 0) {
                    layoutParams.y = position[1];
                }
            }
        }

        @Override
        public void detach() {
            // The view is removed first, while windowManager is still set; once the fields are
            // cleared, this instance cannot show a view again.
            removeView();
            contentView = null;
            windowManager = null;
            layoutParams = null;
        }

        public int getScreenWidth() {
            int width = 0;
            // Before API 30 the width comes from Display.getWidth; from Android R on it comes from
            // the bounds of the current window metrics.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                width = windowManager.getDefaultDisplay().getWidth();
            }
            else {
                width = windowManager.getCurrentWindowMetrics().getBounds().width();
            }
            return width;
        }

        public void removeView() {
            if (contentView != null) {
                if (contentView.getParent() != null) {
                    windowManager.removeViewImmediate(contentView);
                }
            }
        }

        public void show(View view) {
            contentView = view;
            updateLayout();
        }

        public void updateLayout() {
            // The first call adds the view, and later calls only move or resize it; the position
            // is persisted on each pass.
            if (contentView.getParent() == null) {
                windowManager.addView(contentView, layoutParams);
            }
            else {
                windowManager.updateViewLayout(contentView, layoutParams);
            }
            FloatWindowHelper.savePosition(layoutParams.x, layoutParams.y);
        }

        /**
         * Offsets are relative: moving by (-5, 12) from (300, 200) gives (295, 212), which is
         * saved at once.
         */
        public void moveBy(int x, int y) {
            layoutParams.x +=  x;
            layoutParams.y += y;
            Log.i("222121121", "---x:" + x);
            updateLayout();
        }

    }
}
