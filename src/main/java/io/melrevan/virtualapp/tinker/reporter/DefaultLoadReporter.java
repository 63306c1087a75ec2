/*
 * Extends Tinker's default load reporter so that each load result and each load exception, after
 * the base handling, is also passed to PatchReporter under its own key, with the code and elapsed
 * cost in the message.
 */
package io.melrevan.virtualapp.tinker.reporter;

import android.content.Context;

import java.io.File;

/**
 * 补丁加载结果, 上报给 PatchReporter。
 */
public class DefaultLoadReporter extends com.tencent.tinker.lib.reporter.DefaultLoadReporter {

    public DefaultLoadReporter(Context context) {
        super(context);
    }

    @Override
    public void onLoadResult(File patchDirectory, int loadCode, long cost) {
        super.onLoadResult(patchDirectory, loadCode, cost);
        PatchReporter.report(PatchReporter.KEY_LOADED, "load code: " + loadCode + ", cost: " + cost);
    }

    @Override
    public void onLoadException(Throwable e, int errorCode) {
        super.onLoadException(e, errorCode);
        PatchReporter.report(PatchReporter.KEY_LOAD_EXCEPTION, "error code: " + errorCode + ", " + e);
    }
}
