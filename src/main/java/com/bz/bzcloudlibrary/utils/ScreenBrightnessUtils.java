package com.bz.bzcloudlibrary.utils;

import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Brightness of the game window, 0..255 as the brightness bar shows it. Until it is set, the
 * window follows the system brightness.
 */
public final class ScreenBrightnessUtils {
    private ScreenBrightnessUtils() {
    }

    public static int getBrightness(AppCompatActivity activity) {
        float window = activity.getWindow().getAttributes().screenBrightness;
        if (window >= 0) {
            return Math.round(window * 255);
        }
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 125);
    }

    public static void setBrightness(AppCompatActivity activity, int brightness) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = Math.max(1, Math.min(255, brightness)) / 255f;
        window.setAttributes(params);
    }
}
