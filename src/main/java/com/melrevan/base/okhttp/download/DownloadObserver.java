package com.melrevan.base.okhttp.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownloadObserver implements Observer<DownloadInfo> {

    private Disposable disposable;
    protected DownloadInfo downloadInfo;
    public Disposable getDisposable() {
        return disposable;
    }
    /** Path of the file being downloaded, from the last progress update (null before the first). */
    public String getFilePath() {
        return downloadInfo == null ? null : downloadInfo.getFilePath();
    }
    @Override
    public void onNext( DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
    @Override
    public void onError( Throwable e) {
        e.printStackTrace();
    }
    @Override
    public void onSubscribe( Disposable d) {
        disposable = d;
    }
}
