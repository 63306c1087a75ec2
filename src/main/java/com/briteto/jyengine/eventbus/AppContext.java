package com.briteto.jyengine.eventbus;

import android.app.Application;
import android.content.Context;

import com.briteto.jyengine.JyConfig;

/**
 * Hands the host's context to the engine; the engine keeps the Application for RtcClient.
 */
public class AppContext {
    private static Context context;

    private AppContext() {
    }

    public static void setContext(Context ctx) {
        context = ctx;
        if (ctx != null && ctx.getApplicationContext() instanceof Application) {
            JyConfig.getInstance().mApplication = (Application) ctx.getApplicationContext();
        }
    }

    public static Context getContext() {
        return context;
    }
}
