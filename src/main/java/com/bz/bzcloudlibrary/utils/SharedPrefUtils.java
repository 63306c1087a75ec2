package com.bz.bzcloudlibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能：SharedPreferences的快捷接口
 */
public final class SharedPrefUtils {
    /**
     * Set only by init. Every read and write goes through it, so init must run first or calls
     * throw NullPointerException.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * In-memory values shared across the process. Of these, only cachedBool, cachedInt and
     * cachedFlag are written here, each by its putCached method.
     */
    public static String cachedName;
    public static float  cachedScaleValue = 1.0f;
    public static int cachedCount = 0 ;
    public static boolean cachedEnabled = false;
    public static boolean cachedVisible= false;
    public static boolean cachedSize= false;
    public static boolean cachedLimit= false;
    public static boolean cachedMode= false;
    public static int cachedIndex;
    public static int cachedInt;
    public static boolean cachedBool = false;
    public static boolean cachedFlag = false;
    public static int cachedIntOrLong;
    public static boolean readBoolean(String str, boolean z) {
        return sharedPreferences.getBoolean(str, z);
    }

    public static boolean readBooleanValue(String str, boolean z) {
        return sharedPreferences.getBoolean(str, z);
    }

    public static int getInt(String str) {
        return sharedPreferences.getInt(str, 0);
    }

    /**
     * getInt throws ClassCastException when the key holds a long. The fallback reads the long and
     * narrows it, so values outside int range wrap.
     */
    public static int getIntOrLong(String str,int z) {
        try {
            return sharedPreferences.getInt(str, z);
        } catch (Exception e) {
            return (int) sharedPreferences.getLong(str, z);
        }
    }


    public static long getLong(String str) {
        return sharedPreferences.getLong(str, 0);
    }

    public static String getString(String str) {
        return sharedPreferences.getString(str, "");
    }

    public static boolean readBooleanFlag(String str, boolean z) {
        return sharedPreferences.getBoolean(str, z);
    }


    /**
     * All keys share the single private file "bzcloudgame".
     */
    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("bzcloudgame", Context.MODE_PRIVATE);
    }



    @SuppressLint({"CommitPrefEdits"})
    public static void removeKeys(String... strArr) {
        // One editor batches every removal into a single asynchronous apply. An empty argument
        // list applies no changes.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        for (String remove : strArr) {
            edit.remove(remove);
        }
        edit.apply();
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(str, z);
        edit.apply();
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putCachedBoolean(String str, boolean z) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(str, z);
        edit.apply();
        // The static copy gets the same value as the stored one, so callers can read cachedBool
        // without a lookup.
        cachedBool = z;
    }


    @SuppressLint({"CommitPrefEdits"})
    public static void putCachedInt(String str, int z) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(str, z);
        edit.apply();
        cachedInt = z;
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putInt(String str, int z) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(str, z);
        edit.apply();
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putCachedFlag(String str, boolean z) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(str, z);
        edit.apply();
        // AllKeyboardView checks cachedFlag before vibrating, so the vibration setting only takes
        // effect when written through this method.
        cachedFlag = z;
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putLong(String str, long j) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(str, j);
        edit.apply();
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putString(String str, String str2) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(str, str2);
        edit.apply();
    }

}
