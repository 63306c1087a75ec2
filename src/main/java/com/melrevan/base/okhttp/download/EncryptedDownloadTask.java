package com.melrevan.base.okhttp.download;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class EncryptedDownloadTask implements ObservableOnSubscribe<DownloadInfo> {
    private final DownloadInfo downloadInfo;
    private volatile boolean cancelled;

    public EncryptedDownloadTask( DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
        InputStream is = null;
        FileOutputStream fos = null;
        String url;
        long progress;
        long contentLength;

        url = downloadInfo.getUrl();
        progress = downloadInfo.getProgress();
        contentLength = downloadInfo.getTotalLength();

        if (progress >= contentLength) {
            e.onNext(downloadInfo);
            e.onComplete();
            return;
        }

        e.onNext(downloadInfo);

        // Resume from the bytes already on disk
        Request request = new Request.Builder()
                .addHeader("RANGE", "bytes=" + progress + "-" + contentLength)
                .url(url)
                .build();
        Call call = DownloadManager.getInstance().getClient().newCall(request);
        DownloadManager.getInstance().getEncryptedTasks().put(url, this);

        Response response = call.execute();
        if (!response.isSuccessful()) {
            response.close();
            DownloadManager.getInstance().getEncryptedTasks().remove(url);
            if (!e.isDisposed()) {
                e.onError(new IOException("Unexpected response code " + response.code()));
            }
            return;
        }

        // A server that ignores the range sends the whole file, which then replaces the partial one
        if (response.code() != 206) {
            progress = 0L;
        }

        File file = new File(downloadInfo.getFilePath());
        try {
            is = response.body().byteStream();
            fos = new FileOutputStream(file, progress > 0);
            byte[] buffer = new byte[2048];
            int len;
            long nread = 0L;

            while ((len = is.read(buffer)) != -1) {
                // Every byte is XOR-ed with 0x44 before it is written
                for (int i = 0; i < len; i++) {
                    buffer[i] = (byte) (buffer[i] ^ 0x44);
                }

                fos.write(buffer, 0, len);
                progress += len;
                if (progress - nread > 1000) {
                    downloadInfo.setProgress(progress);
                    e.onNext(downloadInfo);
                    nread = progress;
                }
                if (cancelled) {
                    break;
                }
            }

            fos.flush();
            downloadInfo.setProgress(progress);
            e.onNext(downloadInfo);
            DownloadManager.getInstance().getEncryptedTasks().remove(url);
        } catch (Exception ex) {
            ex.printStackTrace();
            if (!e.isDisposed()) {
                e.onError(ex);
            }
            return;
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
        e.onComplete();
    }

    public void setCancelled( boolean cancelled ) {
        this.cancelled = cancelled;
    }

}
