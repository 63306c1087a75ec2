/* Stand-in for Tencent Tinker (hot patch host, not served): plain classes that let the app start and its patch code run; no patch is ever applied. */
package com.tencent.tinker.lib.tinker;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.listener.DefaultPatchListener;
import com.tencent.tinker.lib.listener.PatchListener;
import com.tencent.tinker.lib.patch.AbstractPatch;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.reporter.DefaultLoadReporter;
import com.tencent.tinker.lib.reporter.DefaultPatchReporter;
import com.tencent.tinker.lib.reporter.LoadReporter;
import com.tencent.tinker.lib.reporter.PatchReporter;
import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.service.DefaultTinkerResultService;

import android.content.Context;

public class TinkerInstaller {
    public static Tinker install(ApplicationLike applicationLike) {
        Context context = applicationLike.getApplication();
        return install(applicationLike, new DefaultPatchListener(context), new DefaultLoadReporter(context),
                new DefaultPatchReporter(context), DefaultTinkerResultService.class, new UpgradePatch());
    }

    public static Tinker install(ApplicationLike applicationLike, PatchListener listener, LoadReporter loadReporter,
                                 PatchReporter patchReporter, Class<? extends AbstractResultService> resultServiceClass,
                                 AbstractPatch upgradePatch) {
        Tinker tinker = Tinker.with(applicationLike.getApplication());
        // Only the load reporter has any effect here, and it is told at once that no patch was
        // loaded; in Tinker the listener, reporters, result service and patch drive real patching.
        tinker.install(listener, loadReporter, patchReporter, resultServiceClass, upgradePatch);
        return tinker;
    }
}
