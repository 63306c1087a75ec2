/*
 * Carries no fields; its arrival alone is the notification to receivers.
 */
package io.melrevan.virtualapp.bean.event;

public class WxRecommendGameListEvent {

    public WxRecommendGameListEvent() {
    }
}
