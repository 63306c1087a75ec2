/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.util;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.tinker.lib.service.TinkerPatchService;

import java.util.List;

public class TinkerServiceInternals {
    /** Whether TinkerPatchService is among this app's running services. */
    public static boolean isTinkerPatchServiceRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am == null ? null : am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service != null && TinkerPatchService.class.getName().equals(info.service.getClassName())) {
                    return true;
                }
            }
        }
        return false;
    }
}
