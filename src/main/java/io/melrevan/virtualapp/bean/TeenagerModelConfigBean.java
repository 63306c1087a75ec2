/*
 * Teenager-mode prompt configuration: a shutdown integer and a nested prompt with enable and skip
 * integers and its content text. The integer values are not defined here, and prompt is null if it
 * was never set.
 */
package io.melrevan.virtualapp.bean;

public class TeenagerModelConfigBean {
    private PromptBean prompt;
    private int shutdown;

    public PromptBean getPrompt() {
        return prompt;
    }

    public int getShutdown() {
        return shutdown;
    }

    public static class PromptBean {
        private int enable;
        private int skip;
        private String prompt_content;

        public int getEnable() {
            return enable;
        }

        public int getSkip() {
            return skip;
        }

        public String getPrompt_content() {
            return prompt_content;
        }
    }
}
