/*
 * Shares images, videos and web pages to WeChat through one shared helper. init stores the
 * Activity and creates an IWXAPI from ShareConfig.wxAppId; wxApi stays null until init runs, so
 * init must come before any share. Each share builds a WXMediaMessage with a thumbnail that is 150
 * pixels wide. It wraps the message in a SendMessageToWX.Req with a timestamped transaction id and
 * a chat or Timeline scene, then sends it. release clears the static instance, so the next
 * getInstance creates a fresh helper that needs init again.
 */
package app.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import common.ui.toast.ToastUtils;
import app.pay.ShareConfig;

import com.a7723.bzlogin.ShareCallback;
import com.a7723.bzlogin.ShareUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

public class WxShareHelper {


    private static WxShareHelper instance;
    private Activity activity;
    private IWXAPI wxApi;
    private ShareCallback shareCallback;

    private WxShareHelper() {
    }

    public static WxShareHelper getInstance() {
        if (instance == null) {
            synchronized (WxShareHelper.class) {
                if (instance == null) {
                    instance = new WxShareHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Anyone still holding the old object keeps a helper whose wxApi is null.
     */
    public void release() {
        instance = null;
        shareCallback = null;
        activity = null;
        wxApi = null;
    }

    public ShareCallback getShareCallback() {
        return shareCallback;
    }

    /**
     * 初始化activity、weChatId
     *
     * @param activity
     */
    public WxShareHelper init(Activity activity) {
        this.activity = activity;
        // The api is created without registerApp. Calling init again replaces both the Activity
        // and the api.
        wxApi = WXAPIFactory.createWXAPI(activity, ShareConfig.wxAppId);
        return this;
    }

    public void setShareCallback(ShareCallback backCall) {
        this.shareCallback = backCall;
    }

    /**
     * 图片：分享图片
     *
     * @param bmp
     * @param isShareFriend ture聊天，false朋友圈分享
     */
    public boolean shareImage(Bitmap bmp, boolean isShareFriend) {
        // 先验证微信是否安装
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("未安装微信客户端无法分享~");
            return false;
        }

        if (TextUtils.isEmpty(ShareConfig.wxAppId)) {
            ToastUtils.show("分享失败！");
            return false;
        }

        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // Width is fixed at 150 and height keeps the aspect ratio: 600x400 becomes 150x100. The
        // integer division rounds down.
        Bitmap smallBmp = Bitmap.createScaledBitmap(bmp, 150, bmp.getHeight() * 150 / bmp.getWidth(), true);
        // The caller's bitmap is recycled here and must not be used by the caller afterwards.
        bmp.recycle();
        msg.thumbData = ShareUtils.bmpToByteArray(smallBmp, true);  // 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtils.buildTransaction("img");
        req.message = msg;
        // true sends to a chat; false sends to Timeline.
        req.scene = isShareFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req); //调起微信分享


        return true;
    }


    /**
     * 分享视频到微信
     */
    public boolean shareVideo(File file, String filerURI, String appNameStr) {

        WXVideoObject video = new WXVideoObject();

        // 系统与微信版本满足时使用fileUri，否则使用本地路径
        if (Build.VERSION.SDK_INT >= 24
                && wxApi.getWXAppSupportAPI() >= 654314752) {
            video.videoUrl = filerURI;
        } else {
            video.videoUrl = file.getAbsolutePath();
        }

        // 用 WXVideoObject 的实例构造一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.setThumbImage(ShareUtils.getVideoThumb(file.getAbsolutePath(), 150, 150, true));
        msg.title = appNameStr;
        msg.description = "真好玩";
        msg.mediaObject = video;

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Uses this class's own builder: "video" plus the current millis, for example "video123".
        req.transaction = this.buildTransaction("video"); //transaction字段用于唯一标识一个请求
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession; //好友
        wxApi.sendReq(req);//调起微信分享


        return true;
    }

    /**
     * A null type yields just the millisecond timestamp.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) :
                (type + System.currentTimeMillis());
    }


    /**
     * 网页：分享网页图文信息，包含图片、标题、描述文字等。
     *
     * @param title      标题
     * @param desc       描述文字
     * @param webpageUrl 网页url
     * @param thumb      缩略图
     * @param weChat     ture聊天，false朋友圈分享
     */
    public boolean shareWebpage(String title, final String desc, String webpageUrl, Bitmap thumb, boolean weChat) {
        // Only installation is checked here, not wxAppId.
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.show("未安装微信客户端无法分享~");
            return false;
        }

        // The thumb is forced to 150x150 whatever its aspect ratio; the passed bitmap is not
        // recycled here.
        Bitmap smallBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = webpageUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(webpageObject);
        mediaMessage.title = title;
        mediaMessage.description = desc;
        mediaMessage.thumbData = ShareUtils.bmpToByteArray(smallBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = ShareUtils.buildTransaction("webpage");
        req.message = mediaMessage;
        req.scene = weChat ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);

        return true;
    }
}
