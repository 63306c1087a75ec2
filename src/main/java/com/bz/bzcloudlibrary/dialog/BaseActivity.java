/*
 * Base activity that prepares a full-screen, title-less, black-backed window that keeps the screen
 * on, all before calling super.onCreate. On Android P and later it also lets the layout extend
 * into the display cutout. Each time the window gains focus it reapplies sticky immersive flags.
 * When destroyed, it stops the service named by serviceIntent if that field has been set.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    /**
     * This stays null unless something sets it, and a null value means onDestroy stops nothing.
     */
    protected Intent serviceIntent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is added, which is why this whole
        // setup runs ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // Passing the same value as flag and mask turns fullscreen on without touching the
            // other window flags.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

            window.getDecorView().setBackgroundColor(Color.BLACK);
        }
        // The cutout mode field exists only from API 28. SHORT_EDGES lets content draw into the
        // cutout in both orientations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // The base class runs only after the window has been fully configured.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceIntent != null) {
            stopService(serviceIntent);
        }
    }

    // 当获取到窗口焦点的时候， 要进入沉浸式模式
    public static void applyImmersiveMode(Activity activity, boolean isFocused) {
        // A loss of focus changes nothing here; only a focus gain reapplies the flags.
        if (isFocused) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Sticky immersive hides both the status bar and the navigation bar. A swipe shows
                // them only briefly, and the layout flags keep the content sized as if the bars
                // were always hidden.
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                );
            }
        }
    }

    // 这里做一个监听， 获取焦点的时候， 隐藏NavigationBar；  下滑的时候不再响应
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs on every focus change, for example when a dialog closes, so the bars are
        // hidden again each time focus returns.
        applyImmersiveMode(BaseActivity.this, hasFocus);
    }

}
