/*
 * Moves per-game save archives between the device, Tencent COS storage and the archive server, and
 * tracks them in the GameArchiveLocalRecord table. An upload runs in order: fetchUploadCredentials
 * fills CredentialStore, upload2 compresses the game data on an io thread and uploads the zip to
 * COS, then submitArchiveToServer registers it and saveLocalRecord stores a row with source 0.
 * downloadArchive fetches an archive and records it with source 1, and extractArchive unzips a
 * stored or given archive back into game data. Callers learn the outcome through
 * ItemProgressListener, with 200 for success and 199 for failure, while dialogs and in-flight
 * tasks live in singleton fields.
 */
package io.melrevan.virtualapp.manager;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.melrevan.base.okhttp.download.DownloadInfo;
import com.melrevan.base.okhttp.download.DownloadManager;
import com.melrevan.base.okhttp.download.DownloadObserver;
import com.zhy.http.okhttp.request.RequestCall;

import common.ui.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.bean.GameGtkBean;
import io.melrevan.virtualapp.bean.UploadArchiveBean;
import io.melrevan.virtualapp.bean.event.DownloadArchiveEvent;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.db.GameArchiveLocalRecord;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.album.AlbumTaskRunner;
import io.melrevan.virtualapp.ui.archive.ArchiveDetailActivity;
import io.melrevan.virtualapp.upload.CosServiceHolder;
import io.melrevan.virtualapp.upload.CredentialStore;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.ZipFileUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GameDataUploadManager {

    private static final String TAG = "GameDataUploadManager";
    /**
     * Doubles as a marker: onUploadError compares the error text with it to decide whether the
     * caller gets a 199.
     */
    private static final String COMPRESS_ERROR_MESSAGE = "存档压缩失败!";
    /**
     * These directories are resolved once, when the class is first loaded, from the application's
     * files directory.
     */
    private static final String GAME_DATA_DIR = "" + AppContext2.getApplication().getFilesDir() + File.separator + "game_data";
    private static final String GAME_DATA_UNZIP_DIR = AppContext2.getApplication().getFilesDir() + File.separator + "game_data_unzip";
    private static final String LEMUROID_DATA_DIR = AppContext2.getApplication().getFilesDir() + File.separator + "lemuroid_game_data";
    private static final String LEMUROID_DATA_UNZIP_DIR = AppContext2.getApplication().getFilesDir() + File.separator + "lemuroid_game_data_unzip";

    private static volatile GameDataUploadManager instance;

    public static GameDataUploadManager getInstance() {
        if (instance == null) {
            synchronized (GameDataUploadManager.class) {
                if (instance == null) {
                    instance = new GameDataUploadManager();
                }
            }
        }
        return instance;
    }

    private Dialog uploadDialog;
    /**
     * True only while the request from submitArchiveToServer is in flight; onUploadCancel refuses
     * to close the dialog during that window.
     */
    private boolean uploading;
    private Disposable uploadDisposable;
    private Disposable downloadDisposable;
    /**
     * Holds the request started by submitArchiveToServer so that onUploadCancel can cancel it.
     */
    private RequestCall downloadTask;
    private COSXMLUploadTask cosUploadTask;
    private Dialog downloadDialog;
    /**
     * Local zip of the current upload, written on the io thread by prepareUpload and deleted by
     * onUploadCancel.
     */
    private String currentArchivePath;

    /**
     * Stores the temporary COS credentials, bucket, region and validity window in the static
     * CredentialStore. prepareUpload reads region, keys and bucket from there, so this must have
     * succeeded before upload2 is used; failures are ignored and leave the previous values in
     * place.
     */
    public void fetchUploadCredentials(final AppCompatActivity context) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "file");
        ApiClient.requestWithoutCache(context, ServiceInterface.gameGtk, params, new SignedCallback<GameGtkBean>(context, GameGtkBean.class) {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onNoData(int code, String msg) {
            }

            @Override
            public void onSuccess(GameGtkBean response, int id) {
                CredentialStore.secretId = response.getCredentials().getTmpSecretId();
                CredentialStore.secretKey = response.getCredentials().getTmpSecretKey();
                CredentialStore.sessionToken = response.getCredentials().getSessionToken();
                CredentialStore.bucketName = response.getBucketname();
                CredentialStore.region = response.getRegion();
                CredentialStore.url = response.getUrl();
                CredentialStore.expiredTime = response.getExpiredTime();
                CredentialStore.startTime = response.getStartTime();
            }
        });
    }

    public void prepareArchiveData(Context context, String packageName, String path, ItemProgressListener callback) {
        Dialog dialog = DialogUtils.createArchiveUnzipDialog(context);
        dialog.show();
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        String archivePath = getArchivePath(path);
    }

    public void extractArchive(Context context, String packageName, String path, ItemProgressListener callback) {
        Dialog dialog = DialogUtils.createArchiveUnzipDialog(context);
        // A direct archive.zip path is extracted without showing the dialog; a dataId is resolved
        // through its local record and does show it.
        if (!path.endsWith("archive.zip")) {
            dialog.show();
        }
        ProgressBar progressBar = dialog.findViewById(R.id.progressBar);
        String archivePath = getArchivePath(path);

        // An empty result here means a dataId with no local record.
        if (TextUtils.isEmpty(archivePath)) {
            callback.onItemProgress("存档压缩包路径不存在", 199);
            dialog.dismiss();
            ToastUtils.show("存档压缩包路径不存在");
            return;
        }
        // Runs on AlbumTaskRunner, off the caller's thread. The unzip directory is cleared first
        // so files from an earlier extraction are not processed again. An IOException closes the
        // dialog and reports 199 on the main thread, and nothing further is done.
        AlbumTaskRunner.getInstance().execute(() -> {
            try {
                String unzipDir = GAME_DATA_UNZIP_DIR;
                FileUtils.delete(unzipDir);
                FileUtils.createOrExistsDir(unzipDir);
                ZipUtils.unzipFile(archivePath, unzipDir);
            } catch (IOException e) {
                e.printStackTrace();
                AndroidSchedulers.mainThread().scheduleDirect(() -> {
                    dialog.dismiss();
                    callback.onItemProgress("", 199);
                });
                return;
            }
            String unzipDir = GAME_DATA_UNZIP_DIR;
            // If the unzip directory is missing or empty, unzipped stays true and the caller still
            // receives 200.
            boolean unzipped = true;
            if (FileUtils.isFileExists(unzipDir)) {
                File[] files = new File(unzipDir).listFiles();
                if (files != null && files.length > 0) {
                    if (files.length == 1 && !files[0].getName().endsWith(".zip")) {
                        FileUtils.isDir(files[0]);
                    }
                    for (File file : files) {
                        // Each top-level entry is extracted by ZipFileUtils.unzipGameData and the
                        // results are ANDed: with entries a and b where b fails, unzipped becomes
                        // false and the caller gets 199.
                        unzipped &= ZipFileUtils.unzipGameData(file.getAbsolutePath());
                    }
                    for (File file : files) {
                        file.getName().contains("_external_data.zip");
                    }
                }
            }
            // The dialog closes on the main thread; 200 is reported when every data package was
            // extracted, 199 when one failed.
            int code = unzipped ? 200 : 199;
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                dialog.dismiss();
                callback.onItemProgress("", code);
            });
        });
    }

    /**
     * A path ending in archive.zip is taken as a file path and returned as is; anything else is
     * treated as a dataId and looked up in GameArchiveLocalRecord, giving an empty string when no
     * row matches.
     */
    private String getArchivePath(String path) {
        if (path.endsWith("archive.zip")) {
            return path;
        } else {
            GameArchiveLocalRecord localRecord = new Select()
                    .from(GameArchiveLocalRecord.class)
                    .where("dataId=?", path)
                    .executeSingle();
            return localRecord != null ? localRecord.getSavePath() : "";
        }
    }

    /**
     * 把存档 (路径或存档 id) 解压恢复到游戏, 即 extractArchive。
     */
    public void applyArchive(Context context, String packageName, String path, ItemProgressListener callback) {
        extractArchive(context, packageName, path, callback);
    }

    public boolean upload2(Context context, GameArchiveBean gameArchive, ItemProgressListener callback) {
        // Archive type 0, and any upload started from ArchiveDetailActivity, use the regular
        // uploading dialog; other types use the Lemuroid one.
        if (gameArchive.getArchiveType() == 0 || context instanceof ArchiveDetailActivity) {
            uploadDialog = DialogUtils.createArchiveUploadingDialog(context);
        } else {
            uploadDialog = DialogUtils.createLemuroidArchiveUploadingDialog(context);
        }
        uploadDialog.show();
        ProgressBar progressBar = uploadDialog.findViewById(R.id.progressBar);
        uploadDialog.findViewById(R.id.iv_close).setOnClickListener(v -> onUploadCancel(v));
        // Disposing an earlier pipeline keeps only one upload pipeline bound to the shared dialog
        // and fields.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
        // prepareUpload runs on an io thread and its result or error is delivered on the main
        // thread, where the dialog and progress bar can be touched. The method returns true
        // whatever the outcome.
        uploadDisposable = Observable.create(emitter -> prepareUpload(gameArchive, context, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uploadResult -> startCosUpload(progressBar, gameArchive, context, callback, uploadResult),
                        throwable -> onUploadError(callback, gameArchive, throwable));
        return true;
    }


    private void prepareUpload(GameArchiveBean gameArchive, Context context, ObservableEmitter<Object> emitter) throws Exception {
        // Type 0 compresses the installed game's data; every other type goes through
        // prepareLemuroidArchive.
        if (gameArchive.getArchiveType() == 0) {
            currentArchivePath = compressGameData(gameArchive.getPackageName());
        } else {
            currentArchivePath = prepareLemuroidArchive(gameArchive);
        }
        // An empty path means there was no data directory to compress and ends in the no-data
        // error below.
        if (!TextUtils.isEmpty(currentArchivePath)) {
            // "exception" marks a failed compression
            if ("exception".equalsIgnoreCase(currentArchivePath)) {
                emitter.onError(new Throwable(GameDataUploadManager.COMPRESS_ERROR_MESSAGE));
                return;
            }
            // The archive size is recorded as a decimal byte-count string before the file is
            // handed to COS.
            gameArchive.setSize(String.valueOf(new File(currentArchivePath).length()));
            CosXmlService cosXmlService = CosServiceHolder.getService(context, CredentialStore.region, CredentialStore.secretId, CredentialStore.secretKey, true);
            TransferConfig transferConfig = new TransferConfig.Builder().build();
            TransferManager transferManager = new TransferManager(cosXmlService, transferConfig);
            // Each archive is kept under its own file name. The same object key is passed to
            // UploadArchiveBean so that its cosPath matches the key used for the upload.
            String cosPath = new File(currentArchivePath).getName();
            // The COS task is created here on the io thread, and its listeners are attached later
            // on the main thread in startCosUpload. If the subscriber was disposed meanwhile, for
            // example by the close button, the task is cancelled instead of being emitted.
            cosUploadTask = transferManager.upload(CredentialStore.bucketName, cosPath, currentArchivePath, null);
            if (emitter.isDisposed()) {
                cosUploadTask.cancel();
                return;
            }
            emitter.onNext(new UploadArchiveBean(cosUploadTask, cosPath, currentArchivePath));
        } else {
            emitter.onError(new Throwable("暂无存档数据，无法上传！"));
        }
    }

    /**
     * Runs on the main thread with the task emitted by prepareUpload; success hands over to
     * submitArchiveToServer, so the flow continues in COS callbacks rather than in RxJava.
     */
    private void startCosUpload(ProgressBar progressBar, GameArchiveBean gameArchive, Context context, ItemProgressListener callback, Object uploadResult) throws Exception {
        UploadArchiveBean uploadArchiveBean = (UploadArchiveBean) uploadResult;
        COSXMLTask cosxmlUploadTask = uploadArchiveBean.getCOSXMLUploadTask();
        // Progress is shown as a percentage: 512 of 2048 bytes gives 100 * 512 / 2048 = 25. The
        // 100L keeps the multiplication in long arithmetic.
        cosxmlUploadTask.setCosXmlProgressListener((progress, max) -> progressBar.setProgress((int) (100L * progress / max)));
        cosxmlUploadTask.setCosXmlResultListener(new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                COSXMLUploadTask.COSXMLUploadTaskResult cosxmlUploadTaskResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                // The COS access URL becomes the archive's download URL and is what
                // submitArchiveToServer sends to the server.
                gameArchive.setDownloadUrl(cosxmlUploadTaskResult.accessUrl);
                submitArchiveToServer(context, gameArchive, uploadArchiveBean.getCosPath(), uploadArchiveBean.getZipPath(), callback);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                Log.d(TAG, "onFail: " + (clientException != null ? clientException.getMessage() : null));
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    serviceException.printStackTrace();
                }
                // On a transfer failure the dialog is closed and the caller receives 199; the
                // local zip is left in place.
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
                ToastUtils.show("网络异常, 连接网络后请重新进入~");
                callback.onItemProgress(gameArchive, 199);
            }
        });
    }

    // closing is refused while the archive record is being submitted
    private void onUploadCancel(View v) {
        if (uploading) {
            ToastUtils.show("已在上传中, 请稍后~");
            return;
        }
        // Otherwise every stage that may be running is stopped, namely the preparation pipeline,
        // the registration request and the COS transfer, and then the local zip is deleted.
        if (uploadDisposable != null) {
            uploadDisposable.dispose();
        }
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        if (cosUploadTask != null) {
            cosUploadTask.cancel();
        }
        uploadDialog.dismiss();
        FileUtils.delete(currentArchivePath);
    }

    private void onUploadError(ItemProgressListener callback, GameArchiveBean gameArchive, Throwable throwable) throws Exception {
        String msg = throwable.getMessage();
        ToastUtils.show(msg);
        uploadDialog.dismiss();
        // Only compression failures report 199 to the caller; the no-data error is shown as a
        // toast alone.
        if (GameDataUploadManager.COMPRESS_ERROR_MESSAGE.equals(msg)) {
            callback.onItemProgress(gameArchive, 199);
        }
    }

    private void submitArchiveToServer(Context context, GameArchiveBean gameArchive, String cosPath, String archivePath, ItemProgressListener callback) {
        // A LinkedHashMap keeps the parameters in the order they are put.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("title", gameArchive.getTitle());
        params.put("game_id", gameArchive.getGameId());
        params.put("version", gameArchive.getVersion());
        params.put("download_url", gameArchive.getDownloadUrl());
        params.put("save_time", gameArchive.getSaveTime());
        params.put("size", gameArchive.getSize());
        params.put("is_share", gameArchive.getIsShare());
        params.put("bbh", gameArchive.getBbh());
        params.put("archiveType", gameArchive.getArchiveType());
        // Set before the request so that onUploadCancel refuses to close the dialog; each callback
        // below clears it.
        uploading = true;
        downloadTask = ApiClient.upload(context, ServiceInterface.archiveGsa, params, new SignedCallback<GameArchiveBean>(context, new TypeToken<GameArchiveBean>() {
        }.getType()) {
            @Override
            public void onFailure(int code, String msg) {
                uploading = false;
                Log.d(TAG, "onFaild: " + code + msg);
                ToastUtils.show(msg);
                // A failure message containing 违规 is only shown as a toast, and the caller is not
                // told 199.
                if (!msg.contains("违规")) {
                    callback.onItemProgress(gameArchive, 199);
                }
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
            }

            @Override
            public void onNoData(int code, String msg) {
                uploading = false;
                Log.d(TAG, "onNoData: " + code + msg);
                ToastUtils.show(msg);
                // A no-data reply always reports 199, unlike onFailure.
                callback.onItemProgress(gameArchive, 199);
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(GameArchiveBean response, int id) {
                uploading = false;
                // The server-assigned id, cover, URL and bbh overwrite the local values before
                // saveLocalRecord, so the stored row is keyed by the server id.
                gameArchive.setId(response.getId());
                gameArchive.setCover(response.getCover());
                gameArchive.setDownloadUrl(response.getDownloadUrl());
                gameArchive.setBbh(response.getBbh());
                saveLocalRecord(gameArchive, archivePath, 0);
                if (uploadDialog != null && uploadDialog.isShowing()) {
                    uploadDialog.dismiss();
                }
                ToastUtils.show("上传成功");
                callback.onItemProgress(gameArchive, 200);
            }
        });
    }

    /**
     * Returns the archive path, an empty string when the package has no data directory, or the
     * marker exception when zipping fails.
     */
    public String compressGameData(String packageName) {
        String gameDataDir = GAME_DATA_DIR;
        FileUtils.createOrExistsDir(gameDataDir);
        File dataDir = new File(gameDataDir, packageName);
        String archivePath = "";
        if (FileUtils.isDir(dataDir)) {
            long time = System.currentTimeMillis();
            int random = (int) (Math.random() * 999999);
            // For package pkg at time 1000 with random 42 the data zip is pkg_1000_42_data.zip and
            // the returned archive is pkg_1000_42, with no extension; the random part lies between
            // 0 and 999998.
            String dataPath = gameDataDir + File.separator + packageName + "_" + time + "_" + random + "_data.zip";
            String externalDataPath = gameDataDir + File.separator + packageName + "_" + time + "_" + random + "_external_data.zip";
            archivePath = gameDataDir + File.separator + packageName + "_" + time + "_" + random;
            try {
                // The data directory is zipped without the names from getDataExcludeNames, then
                // that single zip is wrapped into the final archive file.
                ZipFileUtils.zipDirectory(dataDir, new File(dataPath), getDataExcludeNames(), "");
                List<String> pathList = new ArrayList<>();
                pathList.add(dataPath);
                ZipUtils.zipFiles(pathList, archivePath);
            } catch (IOException e) {
                e.printStackTrace();
                FileUtils.delete(archivePath);
                return "exception";
            } finally {
                // The intermediate zips are removed whether or not compression succeeded.
                FileUtils.delete(dataPath);
                FileUtils.delete(externalDataPath);
            }
        }
        return archivePath;
    }

    /**
     * Creates the Lemuroid data directory and returns the marker exception, which prepareUpload
     * turns into the compression error.
     */
    public String prepareLemuroidArchive(GameArchiveBean gameArchive) {
        String lemuroidGameDataDir = LEMUROID_DATA_DIR;
        FileUtils.createOrExistsDir(lemuroidGameDataDir);
        return "exception";
    }

    private List<String> getCacheExcludeNames() {
        List<String> exclude = new ArrayList<>();
        exclude.add("cache");
        exclude.add("Unity");
        exclude.add("il2cpp");
        exclude.add("cachett_ad");
        exclude.add("tombstone_");
        exclude.add("TTCache");
        exclude.add("mp4");
        return exclude;
    }

    /**
     * Names passed to ZipFileUtils.zipDirectory as its exclude list when compressing app data.
     */
    private List<String> getDataExcludeNames() {
        List<String> exclude = new ArrayList<>();
        exclude.add("app_dex");
        exclude.add("app_lib");
        exclude.add("HTTP Cache");
        exclude.add("Crashpad");
        exclude.add("assets");
        exclude.add("app_bugly");
        return exclude;
    }

    /**
     * Removes the archive file found through getArchivePath, then every row with this dataId,
     * whatever its uid.
     */
    public void deleteArchive(String dataId) {
        FileUtils.delete(getArchivePath(dataId));
        new Delete().from(GameArchiveLocalRecord.class).where("dataId = ?", dataId).execute();
    }

    /**
     * Only the current user's row is removed, while the file found for the id is deleted whichever
     * row it came from.
     */
    public void deleteArchiveRecord(GameArchiveBean data) {
        if (!TextUtils.isEmpty(getArchivePath(data.getId())))
            FileUtils.delete(getArchivePath(data.getId()));
        new Delete().from(GameArchiveLocalRecord.class).where("dataId = ? and uid = ?", data.getId(), UserManager.getInstance().getUser().getGlUid()).execute();
    }

    public void downloadArchive(Context context, GameArchiveBean data, ItemProgressListener callback) {
        downloadDialog = DialogUtils.createArchiveDownloadDialog(context);
        downloadDialog.show();
        downloadDialog.findViewById(R.id.iv_close).setOnClickListener(v -> onDownloadCancel(data, callback, v));
        ProgressBar progressBar = downloadDialog.findViewById(R.id.progressBar);
        DownloadManager.getInstance().download(data.getDownloadUrl(), new DownloadObserver() {
            @Override
            public void onComplete() {
                // The downloaded file is recorded with source 1, which makes it visible to
                // getLocalArchives, and only then does the caller get 200.
                GameDataUploadManager.this.saveLocalRecord(data, downloadInfo.getFilePath(), 1);
                ToastUtils.show("下载成功");
                if (downloadDialog != null && downloadDialog.isShowing()) {
                    downloadDialog.dismiss();
                }
                callback.onItemProgress("", 200);
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                // The bar's maximum is the total length, so progress needs no scaling; both values
                // are narrowed to int.
                progressBar.setMax((int) downloadInfo.getTotalLength());
                progressBar.setProgress((int) downloadInfo.getProgress());
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                // Kept so that the close button can dispose the download.
                downloadDisposable = d;
            }
        });
    }

    private void onDownloadCancel(GameArchiveBean data, ItemProgressListener callback, View v) {
        if (downloadDisposable != null && !downloadDisposable.isDisposed()) {
            downloadDisposable.dispose();
        }
        // Besides disposing the observer, the transfer itself is cancelled by URL, and the caller
        // receives 199.
        DownloadManager.getInstance().cancel(data.getDownloadUrl());
        downloadDialog.dismiss();
        callback.onItemProgress("", 199);
    }

    /**
     * Updates the row with this dataId, or creates one if none exists. The uid is set only while a
     * user is logged in. A DownloadArchiveEvent is posted to EventBus after saving, so receivers
     * see the stored row.
     */
    private void saveLocalRecord(GameArchiveBean archive, String archivePath, int source) {
        GameArchiveLocalRecord record = new Select()
                .from(GameArchiveLocalRecord.class)
                .where("dataId=?", archive.getId())
                .executeSingle();
        if (record == null)
            record = new GameArchiveLocalRecord();
        record.setDataId(archive.getId());
        record.setSavePath(archivePath);
        record.setPkgName(archive.getPackageName());
        record.setTime(archive.getSaveTimeFormat());
        record.setTimestamp(archive.getSaveTime());
        record.setVersion(archive.getVersion());
        record.setSize(archive.getSize());
        record.setIcon(archive.getCover());
        // source is 0 for uploads registered by submitArchiveToServer and 1 for downloads;
        // getLocalArchives lists only source 1.
        record.setSource(source);
        record.setGameId(archive.getGameId());
        record.setTitle(archive.getTitle());
        record.setBbh(archive.getBbh());
        if (UserManager.getInstance().isLoggedIn()) {
            record.setUid(UserManager.getInstance().getUser().getGlUid());
        }
        record.save();
        EventBus.getDefault().post(new DownloadArchiveEvent());
    }

    public List<GameArchiveLocalRecord> getLocalArchives(String pkgName) {
        List<GameArchiveLocalRecord> records = new Select()
                .from(GameArchiveLocalRecord.class)
                .where("pkgName = ? and source = ?", pkgName, 1)
                .execute();
        // Rows whose file no longer exists are dropped from the returned list only; the table
        // keeps them.
        Iterator<GameArchiveLocalRecord> iterator = records.listIterator();
        while (iterator.hasNext()) {
            GameArchiveLocalRecord record = iterator.next();
            if (!FileUtils.isFileExists(record.getSavePath())) {
                iterator.remove();
            }
        }
        return records;
    }

    public boolean hasLocalArchive(String dataId) {
        GameArchiveLocalRecord archive = new Select()
                .from(GameArchiveLocalRecord.class)
                .where("dataId=?", dataId)
                .executeSingle();
        // True only when a row exists and its saved file is still present.
        return archive == null ? false : FileUtils.isFileExists(archive.getSavePath());
    }

    public boolean isLatestVersion(GameArchiveBean archiveBean) {
        try {
            // Versions are compared as numbers, so 12 against a latest of 15 returns false. A null
            // or non-numeric value fails to parse, and the archive is then treated as current.
            long version = Long.parseLong(archiveBean.getVersion());
            long latestVersion = Long.parseLong(archiveBean.getLatestVersion());
            return version >= latestVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

}
