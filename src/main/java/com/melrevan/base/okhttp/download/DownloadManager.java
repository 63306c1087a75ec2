package com.melrevan.base.okhttp.download;

import android.os.Environment;

import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncryptUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManager {
    private final HashMap<String, DownloadTask> downloadTasks = new HashMap<>();
    private final HashMap<String, EncryptedDownloadTask> encryptedTasks = new HashMap<>();
    private final OkHttpClient client;
    private final File downloadDir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
    private static volatile DownloadManager instance;

    private DownloadManager() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        client = builder.build();
    }

    public void cancel(String url) {
        DownloadTask downloadTask = downloadTasks.get(url);
        EncryptedDownloadTask encryptedDownloadTask = encryptedTasks.get(url);

        if (downloadTask != null) {
            downloadTask.setCancelled(true);
        }
        downloadTasks.remove(url);

        if (encryptedDownloadTask != null) {
            encryptedDownloadTask.setCancelled(true);
        }
        encryptedTasks.remove(url);
    }

    private long fetchContentLength( String downloadUrl) {
        Request request = new Request.Builder().url(downloadUrl).build();
        long contentLength = DownloadInfo.UNKNOWN_LENGTH;
        try {
            Response response = client.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                contentLength = response.body().contentLength();
                response.close();
                return contentLength != 0L ? contentLength : DownloadInfo.UNKNOWN_LENGTH;
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return DownloadInfo.UNKNOWN_LENGTH;
    }

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }

            }
        }
        return instance;
    }

    public void download( String url, DownloadObserver downStateObserver) {
        Observable.just(url)
                .filter(this::isNotDownloading)
                .flatMap(this::createFileObservable)
                .flatMap(new Function<DownloadInfo, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply( DownloadInfo downloadInfo) throws Exception {
                        return Observable.create(new DownloadTask(downloadInfo));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(downStateObserver);
    }

    public void downloadToPath( String url, String destFilePath, DownloadObserver downStateObserver) {
        Observable.just(url)
                .filter(this::isNotDownloadingUrl)
                .flatMap(u -> createPathObservable(destFilePath, u))
                .flatMap(new Function<DownloadInfo, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply( DownloadInfo downloadInfo) throws Exception {
                        return Observable.create(new DownloadTask(downloadInfo));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(downStateObserver);
    }

    public void downloadPackage( String url,  String packageName,  DownloadObserver downStateObserver) {
        Observable.just(url)
                .filter(s -> !encryptedTasks.containsKey(s))
                .flatMap(u -> createPackageDownloadObservable(packageName, u))
                .flatMap(new Function<DownloadInfo, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply( DownloadInfo downloadInfo) throws Exception {
                        return Observable.create(new EncryptedDownloadTask(downloadInfo));
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new DownloadObserver() {
                    @Override
                    public void onNext( DownloadInfo downloadInfo) {
                        super.onNext(downloadInfo);
                        if (downStateObserver != null) {
                            downStateObserver.onNext(downloadInfo);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (downStateObserver != null) {
                            downStateObserver.onComplete();
                        } else {
                            // Nobody is listening, so the downloaded APK goes to the installer
                            File file = new File(downloadInfo.getFilePath());
                            AppUtils.installApp(file);
                        }
                    }
                });
    }

    private ObservableSource<DownloadInfo> createPackageDownloadObservable( String packageName,  String url) throws Exception {
        DownloadInfo downloadInfo = createPackageInfo(url, packageName);
        return Observable.just(downloadInfo);
    }

    private DownloadInfo createPackageInfo( String url,  String packageName) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        downloadInfo.setTotalLength(fetchContentLength(url));
        downloadInfo.setFileName(buildApkFileName(packageName));
        long fileLength = 0L;
        File file = new File(getApkPath(packageName));
        if (file.exists()) {
            fileLength = file.length();
        }
        downloadInfo.setProgress(fileLength);
        downloadInfo.setFilePath(file.getAbsolutePath());
        return downloadInfo;
    }

    private String buildApkFileName( String packageName) {
        return EncryptUtils.encryptMD5ToString(packageName) + ".apk";
    }

    private boolean isNotDownloading( String it) throws Exception {
        return !downloadTasks.containsKey(it);
    }

    private ObservableSource<DownloadInfo> createFileObservable( String url) throws Exception {
        DownloadInfo downloadInfo = createFileInfo(url);

        return Observable.just(downloadInfo);
    }

    private DownloadInfo createFileInfo( String url) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        downloadInfo.setTotalLength(fetchContentLength(url));

        String name = url.substring(url.lastIndexOf("/"));
        downloadInfo.setFileName(name);

        long fileLength = 0L;
        File file = new File(downloadDir, name);

        if (file.exists()) {
            fileLength = file.length();
        }
        if (!downloadDir.exists()) {
            downloadDir.mkdirs();
        }
        downloadInfo.setProgress(fileLength);
        downloadInfo.setFilePath(file.getAbsolutePath());
        return downloadInfo;
    }

    private boolean isNotDownloadingUrl( String it) throws Exception {
        return downloadTasks.containsKey(it) == false;
    }

    private ObservableSource<DownloadInfo> createPathObservable( String destFilePath,  String url) throws Exception {
        DownloadInfo downloadInfo = createPathInfo(url, destFilePath);
        return Observable.just(downloadInfo);
    }

    private DownloadInfo createPathInfo( String url,  String filePath) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        downloadInfo.setTotalLength(fetchContentLength(url));

        downloadInfo.setFileName(filePath.substring(filePath.lastIndexOf("/")));

        long fileLength = 0L;
        File file = new File(filePath);

        if (file.exists()) {
            fileLength = file.length();
        } else {
            file.getParentFile().mkdirs();
        }
        downloadInfo.setProgress(fileLength);
        downloadInfo.setFilePath(file.getAbsolutePath());
        return downloadInfo;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public HashMap<String, DownloadTask> getDownloadTasks() {
        return downloadTasks;
    }

    public String getFileName( String url) {
        if (url.lastIndexOf("/") > 0) {
            return url.substring(url.lastIndexOf("/"));
        }
        return "";

    }

    public HashMap<String, EncryptedDownloadTask> getEncryptedTasks() {
        return encryptedTasks;
    }

    public String getApkPath( String packageName) {
        String fileName = buildApkFileName(packageName);
        File file = new File(downloadDir, fileName);
        return file.getAbsolutePath();
    }

    public File getDownloadDir() {
        return downloadDir;
    }
}
