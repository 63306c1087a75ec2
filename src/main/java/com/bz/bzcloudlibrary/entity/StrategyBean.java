/*
 * Holds one strategy entry's title and link, both with getters only.
 */
package com.bz.bzcloudlibrary.entity;

public class StrategyBean {

    private String title;
    private String link;

    public String getTitle() {
        return title;
    }

    public String getlink() {
        return link;
    }

}
