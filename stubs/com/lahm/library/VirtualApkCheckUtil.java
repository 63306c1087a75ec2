/*
 * Stand-in for EasyProtector (com.lahm.library, not served): detects a virtual app container by
 * the app's private data path, which such a container moves under its own directory.
 */
package com.lahm.library;

import android.content.Context;

public class VirtualApkCheckUtil {
    private static final VirtualApkCheckUtil INSTANCE = new VirtualApkCheckUtil();

    private VirtualApkCheckUtil() {
    }

    public static VirtualApkCheckUtil getSingleInstance() {
        return INSTANCE;
    }

    /**
     * True when the files directory does not lie under /data/data/&lt;package&gt; or
     * /data/user/&lt;n&gt;/&lt;package&gt;.
     */
    public boolean checkByPrivateFilePath(Context context, VirtualCheckCallback callback) {
        String path = context.getFilesDir().getAbsolutePath();
        String pkg = context.getPackageName();
        boolean normal = path.startsWith("/data/data/" + pkg + "/")
                || path.matches("/data/user(_de)?/\\d+/" + java.util.regex.Pattern.quote(pkg) + "/.*");
        if (!normal && callback != null) {
            callback.findSuspect();
        }
        return !normal;
    }
}
