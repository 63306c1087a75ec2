/*
 * Two static strings: a fixed message and a version name.
 */
package io.melrevan.virtualapp.patch.info;

public class PatchStaticInfo {
    public static String patchInvariantMessage = "I won't change with tinker patch!";
    public static String versionName = "1.1.5";
}
