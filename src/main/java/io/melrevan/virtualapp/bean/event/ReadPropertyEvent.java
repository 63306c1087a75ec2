/*
 * Carries no fields; receiving it is the whole message here.
 */
package io.melrevan.virtualapp.bean.event;

public class ReadPropertyEvent {
    public ReadPropertyEvent() {
    }
}
