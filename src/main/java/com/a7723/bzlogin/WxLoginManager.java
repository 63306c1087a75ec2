/*
 * Runs a WeChat OAuth login on Android: it sends an authorization request through the WeChat SDK,
 * trades the returned code for an access token over HTTPS, then fetches the user profile. Each
 * network call runs on its own background thread in requestUrl. Successful token and profile
 * results are posted to a main-looper Handler, which broadcasts the token JSON, reports user info
 * to LoginCallback, and chains the profile request. The token refresh paths read the stored token
 * JSON from ShareConfig.wxUserId. init must run before any method that uses wxApi or context.
 */
package com.a7723.bzlogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ResultReceiver;

import com.bean.AccessTokenJsonbean;
import com.bean.WxUserInfoJsonbean;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.ui.toast.ToastUtils;

import app.pay.ShareConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

/**
 * Shared through a lazily created single instance; reset drops it, so the next getInstance returns
 * a fresh object that needs init again.
 */
public class WxLoginManager {
    private static WxLoginManager instance;
    /**
     * Set by init and used by setResult and the REQUEST_TOKEN handler case to send broadcasts
     * restricted to this app's package.
     */
    private Context context;
    /**
     * Set by startLogin and refreshToken; the REFRESH_TOKEN handler case broadcasts through it
     * instead of context.
     */
    private Context callerContext;
    private IWXAPI wxApi;
    /**
     * These codes serve both as the request type passed to requestUrl and as the Message.what that
     * the Handler switches on.
     */
    private static final int REQUEST_TOKEN = 101;
    private static final int REQUEST_USER_INFO = 102;
    private static final int CHECK_TOKEN = 103;
    private static final int REFRESH_TOKEN = 104;
    private static final int REFRESH_TOKEN_WITH_RESULT = 105;
    private boolean ready;
    /**
     * Static, so the SSL setup runs once per process rather than once per instance; it stays false
     * if setup failed, so the next request retries.
     */
    private static boolean sslReady;
    private LoginCallback callback;

    /**
     * Action of every login broadcast; receivers read the int extra "code" (200 success, 199 user
     * cancelled or failed) and the string extra "tokenJson".
     */
    public static final String ACTION_WX_LOGIN = "mini_game_wx_login_action";

    /**
     * Bound to the main looper, so results posted from the worker threads are handled on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_TOKEN:
                    // The token is broadcast with code 200, and resultCallback gets 200, before
                    // the profile request starts; a profile failure therefore does not undo the
                    // success already reported.
                    if (context != null) {
                        Gson gson = new Gson();
                        Intent intent = new Intent();
                        intent.setAction(ACTION_WX_LOGIN);
                        intent.setPackage(context.getPackageName());
                        intent.putExtra("code", 200);
                        intent.putExtra("tokenJson", (String) msg.obj);
                        context.sendBroadcast(intent);
                        if (resultCallback != null)
                            resultCallback.onResult(200, "");
                        // The token JSON here already carries expires_time, added by requestUrl
                        // before posting.
                        AccessTokenJsonbean tokenJsonbean = gson.fromJson((String) msg.obj, AccessTokenJsonbean.class);
                        requestUserInfo(tokenJsonbean.getAccess_token(), tokenJsonbean.getOpenid());
                    }
                    break;
                case REQUEST_USER_INFO:
                    Gson gson = new Gson();
                    WxUserInfoJsonbean bean = gson.fromJson((String) msg.obj, WxUserInfoJsonbean.class);
                    notifyUserInfo(bean);
                    break;
                // Token checks are requested but their response is ignored here.
                case CHECK_TOKEN:
                    break;
                case REFRESH_TOKEN:
                    try {

                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        // An errcode from the refresh endpoint means the refresh token can no
                        // longer be used, so a full WeChat authorization is started again instead
                        // of broadcasting.
                        if (jsonObject.has("errcode")) {
                            int errcode = jsonObject.getInt("errcode");
                            sendAuthRequest();
                        } else {
                            if (callerContext != null) {
                                Intent intent1 = new Intent();
                                intent1.setAction(ACTION_WX_LOGIN);
                                intent1.setPackage(callerContext.getPackageName());
                                // This broadcast carries only tokenJson, with no "code" extra,
                                // unlike the login broadcast.
                                intent1.putExtra("tokenJson", (String) msg.obj);
                                callerContext.sendBroadcast(intent1);
                            }
                        }
                    } catch (Exception e) {

                    }

                    break;
            }
        }
    };

    private WxLoginManager() {

    }

    private ResultCallback resultCallback;

    public void setResult(BaseResp resp, ResultCallback callback) {
        // errCode 0 is the SDK's success code; only then is resp cast to SendAuth.Resp, so a
        // non-auth response with code 0 would fail the cast.
        if (resp.errCode == 0) {
            this.resultCallback = callback;
            SendAuth.Resp rep = (SendAuth.Resp) resp;
            String code = rep.code;
            // 拿到了微信返回的code,立马再去请求access_token
            requestAccessToken(code);

        } else {
            // Uses context from init; calling setResult before init leaves context null here.
            Intent intent = new Intent();
            intent.setAction(ACTION_WX_LOGIN);
            intent.setPackage(context.getPackageName());
            intent.putExtra("code", 199);
            context.sendBroadcast(intent);
        }
    }

    public static WxLoginManager getInstance() {
        if (instance == null) {
            instance = new WxLoginManager();
        }
        return instance;
    }

    /**
     * Returns this so calls can be chained, as in getInstance().init(ctx).
     */
    public WxLoginManager init(Context activity) {
        this.context = activity;
        registerWxApi();
        ready = false;
        return this;
    }

