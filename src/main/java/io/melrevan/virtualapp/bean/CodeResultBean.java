/*
 * Getter-only result holding a code length and an id; codeLength reads 0 when never filled.
 */
package io.melrevan.virtualapp.bean;

public class CodeResultBean {
    private int codeLength;
    private String id;

    public int getCodeLength() {
        return codeLength;
    }

    public String getId() {
        return id;
    }
}
