/*
 * Hosts an invite-friends web page in a CommonWebFragment and shares a link through QQ or WeChat
 * when shareByType is called. initViews finishes the activity at once if there is no "url" extra.
 * Otherwise it sets the title bar and adds the web fragment. The back key and the title-bar return
 * button both go through closePage, which lets the web page step back before the activity closes.
 * Each share helper is created on first use and kept in a field, and activity results are passed
 * on to the QQ helper.
 */
package io.melrevan.virtualapp.ui.func;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.a7723.bzlogin.ShareCallback;
import com.blankj.utilcode.util.KeyboardUtils;
import com.melrevan.base.R;

import app.share.QqShareHelper;
import app.share.WxShareHelper;

import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.album.AlbumFileUtils;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.io.File;

public class InviteFriendActivity extends BaseLogicActivity implements ShareCallback {

    @BindView(R.id.container)
    FrameLayout container;

    /**
     * Assigned in initViews only after the url check passes; closePage calls goBack on it.
     */
    private CommonWebFragment webFragment;
    private String url;
    private QqShareHelper shareHelper;
    private WxShareHelper posterShareHelper;
    private String inviteCode;

    @Override
    protected int getLayoutId() {
        return com.gelaiyun.cloud.R.layout.activity_web_identity_verification;
    }

    private void onReturnClick(View view) {
        closePage();
    }

    /**
     * Type "1" shares a web page to QQ and "2" to Qzone. Types "3" and "4" share to WeChat with
     * the app icon as a bitmap and differ only in the boolean last argument. Any other value does
     * nothing. Every type uses the title from the app_name string and config string 1005.
     */
    public void shareByType(String type, String url) {
        switch (type) {
            case "1":
                // Cases "1" and "2" share one QqShareHelper. It is created once with this activity
                // as its callback, and onActivityResult also forwards to it.
                if (shareHelper == null) {
                    shareHelper = new QqShareHelper(activity);
                    shareHelper.setShareCallback(InviteFriendActivity.this);
                }
                // The QQ helper takes its icon as a file path in the app's external files
                // directory, not as a bitmap.
                String icPath = activity.getExternalFilesDir(null) + File.separator + "app_logo.png";
                shareHelper.shareWebpage(getString(R.string.app_name), StaticConfigManager.getInstance().getConfigString(1005), url, icPath, getString(R.string.app_name));
                break;
            case "2":
                if (shareHelper == null) {
                    shareHelper = new QqShareHelper(activity);
                    shareHelper.setShareCallback(InviteFriendActivity.this);
                }
                String qzoneIconPath = activity.getExternalFilesDir(null) + File.separator + "app_logo.png";
                shareHelper.shareWebpageToQzone(getString(R.string.app_name), StaticConfigManager.getInstance().getConfigString(1005), url, qzoneIconPath);
                break;
            case "3":
                if (posterShareHelper == null) {
                    // The WeChat helper comes from a singleton, is initialised with this activity,
                    // and is shared by cases "3" and "4".
                    posterShareHelper = WxShareHelper.getInstance().init(activity);
                    posterShareHelper.setShareCallback(InviteFriendActivity.this);
                }
                Bitmap bitmap = null;
                try {
                    bitmap = AlbumFileUtils.toBitmap(com.blankj.utilcode.util.AppUtils.getAppIcon());
                    posterShareHelper.shareWebpage(getString(R.string.app_name), StaticConfigManager.getInstance().getConfigString(1005), url, bitmap, true);
                    // The bitmap is recycled as soon as shareWebpage returns.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "4":
                if (posterShareHelper == null) {
                    posterShareHelper = WxShareHelper.getInstance().init(activity);
                    posterShareHelper.setShareCallback(InviteFriendActivity.this);
                }
                try {
                    // This bitmap is the local declared in case "3": all switch cases share one
                    // scope, and it is assigned here before use.
                    bitmap = AlbumFileUtils.toBitmap(com.blankj.utilcode.util.AppUtils.getAppIcon());
                    boolean b = posterShareHelper.shareWebpage(getString(R.string.app_name), StaticConfigManager.getInstance().getConfigString(1005), url, bitmap, false);
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                    if (!b) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Share results are not acted on.
     */
    @Override
    public void onShareResult(String type, int code, String msg) {

    }

    public void closePage() {
        // Let the web page go back first; close only when it cannot
        if (!webFragment.goBack()) {
            activity.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the QQ helper receives activity results; the WeChat helper is not given them.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default finish does not run and closePage
        // decides whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            activity.finish();
            return;
        }
        // KeyboardUtils.fixSoftInputLeaks clears the input-method manager's references to this
        // activity's views so the activity is not kept alive after it closes.
        KeyboardUtils.fixSoftInputLeaks(this);

        TitleBarTransparentView titleBarView = findViewById(com.gelaiyun.cloud.R.id.titlebarView);
        titleBarView.setCenterTitle("邀请好友");
        titleBarView.setReturnListener(backView -> onReturnClick(backView));

        // The fragment is added under its class's simple name as the tag.
        webFragment = CommonWebFragment.newInstance(url);
        addFragment(container, webFragment, CommonWebFragment.class.getSimpleName());

    }

}
