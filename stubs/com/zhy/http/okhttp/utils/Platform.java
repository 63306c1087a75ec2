/*
 * Stand-in for okhttputils (not served): runs callback work on the Android main thread.
 */
package com.zhy.http.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class Platform {
    private static final Platform PLATFORM = new Platform();
    public static Platform get() {
        return PLATFORM;
    }

    public Executor defaultCallbackExecutor() {
        return this::execute;
    }

    public void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