    public void setCallback(LoginCallback callBack) {
        this.callback = callBack;
    }

    /**
     * Shows a toast and reports error 404 to the callback when WeChat is missing, the same check
     * used by both auth request methods.
     */
    public void openWeChat() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            if (callback != null) {
                callback.onError(404, "未安装微信");
            }
            return;
        }
        wxApi.openWXApp();
    }

    public void sendAuthRequest() {
        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            if (callback != null) {
                callback.onError(404, "未安装微信");
            }
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "exampleandroidclient"; // 用于保持请求和回调的状态，授权请求后原样带回给第三方
        wxApi.sendReq(req);
    }

    /**
     * Same request as sendAuthRequest, but it also remembers the caller's context for later
     * refresh broadcasts.
     */
    public void startLogin(Context context, ResultReceiver resultReceiver) {

        if (!wxApi.isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
            if (callback != null) {
                callback.onError(404, "未安装微信");
            }
            return;
        }
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "exampleandroidclient"; // 用于保持请求和回调的状态，授权请求后原样带回给第三方
        boolean result = wxApi.sendReq(req);
        this.callerContext = context;
    }


    private void registerWxApi() {
        // Both the API instance and the registration use ShareConfig.wxAppId, which must match the
        // app id registered with WeChat.
        wxApi = WXAPIFactory.createWXAPI(context, ShareConfig.wxAppId, false);
        wxApi.registerApp(ShareConfig.wxAppId);
    }

    /**
     * The authorization code from setResult is exchanged together with the app id and secret; a
     * code can only be exchanged once on the server side.
     */
    private void requestAccessToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + ShareConfig.wxAppId +
                "&secret=" + ShareConfig.wxAppSecret +
                "&code=" + code +
                "&grant_type=authorization_code";
        requestUrl(url, REQUEST_TOKEN, null);
    }

    private void checkAccessToken() {
        Gson gson = new Gson();
        // ShareConfig.wxUserId is expected to hold the token JSON produced by requestUrl; if it is
        // null or malformed, Gson yields null or throws before any request is made.
        AccessTokenJsonbean bean = gson.fromJson(ShareConfig.wxUserId, AccessTokenJsonbean.class);
        String url = "https://api.weixin.qq.com/sns/auth?access_token="
                + bean.getAccess_token() + "&openid="
                + bean.getOpenid();
        requestUrl(url, CHECK_TOKEN, null);
    }

    private void requestUserInfo(String token, String openid) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + token +
                "&openid=" + openid;
        requestUrl(url, REQUEST_USER_INFO, null);
    }

    /**
     * Result arrives through the Handler's REFRESH_TOKEN case; the resultReceiver argument is not
     * passed on.
     */
    public void refreshToken(Context context, ResultReceiver resultReceiver) {
        this.callerContext = context;
        Gson gson = new Gson();
        AccessTokenJsonbean bean = gson.fromJson(ShareConfig.wxUserId, AccessTokenJsonbean.class);
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid="
                + ShareConfig.wxAppId
                + "&grant_type=refresh_token&refresh_token="
                + bean.getRefresh_token();
        requestUrl(url, REFRESH_TOKEN, null);
    }

    /**
     * Unlike refreshToken, the outcome goes straight to resultReceiver from the worker thread: 200
     * with tokenJson on success, 400 with an empty bundle otherwise.
     */
    public void refreshTokenWithResult(Context context, ResultReceiver resultReceiver) {
        Gson gson = new Gson();
        AccessTokenJsonbean bean = gson.fromJson(ShareConfig.wxUserId, AccessTokenJsonbean.class);
        String url = "https://api.weixin.qq.com/sns/oauth2/refresh_token?appid="
                + ShareConfig.wxAppId
                + "&grant_type=refresh_token&refresh_token="
                + bean.getRefresh_token();
        requestUrl(url, REFRESH_TOKEN_WITH_RESULT, resultReceiver);
    }

    /**
     * Clears only the static instance, context and callback; resultCallback and callerContext stay
     * on the old object.
     */
    public void reset() {
        instance = null;
        context = null;
        callback = null;
    }

    private void notifyUserInfo(WxUserInfoJsonbean bach) {
        if (callback != null) {
            callback.onUserInfo(bach);
        }
    }

    /**
     * Replaces the process-wide default HttpsURLConnection socket factory, so it affects every
     * HTTPS connection in the app, not just these calls.
     */
    private static void initSsl() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Default key and trust managers: certificates and host names are verified by the platform
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext
                    .getSocketFactory());
            sslReady = true;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call starts a new thread and does not wait; results come back through the Handler,
     * callback, resultCallback or resultReceiver depending on type and outcome.
     */
    private void requestUrl(final String path, final int type, final ResultReceiver resultReceiver) {
        if (!sslReady)
            initSsl();
        new Thread() {
            public void run() {
                InputStream in = null;
                ByteArrayOutputStream out = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(path);
                    connection = (HttpURLConnection) url.openConnection();
                    // Only the connect timeout is set; reading the body has no timeout of its own
                    // here.
                    connection.setConnectTimeout(10 * 1000);
                    connection.connect();
                    String content = "";

                    // Only status 200 counts as success; WeChat reports API errors inside a 200
                    // body, which is why errcode is checked next.
                    if (connection.getResponseCode() == 200) {
                        in = connection.getInputStream();
                        out = new ByteArrayOutputStream();
                        byte[] bytes = new byte[1024];
                        int len = 0;
                        while ((len = in.read(bytes)) != -1) {
                            out.write(bytes, 0, len);
                        }
                        content = out.toString("UTF-8");
                        // A body that is not a JSON object throws here and takes the catch path,
                        // which reports failure.
                        boolean error = new JSONObject(content).has("errcode");
                        if (!error && (type == REQUEST_TOKEN || type == REFRESH_TOKEN|| type == REFRESH_TOKEN_WITH_RESULT)) {
                            Gson gson = new Gson();
                            AccessTokenJsonbean bean = gson.fromJson(content, AccessTokenJsonbean.class);
                            // expires_in is in seconds, so it is scaled to milliseconds and added
                            // to the current time; for example, expires_in 7200 at time T gives
                            // expires_time T + 7,200,000.
                            long time = System.currentTimeMillis() + bean.getExpires_in() * 1000;
                            bean.setExpires_time(time);
                            content = new Gson().toJson(bean);
                            // A refresh with result reports to the receiver instead of the handler
                            if (type == REFRESH_TOKEN_WITH_RESULT) {
                                if (resultReceiver != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("tokenJson", content);
                                    resultReceiver.send(200, bundle);
                                }
                            }else {
                                handler.obtainMessage(type, content).sendToTarget();
                            }
                        } else {
                            // With an errcode, a refresh with result gets 400, a token exchange
                            // reports failure to both callbacks, and other types are still posted
                            // so the Handler can react to the error body.
                            if (type == REFRESH_TOKEN_WITH_RESULT) {
                                if (resultReceiver != null) {
                                    Bundle bundle = new Bundle();
                                    resultReceiver.send(400, bundle);
                                }
                            } else if (type == REQUEST_TOKEN) {
                                // The token endpoint answered with an error object (e.g. an expired or used code)
                                if (callback != null) {
                                    callback.onError(type, "数据异常");
                                }
                                if (resultCallback != null) {
                                    resultCallback.onResult(400, "");
                                }
                            }else {
                                // For REFRESH_TOKEN this error body makes the Handler start a new
                                // authorization; for REQUEST_USER_INFO it is parsed as a user-info
                                // bean anyway.
                                handler.obtainMessage(type, content).sendToTarget();
                            }
                        }
                    } else {
                        // These callbacks run on the worker thread, not the main looper, so
                        // listeners must not touch views directly.
                        if (callback != null) {
                            callback.onError(type, "数据异常");
                        }
                        if (resultCallback != null) {
                            resultCallback.onResult(400, "");
                        }
                        if (type == REFRESH_TOKEN_WITH_RESULT) {
                            if (resultReceiver != null) {
                                Bundle bundle = new Bundle();
                                resultReceiver.send(400, bundle);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Covers bad URLs, network errors, JSON parsing errors and failures thrown by
                    // the callbacks themselves, all reported as the same failure.
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onError(type, "数据异常");
                    }
                    if (resultCallback != null) {
                        resultCallback.onResult(400, "");
                    }
                    if (type == REFRESH_TOKEN_WITH_RESULT) {
                        if (resultReceiver != null){
                            Bundle bundle = new Bundle();
                            resultReceiver.send(400, bundle);
                        }
                    }
                } finally {
                    // Each resource is closed on its own, so a failure closing one does not skip
                    // the others or the disconnect.
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.flush();
                            out.close();
                        } catch (Exception e) {
                        }
                    }
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }.start();
    }

}
