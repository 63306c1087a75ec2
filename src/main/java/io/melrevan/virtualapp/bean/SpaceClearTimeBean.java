/*
 * Space-clearing settings as three strings: a default, a prompt text and a time. Any numeric time
 * has to be parsed by the reader.
 */
package io.melrevan.virtualapp.bean;

public class SpaceClearTimeBean {
    private String spaceClearDefault;
    private String spaceClearPrompt;
    private String spaceClearTime;

    public String getSpaceClearDefault() {
        return spaceClearDefault;
    }

    public String getSpaceClearPrompt() {
        return spaceClearPrompt;
    }

    public String getSpaceClearTime() {
        return spaceClearTime;
    }
}
