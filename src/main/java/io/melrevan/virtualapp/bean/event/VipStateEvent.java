/*
 * Carries no fields, so any state a receiver needs must come from elsewhere.
 */
package io.melrevan.virtualapp.bean.event;

/**
 * 会员状态通知
 */
public class VipStateEvent {
    public VipStateEvent() {
    }
}
