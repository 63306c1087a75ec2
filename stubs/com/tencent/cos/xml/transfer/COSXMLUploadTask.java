/* Stand-in for Tencent Cloud COS (cos-android, not served): a small client that uploads a file with one HTTP PUT over OkHttp to bucket.cos.region.myqcloud.com, or to the base URL in the system property "cos.endpoint" (then ENDPOINT/bucket/key). */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.qcloud.core.auth.QCloudCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class COSXMLUploadTask extends COSXMLTask {
    private final CosXmlService service;
    private final String srcPath;
    private volatile Call call;
    private volatile boolean canceled;

    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, String srcPath) {
        super(new CosXmlRequest(bucket, cosPath));
        this.service = service;
        this.srcPath = srcPath;
    }

    void start() {
        Thread thread = new Thread(this::run, "cos-upload");
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    private void run() {
        final File file = new File(srcPath == null ? "" : srcPath);
        if (!file.isFile()) {
            finish(null, new CosXmlClientException("upload file does not exist: " + srcPath, null), null);
            return;
        }
        String key = request.cosPath.startsWith("/") ? request.cosPath.substring(1) : request.cosPath;
        String url = service.getConfig().getBucketUrl(request.bucket) + "/" + key;
        try {
            // The whole file goes in one PUT whatever its size, whereas the SDK's upload task
            // switches to a multipart upload for files above the slice size set through
            // TransferConfig.
            Request.Builder builder = new Request.Builder().url(url).put(new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    long total = file.length();
                    long written = 0;
                    try (Source source = Okio.source(file)) {
                        long read;
                        while ((read = source.read(sink.buffer(), 8192)) != -1) {
                            sink.flush();
                            written += read;
                            progress(written, total);
                        }
                    }
                }
            });
            // The secret ID goes out as a plain header and nothing is signed; the COS SDK instead
            // signs each request with the secret key into the Authorization header and adds only
            // the session token as x-cos-security-token.
            if (service.getCredentialProvider() != null) {
                QCloudCredentials credentials = service.getCredentialProvider().getCredentials();
                if (credentials != null && credentials.getSecretId() != null) {
                    builder.header("x-cos-secret-id", credentials.getSecretId());
                }
                if (credentials instanceof SessionQCloudCredentials && ((SessionQCloudCredentials) credentials).getToken() != null) {
                    builder.header("x-cos-security-token", ((SessionQCloudCredentials) credentials).getToken());
                }
            }
            if (canceled) {
                finish(null, new CosXmlClientException("canceled", null), null);
                return;
            }
            call = service.getClient().newCall(builder.build());
            try (Response response = call.execute()) {
                if (response.isSuccessful()) {
                    COSXMLUploadTaskResult result = new COSXMLUploadTaskResult();
                    result.httpCode = response.code();
                    result.accessUrl = url;
                    result.eTag = response.header("ETag");
                    finish(result, null, null);
                } else {
                    finish(null, null, new CosXmlServiceException(response.code(), response.message()));
                }
            }
        } catch (Exception e) {
            finish(null, new CosXmlClientException(canceled ? "canceled" : String.valueOf(e.getMessage()), e), null);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
        public String eTag;
    }
}
