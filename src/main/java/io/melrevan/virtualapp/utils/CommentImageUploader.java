/*
 * Uploads a list of local comment images and reports their remote URLs as one comma-separated
 * string. uploadComments builds an RxJava chain in three steps. prepareFiles copies each picked
 * image into picFiles and asks for an access token. uploadAll runs one upload per prepared file
 * and waits until the main-thread handler has counted the latch down once per file. dispatchResult
 * then hands the files and URLs back on the main thread. The handler, the token callback and
 * uploadAll share the singleton's fields, and the uploading flag turns away new runs while one is
 * active.
 */
package io.melrevan.virtualapp.utils;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;

import common.ui.toast.ToastUtils;

import io.reactivex.Emitter;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.melrevan.virtualapp.bean.AccessTokenBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.ui.album.AlbumFileUtils;
import io.melrevan.virtualapp.upload.OSSUploadRunable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;

public class CommentImageUploader {

    /**
     * Message codes matched in handleMessage; a message with any other code falls through the
     * switch and is ignored.
     */
    private static final int MSG_NETWORK_ERROR = 3;
    private static final int MSG_PIC_URL = 2;
    private static final int MSG_SERVER_ERROR = 4;
    private static final int MSG_RESERVED_5 = 5;
    private static final int MSG_ILLEGAL_PIC = 6;
    private static final int MSG_UPLOAD_DONE = 17;
    /**
     * Comma-joined URLs of the current run; reset to an empty string at the start of each run and
     * appended to in uploadAll.
     */
    private String resultUrls;
    /**
     * True from subscription until the chain terminates; while set, uploadComments answers 199 and
     * starts nothing.
     */
    private boolean uploading;
    /**
     * Emitter of the current run's source; the handler, the token callback and uploadAll all feed
     * or end the stream through it.
     */
    private Emitter emitter;
    /**
     * Upload position to URL, filled by the handler on the main thread and read by uploadAll once
     * the latch opens.
     */
    private Map<Integer, String> uploadedUrls;
    /**
     * Prepared copies keyed "comment_pic[i]", where i is the image's position in the picked list;
     * kept after a run and cleared at the start of the next.
     */
    private TreeMap<String, File> picFiles;
    /**
     * Holds one count per prepared file; uploadAll waits on it and each MSG_UPLOAD_DONE message
     * releases one count.
     */
    private CountDownLatch uploadLatch;

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily, and
     * JVM class initialisation creates it once.
     */
    private static class InstanceHolder {
        private static final CommentImageUploader instance = new CommentImageUploader();
    }

    public static CommentImageUploader getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Bound to the main looper, so every message is handled on the main thread while uploadAll
     * waits on an io thread; the count-downs are therefore not blocked by that wait.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @SuppressLint("HandlerLeak")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case MSG_PIC_URL:
                    String url = (String) msg.obj;
                    int index = msg.arg1;

                    // Stored by upload position rather than arrival order, so uploadAll can join
                    // the URLs in picking order.
                    uploadedUrls.put(index, url);
                    break;

