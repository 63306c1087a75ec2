// Stand-in for EasyFloat's permission.PermissionUtils under its obfuscated name h.c_2 (princekin-f
// EasyFloat 2.0; not served): a(context) = checkPermission, whether the app may draw overlay windows.
package com.lzf.easyfloat.h;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class c_2 {
    public static boolean a(Context context) {
        // Before Android M the overlay permission is granted at install.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
