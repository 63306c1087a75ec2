package io.melrevan.virtualapp.bean.event;

/**
 * Show the Kuaishou/Douyin promotion float on the main page.
 */
public class KsDySpreadMainFloatWindowEvent {
}
