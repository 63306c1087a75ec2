/*
 * Wraps the Tencent SDK for sharing to QQ and Qzone from one Activity. The constructor creates the
 * Tencent instance from ShareConfig.qqAppId and a file-provider authority built from the package
 * name. It also creates one listener that every share call uses. Each share method fills a Bundle
 * with SDK keys and passes it to the SDK. Results arrive in QqShareListener, which forwards them
 * to the ShareCallback if one is set. The host Activity has to pass its onActivityResult through
 * here for the SDK to deliver those results.
 */
package app.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import common.ui.toast.ToastUtils;
import app.pay.ShareConfig;

import com.a7723.bzlogin.ShareCallback;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QqShareHelper {

    private final Activity activity;
    private final Tencent tencent;
    private final QqShareListener uiListener;
    /**
     * Optional; while it is null, QqShareListener drops every result.
     */
    private ShareCallback shareCallback;

    public QqShareHelper(Activity context) {
        activity = context;
        Tencent.setIsPermissionGranted(true, Build.MODEL);
        // The authority is the package name plus ".fileProvider", for example
        // "com.example.app.fileProvider". The app id is read once here.
        tencent = Tencent.createInstance(ShareConfig.qqAppId, context.getApplicationContext(), context.getPackageName() + ".fileProvider");
        uiListener = new QqShareListener();
    }

    private void shareToQQ(Bundle parms) {
        tencent.shareToQQ(activity, parms, uiListener);
    }

    private void shareToQzone(Bundle params) {
        tencent.shareToQzone(activity, params, uiListener);
    }

    /**
     * Lets the SDK match the returned Activity result and dispatch it to uiListener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }

    public void setShareCallback(ShareCallback backCall) {
        this.shareCallback = backCall;
    }

    /**
     * qq分享包含标题、摘要、链接、图片、音乐链接、应用名称
     */
    public void shareDemo() {
        // This reads the current ShareConfig value, not the id captured when the Tencent instance
        // was created.
        if (TextUtils.isEmpty(ShareConfig.qqAppId)) {
            ToastUtils.show("分享失败！");
            return;
        }
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 2);
        bundle.putString("title", "要分享的标题");
        bundle.putString("summary", "要分享的摘要");
        bundle.putString("targetUrl", "http://www.qq.com/news/1.html");
        bundle.putString("imageUrl", "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif");
        bundle.putString("audio_url", "音乐链接");
        bundle.putString("appName", "测试应用222222"); //分享内容的来源
        bundle.putInt("cflag", 1);
        tencent.shareToQQ(activity, bundle, uiListener);
    }

    /**
     * 单图片分享，设置分享图片的本地地址imageLocalUrl
     *
     * @param localImageUrl 分享的本地图片的完整路径
     * @param gameName      应用名字
     */
    public void shareLocalImage(String localImageUrl, String gameName) {

        if (TextUtils.isEmpty(ShareConfig.qqAppId)) {
            ToastUtils.show("分享失败！");
            return;
        }

        Bundle params = new Bundle();
        params.putString("imageLocalUrl", localImageUrl);
        params.putString("appName", gameName);
        params.putInt("req_type", 5);

        tencent.shareToQQ(activity, params, uiListener);
    }

    /**
     * qq分享包含标题、图片、内容摘要、点击分享后的跳转url、分享的应用名称
     *
     * @param title       标题
     * @param content     内容
     * @param url         链接
     * @param thumbnail   缩略图
     * @param appShowName 应用名称
     */
    public void shareWebpage(final String title, String content, final String url, final String thumbnail, final String appShowName) {
        if (TextUtils.isEmpty(ShareConfig.qqAppId)) {
            ToastUtils.show("分享失败！");
            return;
        }

        // tencent is final and assigned in the constructor, so this branch only fails if
        // createInstance returned null.
        if (tencent != null) {
            String s = content;
            // The summary keeps at most the first 40 chars: a 55-char content keeps chars 0..39.
            // content must not be null, because length() is called on it.
            if (content.length() > 40) s = content.substring(0, 40); //摘要最多取40个字

            final String finalS = s;

            final Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);//分享的类型
            bundle.putString("title", title); // 标题
            bundle.putString("summary", finalS);// 摘要
            bundle.putString("targetUrl", url);// 内容地址
            bundle.putString("imageLocalUrl", thumbnail);// 图片地址
            bundle.putString("appName", appShowName);// 应用名称
            bundle.putInt("cflag", 2);

            // Posting to the UI thread lets callers invoke this from any thread. The share starts
            // after this method has returned.
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    shareToQQ(bundle);
                }
            });
        } else {
            ToastUtils.show("分享失败！");
        }
    }

    /**
     * 分享图文到QQ空间
     * @param title 标题
     * @param summary 摘要
     * @param targetUrl 点击后跳转url
     * @param imageUrl 图片地址
     */
    public void shareWebpageToQzone(String title, String summary, String targetUrl, String imageUrl) {
        if (TextUtils.isEmpty(ShareConfig.qqAppId)) {
            ToastUtils.show("分享失败！");
            return;
        }

        Bundle params = new Bundle();
        // Qzone takes images as a list under "imageUrl". This list always holds exactly the one
        // given URL, even when that URL is null.
        ArrayList<String> imageUrls = new ArrayList<>(); imageUrls.add(imageUrl);
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        if (imageUrls.size() > 0)
            params.putStringArrayList("imageUrl", imageUrls);

        activity.runOnUiThread(new Runnable() {
            public void run() {
                shareToQzone(params);
            }
        });


    }

    /**
     * 发布视频到QQ空间
     * @param videoPath
     */
    public void publishVideoToQzone(String videoPath) {
        // Unlike the other share methods, this one does no qqAppId check.
        final Bundle params = new Bundle();
        params.putInt("req_type", 4);
        params.putString("videoPath", videoPath);
        tencent.publishToQzone(activity, params, uiListener);
    }

    /**
     * Maps SDK outcomes to ShareCallback codes: complete → 20000, cancel → 40000, warning → 40001.
     * An error passes through the SDK's own code and message.
     */
    class QqShareListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // instanceof is false for null, so this test is also the null check.
            if (shareCallback instanceof ShareCallback)
                shareCallback.onShareResult("qq", 20000, "分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            if (shareCallback instanceof ShareCallback)
                shareCallback.onShareResult("qq", uiError.errorCode, uiError.errorMessage);
        }

        @Override
        public void onCancel() {
            if (shareCallback instanceof ShareCallback)
                shareCallback.onShareResult("qq", 40000, "取消分享");
        }

        @Override
        public void onWarning(int code) {
            if (shareCallback instanceof ShareCallback)
                shareCallback.onShareResult("qq", 40001, "非合规操作");
        }
    }
}
