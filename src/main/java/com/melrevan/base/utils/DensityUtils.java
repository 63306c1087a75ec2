package com.melrevan.base.utils;

import android.content.res.Resources;

/**
 * dp to px with the screen density. dp, dp2px and dpToPx are the same.
 */
public class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }
}
