/*
 * Stand-in for EasyProtector (com.lahm.library, not served): the debug check of the app build.
 */
package com.lahm.library;

import android.content.Context;

public class EasyProtectorLib {
    private EasyProtectorLib() {
    }

    /** True when the app is a debuggable build or a debugger is attached. */
    public static boolean checkIsDebug(Context context) {
        SecurityCheckUtil check = SecurityCheckUtil.getSingleInstance();
        return check.checkIsDebugVersion(context) || check.checkIsDebuggerConnected();
    }
}
