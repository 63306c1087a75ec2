/*
 * Stand-in for the video cache library's (not served) argument checks.
 */
package com.danikula.videocache;

public final class m {

    private m() {
    }

    /** Argument check. */
    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Null check, returning the checked value. */
    public static <T> T d(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
