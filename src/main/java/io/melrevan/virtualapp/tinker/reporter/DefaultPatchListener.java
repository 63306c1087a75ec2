/*
 * Wraps Tinker's default patch check: the base result code is reported to PatchReporter with the
 * patch path and then returned unchanged, so Tinker decides exactly as before.
 */
package io.melrevan.virtualapp.tinker.reporter;

import android.content.Context;

/**
 * 收到补丁时的检查, 结果上报给 PatchReporter。
 */
public class DefaultPatchListener extends com.tencent.tinker.lib.listener.DefaultPatchListener {

    public DefaultPatchListener(Context context) {
        super(context);
    }

    @Override
    public int onPatchReceived(String path) {
        int code = super.onPatchReceived(path);
        PatchReporter.report(PatchReporter.KEY_PATCH_RECEIVED, path + " code: " + code);
        return code;
    }
}
