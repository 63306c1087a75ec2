/*
 * Relays patch events from the reporters to one ReportListener held in a static field, keyed by
 * the constants below.
 */
package io.melrevan.virtualapp.tinker.reporter;

/**
 * 补丁事件上报: 各 reporter 在加载、合成时调用 report, 由设置的 ReportListener 处理。
 */
public class PatchReporter {
    public static final int KEY_LOADED = 1;
    public static final int KEY_LOAD_EXCEPTION = 2;
    public static final int KEY_PATCH_RECEIVED = 3;
    public static final int KEY_PATCH_SUCCESS = 4;
    public static final int KEY_PATCH_FAIL = 5;
    public static final int KEY_PATCH_EXCEPTION = 6;

    /**
     * Static, so a listener set through any instance serves every static report call.
     */
    private static ReportListener reportListener;

    public void setReportListener(ReportListener listener) {
        reportListener = listener;
    }

    public static void report(int key, String message) {
        // Events reported before a listener is set are dropped, not queued.
        if (reportListener != null) {
            reportListener.onReport(key, message);
        }
    }
}
