/*
 * Wraps an Android Dialog so that a content view is attached once and the window is then sized by
 * chained setters before showing. attachContentView shows and cancels the dialog under the
 * initializing flag, then stores the window and its live LayoutParams in the window and
 * layoutParams fields. Every setter and show() write through those two fields, so
 * attachContentView must run before any of them. Setters that fix a size set customSize, which
 * turns off the height cap in show(). setMarginSize clears customSize and stores maxHeight, so a
 * later show() measures the content and cuts its height to that limit.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public class BaseDialog extends Dialog {

    protected Window window;
    protected WindowManager.LayoutParams layoutParams;
    /**
     * True only while attachContentView's show/cancel pair runs, so show() skips its sizing block,
     * which would otherwise read window and layoutParams before they are assigned.
     */
    private boolean initializing;
    /**
     * When false, show() caps the height at maxHeight; when true, show() leaves the height as the
     * setters set it.
     */
    private boolean customSize;
    /**
     * Height cap in pixels, written only by setMarginSize; 0 means no cap.
     */
    private int maxHeight = 0;

    protected BaseDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 绑定ContentView
     * @param contentView 面板View
     */
    public BaseDialog(Context context, View contentView) {
        super(context);
        attachContentView(contentView);
    }

    /**
     * dp to px
     *
     * @param context context
     * @param dp      the value without unit of size `dp`
     * @return px value with unit `px`
     */
    protected int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 before truncating, so positive values round to the nearest pixel; e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    @CallSuper
    protected void attachContentView(View contentView) {
        initializing = true;
        show();
        cancel();
        initializing = false;
        window = getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setContentView(contentView);
        layoutParams = window.getAttributes();
    }

    public boolean isInitializing() {
        return initializing;
    }

    @CallSuper
    @Override
    public void cancel() {
        // Forwards only while showing, so cancelling a hidden dialog does nothing here.
        if (isShowing()) {
            super.cancel();
        }
    }

    public BaseDialog makeBackgroundTransparent() {
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return this;
    }

    public BaseDialog makeWindowTransparent() {
        window.setBackgroundDrawableResource(android.R.color.transparent);
        return this;
    }

    public BaseDialog setMarginSize(int einW, int einH) {
        // Clearing customSize turns the height cap in show() back on; e.g. on a 1080x2340 screen,
        // einW 100 and einH 400 give width 980 and maxHeight 1940.
        customSize = false;
        WindowManager wm = window.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        maxHeight = displayMetrics.heightPixels - einH;
        layoutParams.width = displayMetrics.widthPixels - einW;
        window.setAttributes(layoutParams);
        return this;
    }

    public BaseDialog setWidthMargin(int einW) {
        customSize = true;
        WindowManager wm = window.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Uses the shorter screen side so the width is the same in portrait and landscape; on
        // 1080x2340 with einW 0 the width is 1080.
        layoutParams.width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels) - einW;
        window.setAttributes(layoutParams);
        return this;
    }

    public BaseDialog setFullHeightWidthMargin(int einW) {
        customSize = true;
        WindowManager wm = window.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // Full screen height; customSize is set, so show() will not cap it.
        layoutParams.height = displayMetrics.heightPixels;
        layoutParams.width = displayMetrics.widthPixels + einW;
        window.setAttributes(layoutParams);
        return this;
    }

    /**
     * 设置对话框宽高，各扣除einW,einH像素
     *
     * @param einW 宽度扣除像素
     * @param einH 高度扣除像素
     * @return 本身对象
     */
    public BaseDialog setHeightWidthMargins(int einW, int einH) {
        customSize = true;
        WindowManager wm = window.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        layoutParams.height = displayMetrics.heightPixels - einH;
        layoutParams.width = displayMetrics.widthPixels - einW;
        window.setAttributes(layoutParams);
        return this;
    }

    public BaseDialog setFullHeightWrapWidth() {
        customSize = true;
        WindowManager wm = window.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        layoutParams.height = displayMetrics.heightPixels;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        return this;
    }

    /**
     * 设置Window.Gravity
     *
     * @param gravity Window.Gravity
     * @return 本身对象
     */
    public BaseDialog setGravity(int gravity) {
        layoutParams.gravity = gravity;
        window.setAttributes(layoutParams);
        return this;
    }

    public BaseDialog setFullWidth() {
        // Leaves customSize unchanged, so whether show() caps the height still depends on earlier
        // setters.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager wm = window.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        layoutParams.width = displayMetrics.widthPixels;
        window.setAttributes(layoutParams);
        return this;
    }

    @CallSuper
    @Override
    public void show() {
        if (!initializing && !customSize) {
            WindowManager wm = window.getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(displayMetrics);
            // 最多为最高高度
            int height = layoutParams.height;
            // WRAP_CONTENT has no pixel value yet, so the decor view is measured at the set width,
            // or at most the screen width, with unbounded height to get its natural height.
            if (height == WindowManager.LayoutParams.WRAP_CONTENT) {
                int widthSpec = layoutParams.width > 0
                        ? View.MeasureSpec.makeMeasureSpec(layoutParams.width, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(displayMetrics.widthPixels, View.MeasureSpec.AT_MOST);
                window.getDecorView().measure(widthSpec,
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = window.getDecorView().getMeasuredHeight();
            } else if (height < 0) {
                // Other negative values such as MATCH_PARENT count as the full screen height.
                height = displayMetrics.heightPixels;
            }
            // The height is written only when it is over the limit; e.g. content measuring 2500
            // with maxHeight 1940 becomes 1940, while smaller content keeps WRAP_CONTENT.
            if (maxHeight > 0 && height > maxHeight) {
                layoutParams.height = maxHeight;
            }
            window.setAttributes(layoutParams);
        }
        // The isShowing check avoids showing twice; any exception from Dialog.show is printed and
        // swallowed, so callers get no error.
        try {
            if (!isShowing()) {
                super.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
