package io.melrevan.virtualapp.ui.album;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.TreeMap;

/**
 * Files of the album picker: where picked and cropped pictures go, the compressed copies that are
 * uploaded (kept in ALBUM_CACHE_DIR until the upload ends), and bitmap/uri conversions.
 */
public class AlbumFileUtils {
    /** Compressed copies of picked pictures, deleted after each upload and by "clear cache". */
    public static final String ALBUM_CACHE_DIR;
    /** Cropped avatars and camera shots; ends with a separator. */
    public static final String imageDir;
    /** How many pictures the album lets the user pick; set by the caller before opening it. */
    public static int maxSelectCount = 9;

    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1920;
    private static final int JPEG_QUALITY = 80;

    static {
        Context app = Utils.getApp();
        File ext = app.getExternalFilesDir(null);
        File base = ext != null ? ext : app.getFilesDir();
        ALBUM_CACHE_DIR = new File(base, "album_cache").getAbsolutePath();
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        imageDir = (pictures != null ? pictures : new File(base, "Pictures")).getAbsolutePath() + File.separator;
    }

    private AlbumFileUtils() {
    }

    /**
     * Compresses the picture at path into ALBUM_CACHE_DIR and puts the copy into files under key.
     * A gif is copied as it is so that it stays animated. False when the picture can't be read.
     */
    public static boolean compressImage(String path, TreeMap<String, File> files, String key) {
        if (TextUtils.isEmpty(path) || !FileUtils.isFileExists(path)) {
            return false;
        }
        File dir = new File(ALBUM_CACHE_DIR);
        if (!FileUtils.createOrExistsDir(dir)) {
            return false;
        }
        boolean gif = "gif".equals(getFileExtension(path));
        File out = new File(dir, System.currentTimeMillis() + "_" + files.size() + (gif ? ".gif" : ".jpg"));
        if (gif) {
            if (!FileUtils.copy(new File(path), out)) {
                return false;
            }
        } else {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, opts);
            int sample = 1;
            while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) {
                return false;
            }
            try (OutputStream os = new FileOutputStream(out)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, os)) {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                bitmap.recycle();
            }
        }
        files.put(key, out);
        return true;
    }

    /** Same as compressImage: the comment uploader's name for it. */
    public static boolean prepareImage(String path, TreeMap<String, File> files, String key) {
        return compressImage(path, files, key);
    }

    /** Puts the picture at path into files under key as it is (an avatar is already cropped). */
    public static boolean addImageFile(String path, TreeMap<String, File> files, String key) {
        if (!FileUtils.isFileExists(path)) {
            return false;
        }
        files.put(key, new File(path));
        return true;
    }

    /** Deletes the compressed copies in files (only those in ALBUM_CACHE_DIR) and empties it. */
    public static void clearFiles(Map<String, File> files) {
        if (files == null) {
            return;
        }
        String cacheDir = new File(ALBUM_CACHE_DIR).getAbsolutePath() + File.separator;
        for (File f : files.values()) {
            if (f != null && f.getAbsolutePath().startsWith(cacheDir)) {
                FileUtils.delete(f);
            }
        }
        files.clear();
    }

    public static void clearCompressedFiles(TreeMap<String, File> files) {
        clearFiles(files);
    }

    public static void cleanFiles(TreeMap<String, File> files) {
        clearFiles(files);
    }

    /** Extension of path in lower case, "jpg" when it has none. */
    public static String getFileExtension(String path) {
        if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && dot > path.lastIndexOf('/') && dot < path.length() - 1) {
                return path.substring(dot + 1).toLowerCase();
            }
        }
        return "jpg";
    }

    /** A content:// uri of the FileProvider for file name in dir (below API 29). */
    public static Uri createFileUri(Context context, Object dir, String name) {
        File file = new File(String.valueOf(dir), name);
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
    }

    /** A new MediaStore image entry named name, in Pictures/ under the last folder of dir (API 29+). */
    public static Uri createMediaStoreUri(Context context, Object dir, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + File.separator + new File(String.valueOf(dir)).getName());
        }
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The file behind uri: the path of a file uri, the media path of a content uri, or else a copy
     * of its content in ALBUM_CACHE_DIR. Null when it can't be read.
     */
    public static File uriToFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        try (Cursor c = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                    return new File(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try (InputStream is = context.getContentResolver().openInputStream(uri)) {
            if (is == null) {
                return null;
            }
            File out = new File(ALBUM_CACHE_DIR, System.currentTimeMillis() + ".jpg");
            return FileIOUtils.writeFileFromIS(out, is) ? out : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable);
    }
}
