/*
 * Holds a version entry's id and a name. getVersion returns that name field, so the version text
 * arrives under name.
 */
package io.melrevan.virtualapp.bean;

import java.io.Serializable;

public class GameVersionBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getVersion() {
        return name;
    }


}
