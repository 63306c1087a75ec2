package com.briteto.common.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 as upper-case hex without leading zeros.
 */
public class MD5 {
    private MD5() {
    }

    public static String getMD5Str(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return hex(md.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when the file exists and its MD5 equals md5, case ignored.
     */
    public static boolean checkFileMD5(String path, String md5) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return hex(md.digest()).equalsIgnoreCase(md5);
        } catch (Exception e) {
            return false;
        }
    }

    private static String hex(byte[] digest) {
        return new BigInteger(1, digest).toString(16).toUpperCase();
    }
}
