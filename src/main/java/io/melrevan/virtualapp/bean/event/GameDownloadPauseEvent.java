package io.melrevan.virtualapp.bean.event;

/**
 * A game download was paused.
 */
public class GameDownloadPauseEvent {
}
