/*
 * Formats a progress ratio as a one-decimal percent and a byte count in decimal or binary units.
 */
package io.melrevan.virtualapp.utils;

import java.util.Locale;

public class FormatUtils {

    public static String getPercentText(long current, long total) {
        // A total of 0 gives "0.0%", so there is no division by zero.
        if (total == 0) return String.format("%.1f", 0f) + "%";
        long scaled = current * 100;
        // The whole and fractional parts are split so the long division keeps precision. Example:
        // 1 of 3 gives scaled=100, 100/3=33, and 1/3≈0.333, so "33.3%".
        float percent = (float) (scaled / total) + (float) (scaled % total) / (float) total;
        return String.format("%.1f", percent) + "%";
    }

    public static String formatByteSize(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // Example: 1536 with si=false gives exp=1, prefix "Ki" and 1536/1024=1.5, so "1.5 KiB".
        // With si=true, 1500 gives "1.5 kB".
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.ENGLISH, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
