package io.melrevan.virtualapp.bean.event;

/**
 * The often-played games float (OftenGameWaterManager) has new data.
 */
public class OftenGameWaterRefreshEvent {
}
