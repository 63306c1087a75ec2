// Stand-in for Share2's FileUtil (baishixian Share2 0.9.3; not served): getFileUri(context,
// contentType, file), a Uri other apps may read the file through (the app's ".fileProvider"
// FileProvider from Android N on, a file Uri before).
package gdut.bsx.share2;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtil {
    public static Uri getFileUri(Context context, String shareContentType, File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        }
        return Uri.fromFile(file);
    }
}
