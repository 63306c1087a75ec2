/*
 * Holds a single String data payload, readable through its getter.
 */
package io.melrevan.virtualapp.bean;

public class MsgBean {
    private String data;

    public String getData() {
        return data;
    }
}
