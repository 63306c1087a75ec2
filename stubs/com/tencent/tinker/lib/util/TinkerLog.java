/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.util;

import android.util.Log;

public class TinkerLog {
    private static String format(String fmt, Object... values) {
        return values == null || values.length == 0 ? fmt : String.format(fmt, values);
    }

    public static void v(String tag, String fmt, Object... values) {
        Log.v(tag, format(fmt, values));
    }

    public static void d(String tag, String fmt, Object... values) {
        Log.d(tag, format(fmt, values));
    }

    public static void i(String tag, String fmt, Object... values) {
        Log.i(tag, format(fmt, values));
    }

    public static void w(String tag, String fmt, Object... values) {
        Log.w(tag, format(fmt, values));
    }

    public static void e(String tag, String fmt, Object... values) {
        Log.e(tag, format(fmt, values));
    }
}
