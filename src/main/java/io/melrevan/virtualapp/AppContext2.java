/*
 * Keeps process-wide statics: the Application, its SharedPreferences, several flags and a retry
 * count, plus a check of whether this process is in the foreground. The getters return whatever
 * has been stored in the public fields, which is null until assigned.
 */
package io.melrevan.virtualapp;

import android.app.Application;
import android.content.SharedPreferences;

import io.michaelrocks.paranoid.a_2;

import java.io.File;

public class AppContext2 {
    public static final String FIRST_STRING = a_2.a(-3965178344916063993L);
    public static final String SECOND_STRING = a_2.a(-3965178383570769657L);
    public static final String THIRD_STRING = a_2.a(-3965178422225475321L);
    public static boolean adFlag = false;

    public static File appDir = null;
    public static boolean initDone = false;

    public static boolean loggedFlag = false;
    public static boolean pluginFlag = false;
    public static int retryCount = 5;
    public static SharedPreferences sharedPreferences;

    public static Application application;

    public static Application getApplication() {
        return application;
    }

    /**
     * Returns the same Application object as getApplication, typed as a Context.
     */
    public static android.content.Context getContext() {
        return application;
    }

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * 应用是否在后台: 本进程没有处于前台的界面时为 true。
     */
    public static boolean isBackground() {
        // Reports foreground only when ActivityManager lists this process's pid with
        // IMPORTANCE_FOREGROUND. A null application, a missing service, a null process list or no
        // entry for this pid all count as background.
        if (application == null) {
            return true;
        }
        android.app.ActivityManager am = (android.app.ActivityManager) application.getSystemService(android.content.Context.ACTIVITY_SERVICE);
        java.util.List<android.app.ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == android.os.Process.myPid()) {
                    return info.importance != android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return true;
    }


}
