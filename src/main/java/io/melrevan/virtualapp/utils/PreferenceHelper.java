/*
 * Wraps the app's SharedPreferences from AppContext2 in a lazily created singleton. Reads take
 * fixed or caller-supplied defaults, and each write opens an editor and finishes with apply. Maps
 * are stored as one Gson JSON string under a single key and parsed back with a caller-supplied
 * Type, so putMap and getMap should be given matching types. Batch writers put every accepted
 * entry into one editor and apply it once.
 */
package io.melrevan.virtualapp.utils;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import io.melrevan.virtualapp.AppContext2;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class PreferenceHelper {
    private final SharedPreferences prefs;
    private static PreferenceHelper instance;

    private PreferenceHelper() {
        this.prefs = AppContext2.getSharedPreferences();
    }

    public static PreferenceHelper getInstance() {
        // The first null test skips the lock once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each building a helper.
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    instance = new PreferenceHelper();
                }
            }
        }

        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return this.prefs.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        // Returns 0 for a stored 0 and for a missing key alike; getIntOrDefault with a sentinel
        // tells the two apart.
        return this.prefs.getInt(key, 0);
    }

    public int getIntOrDefault(String key, int defValue) {
        return this.prefs.getInt(key, defValue);
    }

    public long getLong(String key) {
        return this.prefs.getLong(key, 0L);
    }

    public <K, T> Map<K, T> getMap(String key, Type type) {
        HashMap<K, T> map = new HashMap<>();
        String json = this.prefs.getString(key, (String) null);
        // A missing key gives a new empty HashMap instead of null.
        if (json == null) {
            return map;
        } else {
            // Gson builds the map from the passed Type, and the cast is unchecked, so K and T are
            // only as correct as that Type.
            return (Map<K, T>) new Gson().fromJson(json, type);
        }
    }

    public boolean[] getBooleans(String[] keys) {
        if (keys != null && keys.length != 0) {
            int size = keys.length;
            boolean[] result = new boolean[size];

            for (int i = 0; i < size; ++i) {
                // Empty or null keys are not looked up and yield false, so {"a", ""} returns
                // {stored value of a, false}; a null or empty key array returns null, not an empty
                // array.
                result[i] = TextUtils.isEmpty(keys[i]) ? false : this.prefs.getBoolean(keys[i], false);
            }

            return result;
        } else {
            return null;
        }
    }

    public String[] getStrings(String... keys) {
        if (keys != null && keys.length != 0) {
            int size = keys.length;
            String[] result = new String[size];

            for (int i = 0; i < size; ++i) {
                // As in getBooleans, both an empty key and a missing key yield "".
                result[i] = TextUtils.isEmpty(keys[i]) ? "" : this.prefs.getString(keys[i], "");
            }

            return result;
        } else {
            return null;
        }
    }

    public String getString(String key) {
        return this.prefs.getString(key, "");
    }

    public void removeKeys(String... keys) {
        SharedPreferences.Editor editor = this.prefs.edit();

        for (String key : keys) {
            editor.remove(key);
        }

        // All removals land together in this single apply.
        editor.apply();
    }

    public void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public void putMap(String key, Map m, Type type) {
        // A null or empty map writes nothing, so any earlier JSON under the key stays; removeKeys
        // is needed to clear it.
        if (m != null && !m.isEmpty() && m.size() >= 1) {
            String json = new Gson().toJson(m, type);
            SharedPreferences.Editor editor = this.prefs.edit();
            editor.putString(key, json);
            editor.apply();
        }
    }

    public void putBooleans(Map<String, Boolean> map) {
        if (map != null && map.size() != 0) {
            SharedPreferences.Editor editor = this.prefs.edit();

            for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                String key = entry.getKey();
                Boolean value = entry.getValue();
                if (!TextUtils.isEmpty(key)) {
                    editor.putBoolean(key, value);
                }
            }

            editor.apply();
        }
    }

    public void putStrings(Map<String, String> map) {
        if (map != null && map.size() != 0) {
            SharedPreferences.Editor editor = this.prefs.edit();

            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Entries with an empty value are skipped, so an empty string cannot overwrite a
                // stored value here; putString or removeKeys must do that.
                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    editor.putString(key, value);
                }
            }

            editor.apply();
        }
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public int getInt(String key, int defValue) {
        return getIntOrDefault(key, defValue);
    }
}
