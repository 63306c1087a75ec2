/*
 * Wraps the private "bzcloudgame" SharedPreferences file behind static read and write helpers.
 * init must run before any read or write, because each helper uses the static sharedPreferences
 * field that only init assigns. Writes go through apply(), so the new value is visible to later
 * reads at once while the disk write happens in the background. A few put methods also mirror the
 * stored value into public static fields, so other classes can read those fields directly.
 */
package com.bz.bzcloudlibrary.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能：SharedPreferences的快捷接口
 */
public final class SharedPrefUtils {
    /**
     * Assigned only by init and shared by every helper; null until init runs.
     */
    private static SharedPreferences sharedPreferences;
    /**
     * In-memory values shared across the process. Of these, only useDefaultKeys, cachedInt and
     * vibrationOn are written here, by putUseDefaultKeys, putCachedInt and putVibrationOn.
     */
    public static String supportedControlModes;
    /**
     * Starts at 1.0.
     */
    public static float  mouseSensitivity = 1.0f;
    public static int controlMode = 0 ;
    public static boolean cachedEnabled = false;
    public static boolean cachedVisible= false;
    public static boolean keysHidden= false;
    public static boolean keyboardShown= false;
    public static boolean netInfoShown= false;
    public static int hangupMinutes;
    public static int cachedInt;
    public static boolean useDefaultKeys = false;
    public static boolean vibrationOn = false;
    public static int screenMode;
    public static boolean readBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public static boolean readBooleanValue(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    /**
     * A missing key returns 0, so callers cannot tell an absent key from a stored 0.
     */
    public static int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * getInt throws when the key holds a long. The fallback then reads it as a long and narrows it
     * to int, so a value above the int range wraps, e.g. 4294967297L -> 1.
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
        // A missing key returns an empty string, not null.
        return sharedPreferences.getString(key, "");
    }

    public static boolean readBooleanFlag(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }


    public static void init(Context context) {
        // One file opened in private mode and shared process-wide. Calling init again just
        // replaces the field.
        sharedPreferences = context.getSharedPreferences("bzcloudgame", Context.MODE_PRIVATE);
    }



    @SuppressLint({"CommitPrefEdits"})
    public static void removeKeys(String... keys) {
        // All removals go into one editor and are applied together in a single apply().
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
    public static void putUseDefaultKeys(String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
        // The static copy gets the same value as the stored one, so callers can read
        // useDefaultKeys without a lookup.
        useDefaultKeys = value;
    }


    @SuppressLint({"CommitPrefEdits"})
    public static void putCachedInt(String key, int value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
        // Mirrored like useDefaultKeys, so cachedInt matches the stored value only when writes go
        // through this method.
        cachedInt = value;
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putInt(String key, int value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    @SuppressLint({"CommitPrefEdits"})
    public static void putVibrationOn(String key, boolean value) {
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
        // AllKeyboardView checks vibrationOn before vibrating, so the vibration setting only takes
        // effect when written through this method.
        vibrationOn = value;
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
