/*
 * Carries no fields; its type alone signals a reinitialisation request.
 */
package io.melrevan.virtualapp.bean.event;

public class ReInitEvent {

    public ReInitEvent() {

    }
}
