package com.melrevan.base.okhttp.download;

public class DownloadInfo {
    public static final long UNKNOWN_LENGTH = -1L;

    private final String url;
    private String fileName;
    private String filePath;

    private long progress;
    private long totalLength;

    public DownloadInfo( String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }


    public String getFilePath() {
        return filePath;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public String getUrl() {
        return url;
    }

    public void setFileName( String fileName ) {
        this.fileName = fileName;
    }

    public void setFilePath( String filePath ) {
        this.filePath = filePath;
    }

    public void setProgress( long progress ) {
        this.progress = progress;
    }

    public void setTotalLength( long totalLength ) {
        this.totalLength = totalLength;
    }
}
