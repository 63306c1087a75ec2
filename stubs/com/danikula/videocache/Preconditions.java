/*
 * Stand-in for the video cache library's (not served) argument checks.
 */
package com.danikula.videocache;

public final class Preconditions {

    private Preconditions() {
    }

    /** Argument check. */
    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /** Null check, returning the checked value. */
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }
}
