/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.patch;

import android.content.Context;

import com.tencent.tinker.lib.service.PatchResult;

/** Hot patching is not rebuilt: every try fails and says so. */
public class UpgradePatch extends AbstractPatch {
    @Override
    public boolean tryPatch(Context context, String tempPatchPath, PatchResult patchResult) {
        patchResult.isSuccess = false;
        patchResult.rawPatchFilePath = tempPatchPath;
        patchResult.e = new UnsupportedOperationException("hot patch not supported");
        return false;
    }
}
