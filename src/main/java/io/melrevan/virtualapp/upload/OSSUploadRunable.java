/*
 * Uploads one file from a keyed map to object storage using temporary STS credentials, and reports
 * the outcome to a Handler. The constructor builds a dedicated client from the token bean. run
 * picks the file by upload type and position. It builds an object key from the token's temp
 * prefix, the user id, a scaled timestamp and the file name, then starts an asynchronous put with
 * a server callback. Results come back only as handler messages, and every return path ends by
 * sending message 17.
 */
package io.melrevan.virtualapp.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.melrevan.base.okhttp.JsonUtils;
import com.melrevan.base.okhttp.ResultBean;

import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.bean.AccessTokenBean;
import io.melrevan.virtualapp.bean.OssSubmitBean;
import io.melrevan.virtualapp.manager.UserManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class OSSUploadRunable implements Runnable {
    /**
     * Index of the file within its group. It forms part of the map key and is echoed back in
     * messages 6 and 2.
     */
    private final int position;
    private final AccessTokenBean tokenBean;
    private final TreeMap<String, File> filesMap;
    private final OSSClient ossClient;
    private final Handler handler;
    private final int uploadType;
    //TMP_DIR +  {用户uid} -{时间毫秒}000- {图片名称}
    private String tmpDir = "";
    public OSSUploadRunable(Context context, int position, AccessTokenBean tokenBean, TreeMap<String, File> filesMap, Handler handler,int uploadType) {
        this.position = position;
        this.tokenBean = tokenBean;
        this.filesMap = filesMap;
        this.handler = handler;
        this.uploadType = uploadType;

        String endpoint = tokenBean.getEndpoint();
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(tokenBean.getAccessKeyId(),
                tokenBean.getAccessKeySecret(), tokenBean.getSecurityToken());

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次。
        // Each runnable gets its own client, bound to the application context so it does not keep
        // an activity alive. The STS provider uses the token bean's key id, secret and security
        // token.
        ossClient = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        tmpDir = tokenBean.getTmp_dir();
    }

    @Override
    public void run() {
        final File file;
        // Type 1 reads attachment_0[n], type 2 reads comment_pic[n], and any other value reads
        // record_video[n]. For example, type 2 with position 3 looks up comment_pic[3].
        if (uploadType == 1) {
            file = filesMap.get("attachment_0[" + position + "]");
        } else if (uploadType == 2) {
            file = filesMap.get("comment_pic[" + position + "]");
        } else {
            file = filesMap.get("record_video[" + position + "]");
        }

        // A missing or deleted file sends message 6 with the position in obj, then message 17, and
        // never contacts the server.
        if (null == file || !file.exists()) {
            Message message = Message.obtain();
            message.what = 6;
            message.obj = position;
            handler.sendMessage(message);
            handler.sendEmptyMessage(17);
            return;
        }

        String localFilePath = file.getAbsolutePath();
        String userId;
        // Logged-out users are keyed by BaseParams.phoneImei instead of the account uid.
        if (UserManager.getInstance().isLoggedIn()) {
            userId = UserManager.getInstance().getUser().getGlUid();
        } else {
            userId = BaseParams.phoneImei;
        }
        // Takes everything after the last slash. With no slash, lastIndexOf returns -1 and the
        // whole path is kept.
        String fileName = localFilePath.substring(localFilePath.lastIndexOf("/") + 1);
        String bucketName = tokenBean.getHost();
        // The millisecond clock is multiplied by 1000, so 1234 ms becomes 1234000, which stays far
        // below the long limit. For example, prefix p/, uid 42 and a.jpg give p/42-1234000-a.jpg.
        String objectKey = tmpDir + userId + "-" + System.currentTimeMillis() * 1000L + "-" + fileName;

        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localFilePath);
        // 文件上传时，设置指定上传到OSS文件的MIME type。
        ObjectMetadata meta = new ObjectMetadata();
        meta.setContentType("application/octet-stream");
        put.setMetadata(meta);
        //设置上传回调
        put.setCallbackParam(new HashMap<String, String>() {
            {
                put("callbackUrl", tokenBean.getCallbackurl()); //要回调的业务地址
                if (uploadType == 2) {
                    put("callbackBody", "bucket=${bucket}&object=${object}&etag=${etag}&size=${size}&mimeType=${mimeType}&imageInfo.height=${imageInfo.height}&imageInfo.width=${imageInfo.width}&imageInfo.format=${imageInfo.format}&flag=${x:flag}");//请求体参数
                } else if (uploadType == 3) {
                    put("callbackBody", "bucket=${bucket}&object=${object}&etag=${etag}&size=${size}&mimeType=${mimeType}&imageInfo.height=${imageInfo.height}&imageInfo.width=${imageInfo.width}&imageInfo.format=${imageInfo.format}&flag=${x:flag}&suffix=mp4");//请求体参数
                }
            }
        });
        put.setCallbackVars(new HashMap<String, String>() {
            {
                put("x:flag", uploadType + "");//自定义参数  1 图文上传  2、评论图片上传 3 视频上传
            }
        });


        ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                // On failure, message 6 goes first. It is followed by 3 for a local client error,
                // 4 for a service error (either or both), and finally 17.
                Message message = Message.obtain();
                message.what = 6;
                message.obj = position;
                handler.sendMessage(message);
                // 请求异常。

                if (clientException != null) {
                    // 本地异常如网络异常等。
                    clientException.printStackTrace();
                    handler.sendEmptyMessage(3);
                }

                if (serviceException != null) {
                    // 服务异常。
                    handler.sendEmptyMessage(4);
                }
                handler.sendEmptyMessage(17);
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // An absent or empty callback body ends with only message 17, so the receiver sees
                // neither success nor failure for this position.
                if (result == null || TextUtils.isEmpty(result.getServerCallbackReturnBody())) {
                    handler.sendEmptyMessage(17);
                    return;
                }
                String callBack = result.getServerCallbackReturnBody();
                if (TextUtils.isEmpty(callBack)) {
                    handler.sendEmptyMessage(17);
                    return;
                }
                // The callback body is split into two embedded JSON responses: a generic result
                // and the storage submit result that carries the URL.
                Map stringStringMap = JsonUtils.extractFields(callBack, new String[]{"public_response", "oss_ocb_response"});
                ResultBean baseBean = (ResultBean) JsonUtils.fromJson((String) stringStringMap.get("public_response"), ResultBean.class);
                OssSubmitBean bean = (OssSubmitBean) JsonUtils.fromJson((String) stringStringMap.get("oss_ocb_response"), OssSubmitBean.class);
                Message message = Message.obtain();
                if (baseBean != null) {
                    // Result code 40004 is reported the same way as an upload failure: message 6
                    // with the position, then 17.
                    if (baseBean.getCode() == 40004) {
                        message.what = 6;
                        message.obj = position;
                        handler.sendMessage(message);
                        handler.sendEmptyMessage(17);
                        return;
                    }
                    // Success is message 2 with the URL in obj and the position in arg1, unlike
                    // message 6, which puts the position in obj. A null submit bean or empty URL
                    // sends nothing but 17.
                    if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                        message.what = 2;
                        message.obj = bean.getUrl();
                        message.arg1 = position;
                        handler.sendMessage(message);
                    }
                }
                handler.sendEmptyMessage(17);
            }
        });
    }
}
