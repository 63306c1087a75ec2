package io.melrevan.virtualapp.bean.event;

/**
 * Game lists should reload (e.g. after the filter or proxy settings changed).
 */
public class GameListRefreshEvent {
}
