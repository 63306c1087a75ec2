/*
 * Carries three strings (logo, name and version), each written through its own setter and never
 * read inside the class.
 */
package io.melrevan.virtualapp.bean;

public class AboutUsBean {
    private String logo;
    private String name;
    private String version;

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
