/*
 * Reads a package name with two int settings, filterNumSearch and filterTool, through getters
 * only.
 */
package io.melrevan.virtualapp.bean;

public class GreenSpaceFuncConfigBean {
    private int filterNumSearch;
    private int filterTool;
    private String pkgName;

    public int getFilterNumSearch() {
        return filterNumSearch;
    }

    public int getFilterTool() {
        return filterTool;
    }

    public String getPkgName() {
        return pkgName;
    }
}
