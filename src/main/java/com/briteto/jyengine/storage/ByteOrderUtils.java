/*
 * Each method returns a new array; big-endian puts the most significant byte first, little-endian
 * the least.
 */
package com.briteto.jyengine.storage;

/**
 * Integer to byte-array conversions in both byte orders for the storage frames.
 */
public class ByteOrderUtils {
    private ByteOrderUtils() {
    }

    /**
     * E.g. 0x01020304 gives {1, 2, 3, 4}; int2byte_little gives {4, 3, 2, 1}.
     */
    public static byte[] int2byte_big(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    public static byte[] int2byte_little(int v) {
        return new byte[]{(byte) v, (byte) (v >> 8), (byte) (v >> 16), (byte) (v >> 24)};
    }

    public static byte[] long2byte_big(long v) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (v >> (56 - 8 * i));
        }
        return b;
    }

    public static byte[] long2byte_little(long v) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (v >> (8 * i));
        }
        return b;
    }
}
