// Stand-in for EasyFloat's permission.PermissionUtils (princekin-f EasyFloat 2.0; not served):
// checkPermission(context), whether the app may draw overlay windows.
package com.lzf.easyfloat.permission;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PermissionUtils {
    public static boolean checkPermission(Context context) {
        // Before Android M the overlay permission is granted at install.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }
}
