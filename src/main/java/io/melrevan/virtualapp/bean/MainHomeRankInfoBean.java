/*
 * A Serializable pair of String id and name, read through getters, with no setters.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class MainHomeRankInfoBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
