/*
 * Getter-only holder of a single string, good, kept as text rather than a number.
 */
package io.melrevan.virtualapp.bean;

public class CommentZanBean {
    private String good;

    public String getGood() {
        return good;
    }
}
