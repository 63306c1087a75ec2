/*
 * Keeps the floating tool window's position in the private preferences file ToolsKeeper under keys
 * x and y, and hosts a view in its own WindowManager window. FloatingWindow builds
 * top-left-anchored layout params once, seeded from the saved position. setContentView adds the
 * view, moveBy shifts the params, and every updateLayout reapplies them and saves the new x and y.
 * The saved pair therefore tracks the last applied layout, which is what the drag view reads back
 * when a drag ends.
 */
package com.bz.bzcloudlibrary.hover;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class ToolsPositionKeeper {

    // 浮窗位置 begin
    private static final String PREFS_NAME = "ToolsKeeper"; // 偏好参数名称
    // x
    private static final String KEY_X = "x";
    // y
    private static final String KEY_Y = "y";

    // 浮标位置 end

    public static class FloatingWindow implements Detachable {

        private Context context;
        private WindowManager windowManager;
        private WindowManager.LayoutParams layoutParams;
        private View contentView;

        public FloatingWindow(Context context) {
            this.context = context;

            // 获取WindowManager
            if (windowManager == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            }

            if (layoutParams == null) {
                layoutParams = new WindowManager.LayoutParams();
                // 设置type

                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;

                layoutParams.format = PixelFormat.RGBA_8888;
                // FLAG_NOT_FOCUSABLE keeps key input with the activity and lets touches outside
                // this small window reach the windows behind it.
                layoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }

                layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

                layoutParams.y = ScreenUtils.getStatusBarHeight();// 限定y从状态栏下面开始
                layoutParams.x = 0;


                // 设置宽高
                layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

                // 通过软键盘来控制布局移动
                layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;


                // A stored 0 is read as no saved value, so the defaults stay. With a 72-pixel
                // status bar and a saved position of (960, 0), the window opens at (960, 72).
                int[] pos = ToolsPositionKeeper.getSavedPosition(this.context);
                if (pos[0] != 0) {
                    layoutParams.x = pos[0];
                }
                if (pos[1] != 0) {
                    layoutParams.y = pos[1];
                }


            }
        }

        @Override
        public void detach() {
            // Removes the view before dropping the references it needs. setContentView, moveBy and
            // updateLayout rely on these fields, so they apply only before detach.
            removeView();
            contentView = null;
            context = null;
            windowManager = null;
            layoutParams = null;
        }

        /**
         * From API 30 the width comes from the current window metrics bounds; on earlier versions
         * it comes from the default display.
         */
        public int getScreenWidth() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
                return windowMetrics.getBounds().width();
            }
            return windowManager.getDefaultDisplay().getWidth();
        }

        /**
         * 视图从屏幕上删除
         */
        public void removeView() {
            if (contentView != null) {
                // A parent exists only while the view is added to the window manager, so removing
                // a view that was never added is skipped.
                if (contentView.getParent() != null) {
                    windowManager.removeViewImmediate(contentView);
                }
            }
        }

        /**
         * 指定布局对应的View
         *
         * @param contentView The view to be displayed
         */
        public void setContentView(View contentView) {
            this.contentView = contentView;
            updateLayout();
        }

        /**
         * 更新视图
         */
        public void updateLayout() {
            // contentView must be set first. The first call adds the window and later calls update
            // it in place.
            if (contentView.getParent() == null) {
                windowManager.addView(contentView, layoutParams);
            } else {
                windowManager.updateViewLayout(contentView, layoutParams);
            }
            // Runs on every call, including each drag and snap frame. apply writes to disk
            // asynchronously.
            ToolsPositionKeeper.savePosition(context, layoutParams.x, layoutParams.y);
        }

        /**
         * 拖动的时候更新坐标
         *
         * @param x
         * @param y
         */
        public void moveBy(int x, int y) {
            layoutParams.x += x;
            layoutParams.y += y;
            updateLayout();
        }
    }

    /**
     * Returns a new [x, y] array, with 0 for a coordinate that was never saved.
     */
    public static int[] getSavedPosition(Context context) {
        int[] ret = new int[2];
        // 读取偏好参数
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        ret[0] = sp.getInt(KEY_X, 0);
        ret[1] = sp.getInt(KEY_Y, 0);
        return ret;
    }

    public static void savePosition(Context context, int x, int y) {
        // 保存偏好参数
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putInt(KEY_X, x).putInt(KEY_Y, y).apply();
    }
}
