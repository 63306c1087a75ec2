/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.listener;

import android.content.Context;

import java.io.File;

public class DefaultPatchListener implements PatchListener {
    public static final int ERROR_PATCH_NOTEXIST = -2;
    protected final Context context;

    public DefaultPatchListener(Context context) {
        this.context = context;
    }

    @Override
    public int onPatchReceived(String path) {
        return patchCheck(path);
    }

    protected int patchCheck(String path) {
        return path != null && new File(path).isFile() ? 0 : ERROR_PATCH_NOTEXIST;
    }
}
