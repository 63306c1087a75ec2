/*
 * One tag with an icon, a string id, a name and a highlight flag. It is Serializable for Intent or
 * Bundle extras, and the flag is false if it was never set.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class TagListBean implements Serializable {
    private String icon;
    private String id;
    private String name;
    private boolean hightLight;

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isHightLight() {
        return hightLight;
    }
}
