/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.tinker;

import android.content.Context;

import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;

import java.io.File;

public class Tinker {
    private static Tinker sInstance;
    private final Context context;
    private final File patchDirectory;
    private final TinkerLoadResult loadResult = new TinkerLoadResult();
    private boolean installed;

    private Tinker(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        // The patch folder sits under getFilesDir() here, while Tinker keeps patches in a tinker
        // folder under the app's data directory, so getTinkerRomSpace measures a different place.
        this.patchDirectory = new File(this.context.getFilesDir(), "tinker");
    }

    public static synchronized Tinker with(Context context) {
        if (sInstance == null) {
            sInstance = new Tinker(context);
        }
        return sInstance;
    }

    public static synchronized boolean isTinkerInstalled() {
        return sInstance != null && sInstance.installed;
    }

    void install(PatchListener listener, LoadReporter loadReporter, PatchReporter patchReporter,
                 Class<? extends AbstractResultService> resultServiceClass, AbstractPatch upgradePatch) {
        this.installed = true;
        if (loadReporter != null) {
            // No patch is ever loaded.
            loadReporter.onLoadResult(patchDirectory, DefaultLoadReporter.LOAD_NO_PATCH, 0);
        }
    }

    /**
     * Always false here, even after install, while Tinker answers whether a patch was loaded at
     * start.
     */
    public boolean isTinkerLoaded() {
        return false;
    }

    public TinkerLoadResult getTinkerLoadResultIfPresent() {
        return loadResult;
    }

    /** Space used by patch files, in KB. */
    public long getTinkerRomSpace() {
        return folderSize(patchDirectory) / 1024;
    }

    public Context getContext() {
        return context;
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += folderSize(f);
            }
        }
        return size;
    }
}
