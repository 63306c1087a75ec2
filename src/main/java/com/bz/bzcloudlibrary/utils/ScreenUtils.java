/*
 * Static helpers for screen size, system bar heights, unit conversion and off-screen view
 * measurement. The screen-size methods get the WindowManager from AppConfig.context, so that
 * context must be set before they are called, and they return -1 when no WindowManager comes back.
 * The conversions read Resources.getSystem() display metrics rather than an app Context.
 * getViewWidth and getViewHeight each call measureView, so asking for both runs two separate
 * measure passes.
 */
package com.bz.bzcloudlibrary.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bz.bzcloudlibrary.AppConfig;

public final class ScreenUtils {

    /**
     * Throwing here stops instances from being made even through reflection; every member is
     * static.
     */
    private ScreenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 获取屏幕宽度
     * @return int  屏幕宽度
     */
    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) AppConfig.context.getSystemService(AppConfig.context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }

        Point point = new Point();
        // Display.getSize reports the area available to the app, which can be smaller than the
        // physical display when system bars take space.
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * 获取屏幕高度（去除虚拟导航栏）
     * @return int  屏幕高度
     */
    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) AppConfig.context.getSystemService(AppConfig.context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }

        Point point = new Point();
            windowManager.getDefaultDisplay().getSize(point);
        return point.y;
    }

    public static int getViewWidth(View view) {
        // Measures the view again on each call; use measureView once when both dimensions are
        // needed.
        return measureView(view)[0];
    }

    public static int getViewHeight(View view) {
        return measureView(view)[1];
    }

    /**
     * 获取屏幕高度（包括虚拟导航栏）
     *
     * @return Screen height.
     */
    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) AppConfig.context
                .getSystemService(AppConfig.context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        // From API 17, getRealSize gives the full display including navigation bars. Older
        // versions fall back to getSize, so there the real and plain sizes match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point); // 推荐用法（适用于 API 17+）
        } else {
            windowManager.getDefaultDisplay().getSize(point); // 已废弃方法（适用于 API 1-16）
        }
        return point.y;
    }

    /**
     * 获取屏幕宽度（包括虚拟导航栏）
     *
     * @return Screen width.
     */
    public static int getRealScreenWidth() {
        WindowManager windowManager = (WindowManager) AppConfig.context
                .getSystemService(AppConfig.context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            windowManager.getDefaultDisplay().getRealSize(point); // 推荐用法（适用于 API 17+）
        } else {
            windowManager.getDefaultDisplay().getSize(point); // 已废弃方法（适用于 API 1-16）
        }
        return point.x;
    }

    /**
     * 获取 status_bar_height 高度
     *
     * @return statusBarHeight
     */
    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Looks up the platform's status_bar_height dimen and converts it to pixels for the
        // current density.
        int resourceId = resources.getIdentifier("status_bar_height",
                "dimen", "android");
        //获取status_bar_height资源的ID
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取底部导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        //表示不为0，大于0了之后可以获取高度
        if (resourceId > 0) {
            //获取具体的高度
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static void postViewCallback(final View view, final OnViewPostedListener listener) {
        // The listener runs later through the view's message queue, not during this call. A null
        // listener makes the posted runnable do nothing.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPosted(view);
                }
            }
        });
    }

    public interface OnViewPostedListener {
        void onPosted(View view);
    }


    /**
     * 单位转换，转成像素
     *
     * @param value  来自于哪个值
     * @param toUnit 单位（TypedValue.COMPLEX_UNIT_*）
     */
    public static float applyDimension(final float value, final int toUnit) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Each unit scales value to pixels, e.g. DIP at density 2.75: 10 -> 27.5. PT uses 72
        // points per inch, so 36pt at xdpi 320 -> 160px. MM uses 25.4 mm per inch. An unknown unit
        // returns 0.
        switch (toUnit) {
            case TypedValue.COMPLEX_UNIT_PX:
                return value;
            case TypedValue.COMPLEX_UNIT_DIP:
                return value * metrics.density;
            case TypedValue.COMPLEX_UNIT_SP:
                return value * metrics.scaledDensity;
            case TypedValue.COMPLEX_UNIT_PT:
                return value * metrics.xdpi * (1.0f / 72);
            case TypedValue.COMPLEX_UNIT_IN:
                return value * metrics.xdpi;
            case TypedValue.COMPLEX_UNIT_MM:
                return value * metrics.xdpi * (1.0f / 25.4f);
            default:
                return 0;

        }
    }


    /**
     * dp转px
     *
     * @param dpValue 传过来的DP值
     */
    public static int dpToPx(final float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // The +0.5 rounds a non-negative result to the nearest integer before the int cast
        // truncates: 10dp at density 2.75 -> 27.5 + 0.5 = 28.0 -> 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param pxValue 像素的值
     */
    public static int pxToDp(final float pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // Inverse of dpToPx with the same rounding: 28px at density 2.75 -> 10.18 + 0.5 -> 10.
        return (int) (pxValue / scale + 0.5f);
    }


    /**
     * px转sp
     *
     * @param pxValue 像素的值
     */
    public static int pxToSp(final float pxValue) {
        // scaledDensity includes the user's font scale, so the sp results depend on that system
        // setting as well as density.
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * sp转px
     *
     * @param spValue sp值：
     */
    public static int spToPx(final float spValue) {
        final float fontScale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }


    /**
     * 测量视图高度和宽度, 返回int数组, 比如: [0]width [1]height.
     */
    public static int[] measureView(View view) {
        // A view not yet attached to a parent may have no LayoutParams. It is then measured as
        // MATCH_PARENT wide and WRAP_CONTENT tall.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // The parent spec passed is 0 (UNSPECIFIED, size 0). A positive layout width therefore
        // gives an EXACTLY spec, while MATCH_PARENT or WRAP_CONTENT leave the width unconstrained.
        int width = ViewGroup.getChildMeasureSpec(
                0, 0, layoutParams.width);
        int layoutHeight = layoutParams.height;
        int height;
        // Height follows the same rule directly: a fixed positive height is exact, anything else
        // is measured without limit.
        if (layoutHeight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(
                    layoutHeight, View.MeasureSpec.EXACTLY);
        } else {
            height = View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED);
        }

        view.measure(width, height);

        return new int[]{view.getMeasuredWidth(),view.getMeasuredHeight()};
    }


}
