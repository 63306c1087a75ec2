package io.melrevan.virtualapp.upload;

/**
 * 存档上传/下载的状态。
 */
public enum ArchiveTransferState {
    WAITING,
    IN_PROGRESS,
    COMPLETE,
    FAILED,
    CANCELED
}
