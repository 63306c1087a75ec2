/*
 * Holds a type and a title string; it has getters only, so nothing in this class assigns them.
 */
package io.melrevan.virtualapp.bean;

public class JsParamsBean {

    private String type;
    private String title;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

}
