/*
 * Reads a media file's duration, in milliseconds, from its metadata.
 */
package com.calromex.record.util;

import android.media.MediaMetadataRetriever;

public class MediaUtils {

    /**
     * 音视频时长
     */
    public static long getDuration(String path) {
        long duration = 0L;
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            // A missing duration makes Long.valueOf throw; that and any setDataSource failure are
            // caught and printed, so the method returns 0.
            duration = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // release has its own try, so a failure there still lets the method return the
            // duration.
            try {
                mmr.release();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return duration;
    }
}
