package com.bz.bzcloudlibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local store of the pad and key layouts, keyed "<gameKey>_customPad", "<gameKey>_officialPad",
 * "<gameKey>_custom_keyboard", "<gameKey>_official_keyboard", ... An absent key reads as "".
 */
public final class CacheStore {
    private static final String NAME = "bzcloudgame_layouts";

    private CacheStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
