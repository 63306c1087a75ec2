/*
 * Wraps Tinker hot-patch setup in static methods. install wires in the app's own patch listener,
 * load and upgrade reporters and result service, while installMinimal uses Tinker's defaults. Both
 * share one installed flag, so only the first call of either takes effect. The ApplicationLike
 * that later calls rely on is stored separately by setApplicationLike, and setPatchRetryEnabled
 * reads it.
 */
package io.melrevan.virtualapp.patch;

import com.tencent.tinker.entry.ApplicationLike;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

import io.melrevan.virtualapp.patch.info.PatchVersion;
import io.melrevan.virtualapp.tinker.reporter.DefaultLoadReporter;
import io.melrevan.virtualapp.tinker.reporter.DefaultPatchListener;
import io.melrevan.virtualapp.tinker.reporter.DefaultUpgradeReporter;
import io.melrevan.virtualapp.tinker.reporter.PatchReporter;
import io.melrevan.virtualapp.tinker.reporter.ReportListener;
import io.melrevan.virtualapp.tinker.reporter.SampleResultService;

/**
 * all tinker's tools class
 */
public class TinkerManager {
    private static final String TAG = "Tinker.TinkerManager";
    /**
     * Created fresh by install; it stays null if only installMinimal ran.
     */
    public static PatchVersion patchVersion;
    /**
     * Shared by both install methods; once it is true, later calls only log a warning and return.
     */
    private static boolean installed = false;
    /**
     * Null until setApplicationLike runs; neither install method stores its argument here.
     */
    private static ApplicationLike applicationLike;

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    /**
     * Installs Tinker with the app's own reporters, listener and result service
     */
    public static void install(ApplicationLike applicationLike) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        patchVersion = new PatchVersion();
        PatchReporter patchReporter = new PatchReporter();
        patchReporter.setReportListener(new ReportListener());
        TinkerInstaller.install(applicationLike,
                new DefaultPatchListener(applicationLike.getApplication()),
                new DefaultLoadReporter(applicationLike.getApplication()),
                new DefaultUpgradeReporter(applicationLike.getApplication()),
                SampleResultService.class,
                new UpgradePatch());
        // Set only after TinkerInstaller.install returns, so if that call throws, a later install
        // call can try again.
        installed = true;
    }

    /**
     * Installs Tinker with its default classes
     */
    public static void installMinimal(ApplicationLike applicationLike) {
        if (installed) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(applicationLike);
        installed = true;
    }

    public static void setApplicationLike(ApplicationLike application) {
        applicationLike = application;
    }


    public static void setPatchRetryEnabled(boolean enabled) {
        // Needs setApplicationLike to have run first; with applicationLike still null, this line
        // throws NullPointerException.
        UpgradePatchRetry.getInstance(applicationLike.getApplication()).setRetryEnable(enabled);
    }

}
