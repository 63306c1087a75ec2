package com.melrevan.base.okhttp.download;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownloadObserver implements Observer<DownloadInfo> {

    private Disposable disposable;
    protected DownloadInfo downloadInfo;
    public Disposable getDisposable() {
        return disposable;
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
