package com.briteto.jyengine.utils;

public class MiscUtil {
    private MiscUtil() {
    }

    /**
     * True when a and b agree to the given number of decimal places, e.g. 1.04 and 1.01 with 1.
     */
    public static boolean double_equals(float a, float b, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(a * scale) == Math.round(b * scale);
    }
}
