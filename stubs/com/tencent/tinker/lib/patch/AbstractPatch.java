/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.patch;

import android.content.Context;

import com.tencent.tinker.lib.service.PatchResult;

public abstract class AbstractPatch {
    public abstract boolean tryPatch(Context context, String tempPatchPath, PatchResult patchResult);
}
