/*
 * Holds one content string that callers can both read and replace after parsing.
 */
package io.melrevan.virtualapp.bean;

/**
 * 我的资产说明（sys_p，type=user_property_desc）：content 是富文本说明。
 */
public class MyPropertyMessageBean {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