                case MSG_NETWORK_ERROR:
                    ToastUtils.show("网络错误");
                    // The empty message means the error subscriber adds no second toast to this
                    // one.
                    emitter.onError(new Throwable(""));
                    break;
                case MSG_SERVER_ERROR:
                    ToastUtils.show("服务端异常");
                    emitter.onError(new Throwable(""));
                    break;
                case MSG_ILLEGAL_PIC:
                    // The index arrives in obj, not arg1, and is the key's number: 0 deletes
                    // comment_pic[0] and the toast shows 1.
                    int picIndex = (Integer) msg.obj;
                    File file = picFiles.get("comment_pic[" + picIndex + "]");
                    FileUtils.delete(file);
                    ToastUtils.show("图" + (picIndex + 1) + "涉嫌违规, 已为您删除该图片发布~");
                    emitter.onError(new Throwable(""));
                    break;
                case MSG_UPLOAD_DONE:
                    // Guards a done message that arrives before any latch has been created in this
                    // instance.
                    if (uploadLatch != null) {
                        uploadLatch.countDown();
                    }
                    break;
            }
        }
    };

    /**
     * Runs on an io thread as the Observable's source. It stores the emitter for the other
     * callbacks, clears the previous run's copies, prepares each picked path and then requests a
     * token; a preparation error ends the stream with a message the subscriber toasts.
     */
    private void prepareFiles(List<String> mPics, ProgressDialog progressDialog, Context context, ObservableEmitter<Object> noteSourceObservableEmitter) throws Exception {
        emitter = noteSourceObservableEmitter;
        if (picFiles == null) {
            picFiles = new TreeMap<>();
        } else {
            // The last run's copies stay until here, as the reply it sent shows them.
            AlbumFileUtils.cleanFiles(picFiles);
        }

        for (int i = 0; i < mPics.size(); i++) {
            String path = mPics.get(i);
            // Placeholder "add" entries are skipped, and the key keeps the entry's position in
            // mPics: ["p0", "p1", "add"] gives comment_pic[0] and comment_pic[1].
            if ("add".equals(path)) {
                continue;
            }

            if (!FileUtils.isFileExists(path)) { //检测本地图片路径是否正确
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                noteSourceObservableEmitter.onError(new Throwable("发布失败！选择图片不存在"));
                // Returning right after onError stops further preparation, so no token is
                // requested.
                return;
            }

            if (!AlbumFileUtils.prepareImage(path, picFiles, "comment_pic[" + i + "]")) { //处理本地图片并存入 picFiles
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                noteSourceObservableEmitter.onError(new Throwable("发布失败！处理图片错误"));
                return;
            }
        }

        // onNext happens only when a token arrives with 200. If the token request fails, a toast
        // and a dismissal happen, and the stream gets an error with an empty message.
        requestTokenAndNotify(context, progressDialog, new ItemProgressListener() {
            @Override
            public void onItemProgress(Object accessToken, int status) {
                if (status == 200) {
                    emitter.onNext(accessToken);
                } else {
                    emitter.onError(new Throwable(""));
                }
            }
        });
    }

    /**
     * Called by map on an io thread with the token from prepareFiles. After every upload has
     * reported, it joins URLs for indexes 0 to size-1 and skips missing or empty ones: {0: "a", 1:
     * "", 2: "c"} yields "a,c".
     */
    private String uploadAll(Context context, Object accessToken) throws Exception {
        if (picFiles != null && picFiles.size() > 0) {
            // One count per file, so three prepared images need three done messages before the
            // wait ends.
            uploadLatch = new CountDownLatch(picFiles.size());
            for (int i = 0; i < picFiles.size(); i++) {
                // run() is called directly, so the uploads run one after another on this thread.
                // Upload type 2 reads the "comment_pic[i]" entries.
                new OSSUploadRunable(context, i, (AccessTokenBean) accessToken, picFiles, handler, 2).run();
            }

            uploadLatch.await();
            // Every upload has reported by now (17 comes last), so no later error meets a completed stream.
            emitter.onComplete();
            for (int i = 0; i < picFiles.size(); i++) {
                if (uploadedUrls.containsKey(i)) {
                    String url = uploadedUrls.get(i);
                    if (!TextUtils.isEmpty(url)) {
                        if (TextUtils.isEmpty(resultUrls)) {
                            resultUrls = url;
                        } else {
                            resultUrls = resultUrls + "," + url;
                        }
                    }
                }
            }
            return resultUrls;
        }
        // With no prepared files nothing is uploaded and the result is an empty string.
        emitter.onComplete();
        return "";
    }

    /**
     * Runs as the chain is subscribed and pairs with finishUpload after termination.
     */
    private void markUploading(Disposable disposable) throws Exception {
        uploading = true;
    }

    /**
     * Clears the flag when the stream ends. The prepared files are cleared by the next run.
     */
    private void finishUpload() throws Exception {
        uploading = false;
    }

    /**
     * Reports only when resultCallback is set, files first and then resultUrls, the same string
     * uploadAll returned as s. picFiles.values() follows TreeMap key order, which compares
     * strings, so comment_pic[10] comes before comment_pic[2].
     */
    private void dispatchResult(ItemProgressListener<String> resultCallback, ItemProgressListener<Collection<File>> filePathCallback, String s) throws Exception {
        if (resultCallback != null) {
            if (filePathCallback != null) {
                filePathCallback.onItemProgress(picFiles.values(), 200);
            }
            resultCallback.onItemProgress(resultUrls, 200);
        }
    }

    /**
     * Adapts the token callback to an ItemProgressListener. Success passes the first token with
     * 200; failure and error both toast, dismiss the dialog and pass null with the server's code.
     */
    private void requestTokenAndNotify(Context context, ProgressDialog progressDialog, ItemProgressListener<Object> callback) {
        OssTokenUtils.requestStsToken(context, 2, new OssTokenUtils.StsTokenCallback() {

            @Override
            public void onFailure(int res, String msg) {
                ToastUtils.show(msg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                callback.onItemProgress(null, res);
            }

            @Override
            public void onError(int res, String msg) {
                ToastUtils.show(msg);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                callback.onItemProgress(null, res);
            }

            @Override
            public void onSuccess(ArrayList<AccessTokenBean> response) {
                AccessTokenBean accessTokenBean = response.get(0);
                callback.onItemProgress(accessTokenBean, 200);
            }
        });
    }

    /**
     * Starts one run: it resets the per-run URL state, then subscribes a chain whose source is
     * prepareFiles and whose map step is uploadAll. Success reaches resultCallback with 200
     * through dispatchResult. Any error reaches it with 198, along with a toast of a non-empty
     * message and a dismissed dialog.
     */
    @SuppressLint("CheckResult")
    public void uploadComments(Context context, List<String> mPics, ProgressDialog progressDialog, ItemProgressListener<String> resultCallback, ItemProgressListener<Collection<File>> filePathCallback) {
        // 199 reports a run already in progress, and this call then returns without resetting
        // the shared state below.
        if (uploading) {
            if (resultCallback != null) {
                resultCallback.onItemProgress("", 199);
            }
            return;
        }

        // Reset before subscribing so the handler and uploadAll start from empty state; picFiles
        // is cleared later, inside prepareFiles.
        resultUrls = "";
        uploadedUrls = new HashMap<>();

        // prepareFiles runs on an io thread via subscribeOn and uploadAll runs on an io thread;
        // both subscriber callbacks and finishUpload run on the main thread.
        Observable.create(emitter -> prepareFiles(mPics, progressDialog, context, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(accessToken -> uploadAll(context, accessToken))
                .doOnSubscribe(disposable -> markUploading(disposable))
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(() -> finishUpload())
                .subscribe(s -> dispatchResult(resultCallback, filePathCallback, s), throwable -> {
                    // 198 marks a failed run, whether the failure came from preparation, the token
                    // request or an upload.
                    if (resultCallback != null) {
                        resultCallback.onItemProgress("", 198);
                    }
                    if (!TextUtils.isEmpty(throwable.getMessage())) {
                        ToastUtils.show(throwable.getMessage());
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                });
    }

    /**
     * Same behaviour as uploadComments under another name.
     */
    public void uploadImages(Context context, List<String> mPics, ProgressDialog progressDialog, ItemProgressListener<String> resultCallback, ItemProgressListener<Collection<File>> filePathCallback) {
        uploadComments(context, mPics, progressDialog, resultCallback, filePathCallback);
    }
}
