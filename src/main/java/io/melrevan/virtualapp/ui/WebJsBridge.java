/*
 * Object exposed to a WebView's JavaScript. The WebView calls each @JavascriptInterface method
 * from page script on its own background thread, not the UI thread. The methods return app, user
 * and device details as JSON, open screens, start payment and identity checks, show toasts and
 * close the page. Results of asynchronous native work are pushed back into the page with
 * evaluateJavascript, calling page functions with quoted string arguments. The hosting activity
 * and WebView come from the constructor; an optional dialog fragment changes what FinishActivity
 * closes, and the page can read back a background colour.
 */
package io.melrevan.virtualapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.Gson;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.bean.AboutUsBean;
import io.melrevan.virtualapp.bean.AppBean;
import io.melrevan.virtualapp.bean.AuthInfoBean;
import io.melrevan.virtualapp.bean.H5PayInfo;
import io.melrevan.virtualapp.bean.JsParamsBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.WebBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.manager.PayManager;
import io.melrevan.virtualapp.manager.TeenagerModeManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.category.CommonGameActivity;
import io.melrevan.virtualapp.ui.cloud.PayResultCallback;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.func.InviteFriendActivity;
import io.melrevan.virtualapp.ui.func.WebDialogFragment;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;
import io.melrevan.virtualapp.ui.me.FullScreenWebActivity;
import io.melrevan.virtualapp.ui.me.myproperty.MyPropertyActivity;
import io.melrevan.virtualapp.ui.wallet.GameCoinChargeActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.DialogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebJsBridge {

    private Activity activity;
    private final WebView webView;
    private WebDialogFragment dialogFragment;
    /**
     * The page reads this default through getBgColor until setBgColor replaces it.
     */
    private String bgColor = "#121212";

    public WebJsBridge(Activity activity, WebView view) {
        this.activity = activity;
        this.webView = view;
    }

    /**
     * When the page sits inside a WebDialogFragment set through setDialogFragment, only the dialog
     * is dismissed, with state loss allowed, and the activity stays open. Otherwise the activity
     * finishes.
     */
    @JavascriptInterface
    public void FinishActivity() {
        if (dialogFragment != null) {
            dialogFragment.dismissAllowingStateLoss();
        } else {
            activity.finish();
        }
    }

    /**
     * Returns version, name and the launcher logo as JSON. The logo bitmap is turned into bytes,
     * Base64-encoded and prefixed as a data URI, so the page can use the string directly as an
     * image source.
     */
    @JavascriptInterface
    public String SoftInfo() {
        AboutUsBean bean = new AboutUsBean();
        bean.setVersion(com.blankj.utilcode.util.AppUtils.getAppVersionName());
        bean.setName(com.blankj.utilcode.util.AppUtils.getAppName());

        bean.setLogo("data:image/jpg;base64," + EncodeUtils.base64Encode2String(ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(R.mipmap.app_logo))));
        return new Gson().toJson(bean);
    }


    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setDialogFragment(WebDialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    /**
     * Parses the page's JSON into H5PayInfo and passes its pay type, source, gid and index to
     * PayManager together with a fixed 1. Every progress callback then reports the order id and
     * result code back to the page.
     */
    @JavascriptInterface
    public void geLaiYunPay(String payInfoJson) {
        H5PayInfo h5PayInfo = new Gson().fromJson(payInfoJson, H5PayInfo.class);
        PayManager.getInstance().startPay(activity, h5PayInfo.getPay_type(), h5PayInfo.getSource(), h5PayInfo.getGid(), h5PayInfo.getPay_index(), 1, new ItemProgressListener<String>() {
            @Override
            public void onItemProgress(String orderId, int result) {
                try {
                    // 以转义后的字符串字面量传入，避免拼接出可执行的脚本
                    webView.evaluateJavascript("javascript:GeLaiJs.payResult(" + JSONObject.quote(String.valueOf(orderId)) + ",'" + result + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 获取app信息
     */
    @JavascriptInterface
    public String getAppInfo() {
        // Built from static BaseParams values and this activity's package name.
        AppBean appBean = new AppBean(BaseParams.versionCode, BaseParams.versionName, BaseParams.channel, activity.getPackageName());
        new Gson().toJson(appBean);
        return new Gson().toJson(appBean);
    }

    @JavascriptInterface
    public String getBgColor() {
        return bgColor;
    }

    @JavascriptInterface
    public String getChannel() {
        return BaseParams.channel;
    }

    @JavascriptInterface
    public int getStatusarHeight() {
        return AppUtils.getStatusBarHeight(activity);
    }


    @JavascriptInterface
    public String getUserInfo() {
        // When logged out, the device ID prefers the IMEI, then the OAID, then an empty string.
        if (!UserManager.getInstance().isLoggedIn()) {
            WebBean bean = new WebBean();
            if (!TextUtils.isEmpty(BaseParams.phoneImei)) {
                bean.setDeviceID(BaseParams.phoneImei);
            } else if (!TextUtils.isEmpty(BaseParams.oaid)) {
                bean.setDeviceID(BaseParams.oaid);
            } else {
                bean.setDeviceID("");
            }
            return new Gson().toJson(bean);
        } else {
            // When logged in, the stored user's device ID is replaced with the IMEI, even if it is
            // empty. A null user serialises to the text null.
            UserBean bean = UserManager.getInstance().getUser();
            if (bean != null) {
                bean.setDeviceID(BaseParams.phoneImei);
            }
            return new Gson().toJson(bean);
        }
    }

    @JavascriptInterface
    public void goLogin() {
        UserManager.getInstance().startLoginActivity(activity);
    }

    @JavascriptInterface
    public void inviteFriend(String type, String url) {
        // Before sharing, the launcher logo is saved once as app_logo.png under the app's external
        // files directory, and later calls reuse the file. The cast requires the host to be
        // InviteFriendActivity; any other host throws ClassCastException.
        String filepath = activity.getExternalFilesDir(null) + File.separator + "app_logo.png";
        if (!FileUtils.isFileExists(filepath)) {
            Drawable drawable = activity.getResources().getDrawable(R.mipmap.app_logo);
            Bitmap bitmap = ImageUtils.drawable2Bitmap(drawable);
            ImageUtils.save(bitmap, filepath, Bitmap.CompressFormat.PNG);
        }
        ((InviteFriendActivity) activity).shareByType(type, url);
    }

    @JavascriptInterface
    public boolean isOpenTeenagerProtect() {
        return TeenagerModeManager.getInstance().isTeenagerModeEnabled();
    }

    /**
     * 1、2 = 游戏详情  content 游戏id
     * 3 = h5  content 链接
     * 4 = 不跳转
     * 7 = 游戏单详情
     * 8 = 分类
     * 11 = 游戏币充值
     * 其他 = h5
     */
    @JavascriptInterface
    public void jumpTo(String type, String content, String name) {
        // Types 1, 2 and 7 need content that parses as an int, or NumberFormatException is thrown.
        // Type 4 does nothing. Any other type, including null, opens the same titled web page as
        // type 3, with content as the URL and name as the title.
        if ("1".equals(type)) {
            GameDetailActivity.start(activity, Integer.parseInt(content));
        } else if ("2".equals(type)) {
            GameDetailActivity.start(activity, Integer.parseInt(content));
        } else if ("3".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
            bundle.putString("content", name);
            bundle.putString("url", content);
            ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
        } else if ("4".equals(type)) {

        } else if ("7".equals(type)) {
            GameMenuDetailActivity.start(activity, Integer.parseInt(content));
        } else if ("8".equals(type)) {
            // The category id is passed as the raw content string, together with its name and the
            // isFromMainListTab marker.
            Map<String, Object> params = new HashMap<>();
            params.put("id", content);
            params.put("name", name);
            params.put("isFromMainListTab", true);
            ActivityNavigator.startActivityWithMap(activity, CommonGameActivity.class, params);
        } else if ("11".equals(type)) {
            Bundle bundle = new Bundle();
            bundle.putString("from", "small_recycler");
            ActivityNavigator.startActivity(activity, GameCoinChargeActivity.class, bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
            bundle.putString("content", name);
            bundle.putString("url", content);
            ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
        }

    }

    @JavascriptInterface
    public void jumpToSystemWeb(String url) {
        // Opens the URL in an outside handler through ACTION_VIEW. Null or empty URLs are ignored,
        // and failures such as no matching handler are caught and printed.
        if (!TextUtils.isEmpty(url)) {
            Intent intent = null;
            try {
                Uri uri = Uri.parse(url);
                intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @JavascriptInterface
    public void payResult(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);

                // Either key, or both, is reported to the web pay callback with code 200; when
                // both are present the callback runs twice, once per id.
                boolean outTradeNo = jsonObject.has("out_trade_no");
                boolean orderId = jsonObject.has("orderid");

                if (outTradeNo) {
                    PayResultCallback webPayCallback = PayManager.getInstance().getWebPayCallback();
                    if (webPayCallback != null) {
                        webPayCallback.onPayResult(jsonObject.getString("out_trade_no"), 200);
                    }
                }
                if (orderId) {
                    PayResultCallback webPayCallback = PayManager.getInstance().getWebPayCallback();
                    if (webPayCallback != null) {
                        webPayCallback.onPayResult(jsonObject.getString("orderid"), 200);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Outside the try, so the activity finishes even for empty or malformed JSON.
        activity.finish();
    }

    @JavascriptInterface
    public void setUserInfo(String authInfoJson) {
        // Only is_auth changes: 1 when the idcard is non-empty, otherwise 0, after which the user
        // is stored again. Nothing happens when no user is stored or the JSON is empty.
        UserBean bean = UserManager.getInstance().getUser();
        if (!TextUtils.isEmpty(authInfoJson) && bean != null) {
            AuthInfoBean authInfoBean = new Gson().fromJson(authInfoJson, AuthInfoBean.class);
            if (authInfoBean != null) {
                int is_auth = TextUtils.isEmpty(authInfoBean.getIdcard()) ? 0 : 1;
                bean.setIs_auth(is_auth);
                UserManager.getInstance().setUser(bean);
            }
        }
    }

    @JavascriptInterface
    public void showIdeUserIdentityAuth() {
        // The dialog's result is serialised to JSON, or sent as an empty string when it is null,
        // and passed quoted to the page's userAuthResult. backCode is not sent.
        DialogUtils.showUserIdentityAuth(activity, null, new ItemProgressListener<AuthInfoBean>() {
            @Override
            public void onItemProgress(AuthInfoBean authInfoBean, int backCode) {
                String result = "";
                if (authInfoBean != null) {
                    result = new Gson().toJson(authInfoBean);
                }
                try {
                    // 以转义后的字符串字面量传入，避免拼接出可执行的脚本
                    webView.evaluateJavascript("javascript:GeLaiJs.userAuthResult(" + JSONObject.quote(result) + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String value) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @JavascriptInterface
    public void startActivity(String url, String paramsJson) {
        // Gson returns null for null or empty JSON, and then nothing opens; unknown types are also
        // ignored. Fullscreen and TitleBar open the URL in web activities, TitleBar with the given
        // title. DialogType needs an AppCompatActivity host to show the dialog. MyProperty ignores
        // the URL and opens tab 1.
        JsParamsBean jsParamsBean = new Gson().fromJson(paramsJson, JsParamsBean.class);
        if (jsParamsBean != null) {
            if ("Fullscreen".equals(jsParamsBean.getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("content", "");
                bundle.putString("url", url);
                ActivityNavigator.startActivity(activity, FullScreenWebActivity.class, bundle);
            } else if ("TitleBar".equals(jsParamsBean.getType())) {
                Bundle bundle = new Bundle();
                bundle.putString("content", jsParamsBean.getTitle());
                bundle.putInt("type", FunctionActivity.TYPE_WEB_PAGE);
                bundle.putString("url", url);
                ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
            } else if ("DialogType".equals(jsParamsBean.getType())) {
                WebDialogFragment fragment = WebDialogFragment.newInstance("DialogType", url);
                fragment.show(((AppCompatActivity) activity).getSupportFragmentManager(), WebDialogFragment.class.getSimpleName());
            } else if ("MyProperty".equals(jsParamsBean.getType())) {
                Bundle bundle = new Bundle();
                bundle.putInt("tabId", 1);
                ActivityNavigator.startActivity(activity, MyPropertyActivity.class, bundle);
            }
        }
    }

    /**
     * 弹出toast
     */
    @JavascriptInterface
    public void toast(String tips) {
        // Null or empty tips show nothing.
        if (!TextUtils.isEmpty(tips)) {
            ToastUtils.show(tips);
        }
    }


    @JavascriptInterface
    public int openInApp() {
        // Always returns the constant 1 to the calling page.
        return 1;
    }
}
