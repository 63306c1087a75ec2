/*
 * A Serializable pair of Strings, orignal and thumb, each with a getter and setter, so an
 * attachment can be filled in locally.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class NewAttachment implements Serializable {
    private String orignal;
    private String thumb;

    public String getOrignal() {
        return orignal;
    }

    public void setOrignal(String orignal) {
        this.orignal = orignal;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
