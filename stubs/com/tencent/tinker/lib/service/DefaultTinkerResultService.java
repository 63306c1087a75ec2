/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.service;

import com.tencent.tinker.lib.tinker.Tinker;

import java.io.File;

public class DefaultTinkerResultService extends AbstractResultService {
    @Override
    public void onPatchResult(PatchResult result) {
    }

    public void deleteRawPatchFile(File rawFile) {
        if (rawFile != null && rawFile.isFile()) {
            rawFile.delete();
        }
    }

    /** A process restart is needed when a successful patch is not the one already loaded. */
    public boolean checkIfNeedKill(PatchResult result) {
        if (result == null || !result.isSuccess) {
            return false;
        }
        Tinker tinker = Tinker.with(getApplicationContext());
        return !tinker.isTinkerLoaded() || result.patchVersion == null
                || !result.patchVersion.equals(tinker.getTinkerLoadResultIfPresent().currentVersion);
    }
}
