/*
 * A lazily created single instance wraps one private preferences file holding two boolean flags,
 * each false until first set.
 */
package io.melrevan.virtualapp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置开关 (防录屏模式、禁止代理/VPN), 保存在独立的 SharedPreferences 中。
 */
public class SettingsStore {
    private static final String PREFS_NAME = "settings_store";
    private static final String KEY_MODE_ENABLED = "mode_enabled";
    private static final String KEY_FORBID_PROXY_VPN = "forbid_proxy_vpn";
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile SettingsStore instance;
    private final SharedPreferences prefs;

    private SettingsStore(Context context) {
        // The application context is kept rather than the caller's, so an activity passed in is
        // not held.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls return the existing instance whatever is
     * passed.
     */
    public static SettingsStore getInstance(Context context) {
        if (instance == null) {
            synchronized (SettingsStore.class) {
                if (instance == null) {
                    instance = new SettingsStore(context);
                }
            }
        }
        return instance;
    }

    public boolean getModeEnabled() {
        return prefs.getBoolean(KEY_MODE_ENABLED, false);
    }

    public void setModeEnabled(boolean enabled) {
        // apply() updates memory at once and writes to disk in the background, so a following get
        // already sees the new value.
        prefs.edit().putBoolean(KEY_MODE_ENABLED, enabled).apply();
    }

    public boolean getForbidProxyVpn() {
        return prefs.getBoolean(KEY_FORBID_PROXY_VPN, false);
    }

    public void setForbidProxyVpn(boolean forbid) {
        prefs.edit().putBoolean(KEY_FORBID_PROXY_VPN, forbid).apply();
    }
}
