/*
 * Immutable event carrying only a tab id, fixed at construction.
 */
package io.melrevan.virtualapp.bean.event;

public class DiscoverPageJumpEvent {
    private final int tabId;

    public DiscoverPageJumpEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return this.tabId;
    }
}
