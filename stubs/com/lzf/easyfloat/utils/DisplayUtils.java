// Stand-in for EasyFloat's utils.DisplayUtils (princekin-f EasyFloat 2.0; not served): a Kotlin
// object, reached through INSTANCE; getScreenWidth(context) is the screen's width in pixels.
package com.lzf.easyfloat.utils;

import android.content.Context;

public class DisplayUtils {
    public static final DisplayUtils INSTANCE = new DisplayUtils();

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
