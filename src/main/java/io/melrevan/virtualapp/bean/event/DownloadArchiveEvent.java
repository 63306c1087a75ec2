package io.melrevan.virtualapp.bean.event;

/**
 * A game archive was downloaded or saved locally; archive lists reload.
 */
public class DownloadArchiveEvent {
}
