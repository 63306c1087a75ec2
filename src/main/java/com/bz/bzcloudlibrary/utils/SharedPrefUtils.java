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
    public static boolean readBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean readBooleanValue(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * getInt throws ClassCastException when the key holds a long. The fallback reads the long and
     * narrows it, so values outside int range wrap.
     */
    public static int getIntOrLong(String key,int defaultValue) {
        try {
            return sharedPreferences.getInt(key, defaultValue);
        } catch (Exception e) {
            return (int) sharedPreferences.getLong(key, defaultValue);
        }
    }


    public static long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    public static String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public static boolean readBooleanFlag(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }


    /**
     * All keys share the single private file "bzcloudgame".
     */
    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("bzcloudgame", Context.MODE_PRIVATE);
    }



    @SuppressLint({"CommitPrefEdits"})
    public static void removeKeys(String... keys) {
        // One editor batches every removal into a single asynchronous apply. An empty argument
        // list applies no changes.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        for (String key : keys) {
            edit.remove(key);
        }
        edit.apply();
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putCachedBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
        // The static copy gets the same value as the stored one, so callers can read cachedBool
        // without a lookup.
        cachedBool = value;
    }


    @SuppressLint({"CommitPrefEdits"})
    public static void putCachedInt(String key, int value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
        cachedInt = value;
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putInt(String key, int value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putCachedFlag(String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
        // AllKeyboardView checks cachedFlag before vibrating, so the vibration setting only takes
        // effect when written through this method.
        cachedFlag = value;
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putLong(String key, long value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putLong(key, value);
        edit.apply();
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putString(String key, String value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

}
