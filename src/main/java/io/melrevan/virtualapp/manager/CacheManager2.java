/*
 * Measures and clears the app's internal cache directory plus any extra directories, given either
 * as File objects or as path values. getCacheSize sums the lengths and formats the total;
 * clearCache empties the internal cache first and then each extra directory.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;

import java.io.File;

/**
 * 设置页的缓存大小与清理: 应用内部缓存目录加上调用方给出的目录 (相册缓存、下载目录等)。
 */
public class CacheManager2 {

    public static String getCacheSize(Context context, Object... dirs) {
        long size = FileUtils.getLength(context.getCacheDir());
        for (Object dir : dirs) {
            File file = toFile(dir);
            // Missing extra paths are skipped so a size is still returned; null entries become
            // null files in toFile.
            if (file != null && file.exists()) {
                size += FileUtils.getLength(file);
            }
        }
        // Formats the bytes with two decimals, so 1536 bytes becomes 1.50KB.
        return ConvertUtils.byte2FitMemorySize(size, 2);
    }

    public static void clearCache(Context context, Object... dirs) {
        clearInternalCache(context);
        for (Object dir : dirs) {
            File file = toFile(dir);
            // Only the contents of directories are deleted; the directories themselves and any
            // plain file paths stay in place.
            if (file != null && file.isDirectory()) {
                FileUtils.deleteAllInDir(file);
            }
        }
    }

    public static void clearInternalCache(Context context) {
        FileUtils.deleteAllInDir(context.getCacheDir());
    }

    private static File toFile(Object dir) {
        if (dir instanceof File) {
            return (File) dir;
        }
        // Non-File entries such as strings become paths through String.valueOf.
        return dir == null ? null : new File(String.valueOf(dir));
    }
}
