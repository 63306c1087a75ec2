/*
 * Getter-only category made of an int id, a name and an icon string.
 */
package io.melrevan.virtualapp.bean;

public class DiscoverCategoryBean {
    private String icon;
    private int id;
    private String name;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
