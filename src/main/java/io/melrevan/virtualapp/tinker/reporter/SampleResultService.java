/*
 * Handles the outcome of a Tinker patch run. It stops TinkerPatchService if that is still running.
 * Then, on the main looper, it stores the current patch id and the success flag in preferences and
 * shows a PatchNotifier message. On success it deletes the raw patch file. If checkIfNeedKill
 * reports that the new patch still has to be loaded, it kills the process at once only while the
 * app is in the background, and otherwise leaves the restart for later.
 */
package io.melrevan.virtualapp.tinker.reporter;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.service.TinkerPatchService;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.TinkerServiceInternals;

import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.manager.PatchNotifier;
import io.melrevan.virtualapp.patch.TinkerManager;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.io.File;

public class SampleResultService extends DefaultTinkerResultService {

    private static final String TAG = "Tinker.SampleResultService";

    @Override
    public void onPatchResult(final PatchResult result) {

        // A null result is logged and dropped: no preference writes, no notice and no restart.
        if (result == null) {
            TinkerLog.e(TAG, "SampleResultService received null result!!!!");
            return;
        }
        TinkerLog.i(TAG, "SampleResultService receive result: %s", result.toString());

        // Stops the patch service once its result has been delivered here.
        if (TinkerServiceInternals.isTinkerPatchServiceRunning(getApplicationContext())) {
            TinkerLog.i(TAG, "SampleResultService stop TinkerPatchService");

            Intent stopIntent = new Intent(getApplicationContext(), TinkerPatchService.class);
            getApplicationContext().stopService(stopIntent);
        }

        // Preference writes and the notice are posted to the main looper instead of running on the
        // thread that delivered the result.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String msg = result.isSuccess
                        ? "补丁成功"
                        : "补丁失败：" + result.e;
                // old_patchid is written from TinkerManager.patchVersion on failure as well as
                // success, next to the patch_state flag.
                PreferenceHelper.getInstance().putInt("old_patchid", TinkerManager.patchVersion.patchId);
                PreferenceHelper.getInstance().putBoolean("patch_state", result.isSuccess);
                PatchNotifier.showPatchResult(AppContext2.getApplication(), msg, result.isSuccess);
                if (result.isSuccess) {
                    TinkerLog.i(TAG, "patch success, please restart process");
                } else {
                    TinkerLog.i(TAG, "patch fail, please check reason" + result.e);
                }
            }
        });

        if (result.isSuccess) {
            // The raw patch file is deleted only after a successful patch; a failed patch leaves
            // it in place.
            deleteRawPatchFile(new File(result.rawPatchFilePath));

            // restart only while the app is in background
            if (checkIfNeedKill(result)) {
                if (AppContext2.isBackground()) {
                    TinkerLog.i(TAG, "it is in background, just restart process");
                    killProcessQuietly();
                } else {
                    TinkerLog.i(TAG, "tinker wait screen to restart process");
                }
            } else {
                TinkerLog.i(TAG, "I have already install the newly patch version!");
            }
        }
    }

    /**
     * Ends the current process at once with no cleanup, so the patch is picked up when the process
     * starts again.
     */
    private void killProcessQuietly() {
        TinkerLog.i(TAG, "app is background now, i can kill quietly");
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
