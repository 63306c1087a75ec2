package com.bz.bzcloudlibrary.entity;

/**
 * A key picked in the key-mapping editor: its code ("65", "left_mouse", ...) and shown name.
 */
public class KeyValueBean {
    private final String keyCode;
    private final String keyName;

    public KeyValueBean(String keyCode, String keyName) {
        this.keyCode = keyCode;
        this.keyName = keyName;
    }

    public String getKeyCode() {
        return keyCode;
    }

    public String getKeyName() {
        return keyName;
    }
}
