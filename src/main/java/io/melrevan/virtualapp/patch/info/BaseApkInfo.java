/*
 * Static facts about the base APK: version name and code, a message, the base version name, the
 * target channel and an enabled flag.
 */
package io.melrevan.virtualapp.patch.info;

/**
 * base apk info
 */
public class BaseApkInfo {
    public static String versionName = "1.1.5";
    public static int versionCode = 115;
    public static String baseApkMessage = "I am the base apk";
    public static String baseVersionName = "1.1.5";
    public static String targetChannel = "all";
    public static boolean enabled = false;
}
