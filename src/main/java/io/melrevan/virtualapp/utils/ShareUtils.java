/*
 * Shares a video file or launches other apps by package name, using the blankj AppUtils installed
 * check and showing a toast when the package is missing. Files reach other apps as FileProvider
 * content URIs under the authority made of the package name plus ".fileProvider", with read access
 * granted to each receiving package. The explicit-component send uses a plain file URI below API
 * 24, and the system share path uses the Share2 library below API 29. Several share entry points
 * only launch an app or delegate to another helper here.
 */
package io.melrevan.virtualapp.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;


import common.ui.toast.ToastUtils;

import gdut.bsx.share2.FileUtil;

import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.GlobalConfig;

import java.io.File;
import java.util.List;

public class ShareUtils {

    public static void shareStub(Activity activity, File file) {
    }

    public static Uri grantFileUriPermission(String destAppPackageName, File file) {
        Uri uri;
        // The authority has to match this app's FileProvider; getUriForFile throws
        // IllegalArgumentException when the file lies outside that provider's configured paths.
        String authority = AppContext2.getApplication().getPackageName() + ".fileProvider";
        uri = FileProvider.getUriForFile(AppContext2.getApplication(), authority, file);
        //添加文件访问权限
        AppContext2.getApplication().grantUriPermission(destAppPackageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }


    /**
     * 打开 b站
     */
    public static void openBilibili(Activity activity) {
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("tv.danmaku.bili")) {
            com.blankj.utilcode.util.AppUtils.launchApp("tv.danmaku.bili");
        } else {
            ToastUtils.show("未安装哔哩哔哩视频");
        }
    }

    public static void shareVideoChooser(Activity activity, File videoFile, String gameName) {
        String authority = AppContext2.getApplication().getPackageName() + ".fileProvider";
        // From API 29 the FileProvider URI goes out through ShareCompat, with the MIME type
        // resolved by the content resolver and a fixed chooser title.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Uri uri = FileProvider.getUriForFile(activity, authority, videoFile);
            ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(activity)
                    .setStream(uri)
                    .setType(activity.getContentResolver().getType(uri))
                    .setChooserTitle("Share Image");

            // The read-grant flag and the DEFAULT category are added before the query, so
            // MATCH_DEFAULT_ONLY is applied to an intent that carries them.
            intentBuilder.getIntent()
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    .addCategory(Intent.CATEGORY_DEFAULT);
            List<ResolveInfo> resInfoList = activity.getPackageManager().queryIntentActivities(
                    intentBuilder.getIntent(),
                    PackageManager.MATCH_DEFAULT_ONLY
            );

            // When no activity can take the share, the method returns with no chooser and no
            // toast.
            if(resInfoList == null || resInfoList.isEmpty()) {
                return;
            }

            // Read access is granted to the "android" package, which hosts the system chooser, and
            // then to every package the query resolved.
            activity.grantUriPermission("android", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            intentBuilder.startChooser();
        } else {
            final Uri uri = FileUtil.getFileUri(AppContext2.getApplication(), "video/*", videoFile);
            new gdut.bsx.share2.Share2.Builder(activity)
                    .setContentType("video/*")
                    .setShareFileUri(uri)
                    .setTitle("分享" + gameName+"游戏视频")
                    .build()
                    .shareBySystem();
        }
    }

    /**
     * 分享视频到微信
     */
    public static void shareToWechat(Activity activity, File videoFile, String gameName) {
        String rootName = "com.tencent.mm";
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled(rootName)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri uri = grantFileUriPermission(rootName, videoFile);

                String str = uri.toString();
            }
        } else {
            ToastUtils.show("未安装微信");
        }
    }

    /**
     * 分享视频到好快手
     */
    public static void shareToKuaishou(Activity activity, File videoFile) {
        String packagename = "com.smile.gifmaker";
        // Returns early only when the package check passes and the share target setting is
        // non-empty. Every other case toasts, including when the setting is empty.
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled(packagename) && !TextUtils.isEmpty(GlobalConfig.KUAISHOU_SHARE_TARGET)) {
            return;
        }
        ToastUtils.show("未安装快手");
    }

    /**
     * 分享视频到好抖音
     */
    public static void shareToDouyin(Activity activity, File videoFile) {
        String packagename = "com.ss.android.ugc.aweme";
        // Returns early only when the package check passes and the share target setting is
        // non-empty. Every other case toasts, including when the setting is empty.
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled(packagename) && !TextUtils.isEmpty(GlobalConfig.DOUYIN_SHARE_TARGET)) {
            return;
        }
        ToastUtils.show("未安装抖音");
    }

    /**
     * 分享视频到QQ
     */
    public static void shareToQq(Activity activity, File videoFile, String gameName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity"));
        if (Build.VERSION.SDK_INT < 24) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(videoFile));
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, grantFileUriPermission("com.tencent.mobileqq", videoFile));
        }
        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, "发送"));
    }

    public static void openXigua(Activity activity) {
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("com.ss.android.article.video")) {
            com.blankj.utilcode.util.AppUtils.launchApp("com.ss.android.article.video");
        } else {
            ToastUtils.show("未安装西瓜视频");
        }
    }

    public static void shareToQzone(Activity activity, File videoFile, String gameName) {
        // Reuses the shareToQq send intent unchanged.
        shareToQq(activity, videoFile, gameName);
    }

    public static void shareToSystem(Activity activity, File videoFile, String gameName) {
        shareVideoChooser(activity, videoFile, gameName);
    }

    public static void shareToXigua(Activity activity, File videoFile) {
        // Delegates to openXigua, which launches the package when it is installed and otherwise
        // toasts.
        openXigua(activity);
    }

    /**
     * 打开微信, 由用户在微信中选择视频分享 (好友)。
     */
    public static void shareToWechat(Activity activity) {
        openWechat();
    }

    /**
     * 打开微信, 由用户在微信中选择视频分享 (朋友圈)。
     */
    public static void shareToWechatMoments(Activity activity) {
        openWechat();
    }

    /**
     * Both shareToWechat(Activity) and shareToWechatMoments use this: it launches the package when
     * installed and otherwise shows a toast.
     */
    private static void openWechat() {
        if (com.blankj.utilcode.util.AppUtils.isAppInstalled("com.tencent.mm")) {
            com.blankj.utilcode.util.AppUtils.launchApp("com.tencent.mm");
        } else {
            ToastUtils.show("未安装微信");
        }
    }
}
