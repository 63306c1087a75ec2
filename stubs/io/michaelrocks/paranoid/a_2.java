/*
 * Stand-in for the string deobfuscator that the Paranoid Gradle plugin generated for this app
 * (io.michaelrocks.paranoid). Its string table is lost, so it decodes nothing: every id gives
 * null.
 */
package io.michaelrocks.paranoid;

public class a_2 {
    private a_2() {
    }

    public static String a(long id) {
        return null;
    }
}
