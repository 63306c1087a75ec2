/*
 * Shows a patch result as a toast, short on success and long on failure, and does nothing without
 * an application.
 */
package io.melrevan.virtualapp.manager;

import android.app.Application;
import android.widget.Toast;

/**
 * 补丁结果提示。
 */
public class PatchNotifier {

    public static void showPatchResult(Application application, String message, boolean success) {
        if (application == null) {
            return;
        }
        Toast.makeText(application, message, success ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
