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

    public static SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }


}
