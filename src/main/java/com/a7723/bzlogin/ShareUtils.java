package com.a7723.bzlogin;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for the WeChat share requests: thumbnail bytes, a unique transaction id and a video
 * thumbnail.
 */
public class ShareUtils {

    /**
     * PNG bytes of the bitmap. With needRecycle the bitmap is recycled afterwards.
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    /**
     * The type followed by the current millis, for example "img" then the millis; a null type
     * gives the millis alone.
     */
    public static String buildTransaction(String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * The video's first frame scaled to width x height, or null when the file has no frame. With
     * recycleFrame the full-size frame is recycled once the thumbnail is made.
     */
    public static Bitmap getVideoThumb(String videoPath, int width, int height, boolean recycleFrame) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap frame = null;
        try {
            retriever.setDataSource(videoPath);
            frame = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (frame == null) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(frame, width, height,
                recycleFrame ? ThumbnailUtils.OPTIONS_RECYCLE_INPUT : 0);
    }
}
