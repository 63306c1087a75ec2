/*
 * String constants naming three upload states. Nothing here restricts a field to these values.
 */
package io.melrevan.virtualapp.db;

public class UploadState {
    public static final String FINISH = "finish";
    public static final String PAUSE = "pause";
    public static final String UPLOADING = "uploading";
}
