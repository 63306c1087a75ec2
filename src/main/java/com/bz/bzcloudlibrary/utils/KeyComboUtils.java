/*
 * Joins key names into one uppercase combination label, e.g. {"ctrl","c"} gives "CTRL+C", with no
 * plus after the last name.
 */
package com.bz.bzcloudlibrary.utils;

public class KeyComboUtils {

    public static String joinKeyNames(String[] key_str) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < key_str.length; i++) {
            sb.append(key_str[i].toUpperCase());
            if (i < key_str.length - 1) {
                sb.append("+");
            }
        }
        return sb.toString();
    }
}
