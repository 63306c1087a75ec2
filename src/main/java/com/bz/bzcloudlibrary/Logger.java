/*
 * Wraps android.util.Log behind one global switch that is on by default and that setDebugEnabled
 * sets. Each level method logs only while the switch is on.
 */
package com.bz.bzcloudlibrary;

import android.util.Log;

public class Logger {

    private static boolean enabled = true;

    private Logger() {

    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            // Prefixing "" turns a null msg into the text "null" before it reaches Log.
            Log.d(tag, "" + msg);
        }
    }

    public static void error(String tag, String msg) {
        if (enabled) {
            Log.e(tag, "" + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, "" + msg);
        }
    }

    public static void setDebugEnabled(boolean useDebug) {
        enabled = useDebug;
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag, "" + msg);
        }
    }

}
