/*
 * Collects a file's path, size and type string through setters alone; no getter in this class
 * reads them back.
 */
package io.melrevan.virtualapp.bean;

public class FileInfo {
    private String filePath;
    private long size;
    private String type;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }
}
