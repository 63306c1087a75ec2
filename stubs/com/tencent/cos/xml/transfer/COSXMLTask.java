/* Stand-in for Tencent Cloud COS (cos-android, not served): a small client that uploads a file with one HTTP PUT over OkHttp to bucket.cos.region.myqcloud.com, or to the base URL in the system property "cos.endpoint" (then ENDPOINT/bucket/key). */
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/** A transfer whose progress and outcome reach the listeners on the main thread; an outcome that came before the result listener was set is handed to it when it is set. */
public abstract class COSXMLTask {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;
    private boolean done;

    protected COSXMLTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
        if (done) {
            deliver();
        }
    }

    protected void progress(final long complete, final long target) {
        final CosXmlProgressListener listener = progressListener;
        if (listener != null) {
            mainHandler.post(() -> listener.onProgress(complete, target));
        }
    }

    protected synchronized void finish(CosXmlResult result, CosXmlClientException clientException, CosXmlServiceException serviceException) {
        if (done) {
            return;
        }
        this.result = result;
        this.clientException = clientException;
        this.serviceException = serviceException;
        this.done = true;
        if (resultListener != null) {
            deliver();
        }
    }

    private void deliver() {
        final CosXmlResultListener listener = resultListener;
        final CosXmlResult r = result;
        final CosXmlClientException ce = clientException;
        final CosXmlServiceException se = serviceException;
        mainHandler.post(() -> {
            if (r != null) {
                listener.onSuccess(request, r);
            } else {
                listener.onFail(request, ce, se);
            }
        });
    }
}
