/*
 * Handles each reported patch event by writing its key and message to the Tinker info log.
 */
package io.melrevan.virtualapp.tinker.reporter;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * 补丁事件的处理: 写日志。
 */
public class ReportListener {
    private static final String TAG = "Tinker.ReportListener";

    public void onReport(int key, String message) {
        TinkerLog.i(TAG, "report key: %d, %s", key, message);
    }
}
