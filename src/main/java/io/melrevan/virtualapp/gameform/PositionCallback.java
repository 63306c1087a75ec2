/*
 * Callback for list position events: a position selected, moved from one index to another, or
 * removed.
 */
package io.melrevan.virtualapp.gameform;

public interface PositionCallback {
    void onPositionSelected(int position);

    void onPositionMoved(int fromPosition, int toPosition);

    void onPositionRemoved(int position);
}
