/*
 * Holds a single url string that can be read but not set from this class.
 */
package io.melrevan.virtualapp.bean;

public class OssSubmitBean {
    private String url;

    public String getUrl() {
        return url;
    }
}
