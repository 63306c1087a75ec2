/*
 * Extends Tinker's default patch reporter so that, after the base handling, each patch result goes
 * to PatchReporter under the success or fail key. Each patch exception goes under its own key, and
 * the patch file is named in the message.
 */
package io.melrevan.virtualapp.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

import java.io.File;

/**
 * 补丁合成结果, 上报给 PatchReporter。
 */
public class DefaultUpgradeReporter extends DefaultPatchReporter {

    public DefaultUpgradeReporter(Context context) {
        super(context);
    }

    @Override
    public void onPatchResult(File patchFile, boolean success, long cost) {
        super.onPatchResult(patchFile, success, cost);
        PatchReporter.report(success ? PatchReporter.KEY_PATCH_SUCCESS : PatchReporter.KEY_PATCH_FAIL, patchFile + ", cost: " + cost);
    }

    @Override
    public void onPatchException(File patchFile, Throwable e) {
        super.onPatchException(patchFile, e);
        PatchReporter.report(PatchReporter.KEY_PATCH_EXCEPTION, patchFile + ", " + e);
    }
}
