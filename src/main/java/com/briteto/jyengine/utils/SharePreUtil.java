/*
 * A lazily created singleton over a private preferences file that stores one value, the relay
 * agent's MD5.
 */
package com.briteto.jyengine.utils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * The engine's own preferences.
 */
public class SharePreUtil {
    private static final String NAME = "jy_engine";
    private static final String KEY_RELAY_AGENT_MD5 = "relay_agent_md5";
    private static SharePreUtil instance;
    private final SharedPreferences sp;

    private SharePreUtil(Application application) {
        sp = application.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first caller's Application fixes the preferences; the argument of later calls is
     * ignored.
     */
    public static synchronized SharePreUtil getInstance(Application application) {
        if (instance == null) {
            instance = new SharePreUtil(application);
        }
        return instance;
    }

    /**
     * Null until a value has been stored.
     */
    public String getRelayAgentMd5() {
        return sp.getString(KEY_RELAY_AGENT_MD5, null);
    }

    public void setRelayAgentMd5(String md5) {
        // apply writes to disk in the background, but getRelayAgentMd5 sees the new value at once.
        sp.edit().putString(KEY_RELAY_AGENT_MD5, md5).apply();
    }
}
