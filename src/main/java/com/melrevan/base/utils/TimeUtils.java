/*
 * Formats times as text: a millisecond duration as zero-padded hours:minutes:seconds, and Unix
 * seconds or epoch milliseconds as a date string through SimpleDateFormat, in the default time
 * zone and locale.
 */
package com.melrevan.base.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    /**
     * 将毫秒转为 时:分:秒
     */
    public static String formatDuration(long duration){
        // Integer division drops the sub-second part. Example: 3725999 ms gives 3725 s, printed as
        // "01:02:05". Whole days are folded into the hours, so hours may exceed 23.
        long second = duration / 1000;

        long showDay = second / (24 * 60 * 60);
        // Days come back in as 24 hours each, so 90000 s gives showDay 1 and showHours 25.
        long showHours = showDay * 24 + (second % (24 * 60 * 60)) / (60 * 60);
        long showMins = (second % (60 * 60)) / 60;
        long showSecond = second % 60;

        DecimalFormat decimalFormat = new DecimalFormat("00");

        return decimalFormat.format(showHours) + ":" + decimalFormat.format(showMins) + ":" + decimalFormat.format(showSecond);
    }

    public static String formatUnixTime(long unixTime, String format) {
        // A null or empty pattern falls back to the full date-time one; each call builds its own
        // formatter, so no SimpleDateFormat instance is shared between threads.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Seconds times 1000 in long arithmetic, so 1 becomes 1000 ms.
        Date date = new Date(unixTime * 1000L); // 转换为毫秒
        return sdf.format(date);
    }

    public static String formatMillis(long millisTime, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(millisTime);
        return sdf.format(date);
    }
}
