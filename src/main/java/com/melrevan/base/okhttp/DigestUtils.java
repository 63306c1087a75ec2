/*
 * Hashes the UTF-8 bytes of the text with MD5 and writes each of the 16 bytes as two hex digits;
 * null text or any failure yields null.
 */
package com.melrevan.base.okhttp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 digest as 32 lower-case hex characters.
 */
public class DigestUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private DigestUtils() {
    }

    public static String digest(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = md.digest(text.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[bytes.length * 2];
            for (int i = 0; i < bytes.length; i++) {
                // The & 0xf keeps the index in 0..15 after a negative byte widens with sign bits,
                // e.g. byte 0xAB gives 'a' then 'b'.
                out[i * 2] = HEX[bytes[i] >>> 4 & 0xf];
                out[i * 2 + 1] = HEX[bytes[i] & 0xf];
            }
            return new String(out);
        } catch (Exception e) {
            return null;
        }
    }
}
