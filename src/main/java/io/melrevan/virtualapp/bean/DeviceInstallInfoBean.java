/*
 * Getter-only question and answer pair, both strings.
 */
package io.melrevan.virtualapp.bean;

public class DeviceInstallInfoBean {
    private String answer;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }
}
