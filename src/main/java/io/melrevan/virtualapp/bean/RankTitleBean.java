/*
 * Immutable holder of one rank section title, set once in the constructor.
 */
package io.melrevan.virtualapp.bean;

public class RankTitleBean {

    private final String title;

    public RankTitleBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
