// Stand-in for EasyFloat's utils.DisplayUtils under its obfuscated name utils.d_2 (princekin-f
// EasyFloat 2.0; not served): a is the Kotlin object's INSTANCE; f(context) = getScreenWidth.
package com.lzf.easyfloat.utils;

import android.content.Context;

public class d_2 {
    public static final d_2 a = new d_2();

    public int f(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
