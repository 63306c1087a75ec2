/*
 * Has two static methods that take a PositionCallback and a position; both bodies are empty.
 */
package io.melrevan.virtualapp.gameform;

public final class PositionBinder {
    public static void bindPosition(PositionCallback self, int position) {

    }

    public static void unbindPosition(PositionCallback self, int position) {

    }
}
