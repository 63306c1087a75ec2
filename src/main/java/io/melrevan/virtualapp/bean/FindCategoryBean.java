/*
 * Holds a category entry's id, title and colour, all as Strings, exposed only through getters.
 */
package io.melrevan.virtualapp.bean;

public class FindCategoryBean {
    private String color;
    private String id;
    private String title;

    public String getColor() {
        return color;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
