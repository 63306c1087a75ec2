/*
 * Exposes a pinyin string for an object through a single getter.
 */
package io.melrevan.virtualapp.callback;

public interface Pinyinable {
    String getPinyin();
}
