/*
 * Shows the signed-in user's account screen: avatar, masked mobile number and QQ/WeChat bind
 * states, and it handles changing the avatar and binding or unbinding third-party accounts.
 * Changing the avatar is a chain across callbacks. A tap on the avatar opens the album with
 * request 99, and onActivityResult turns the first selected path into a content Uri for startCrop.
 * The crop result (request 3) fills a new iconBean, and uploadAvatar sends that file and stores
 * the returned avatar in the user. The qqBound and wxBound flags are set by loadBindInfo or
 * updateBindState, and they decide whether a bind row tap starts a platform login or an unbind;
 * every other request code is handed to ThirdLoginManager.
 */
package io.melrevan.virtualapp.ui.me;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.a7723.bzlogin.ThirdLoginManager;
import com.a7723.bzlogin.LoginCallback;
import com.bean.QQUserinfoJsonbean;
import com.bean.WeiboUserInfoJsonbean;
import com.bean.WxUserInfoJsonbean;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.utils.ImageLoader2;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.UserInfoSettingViewDelegate;
import io.melrevan.virtualapp.bean.MsgBean;
import io.melrevan.virtualapp.bean.UserBean;
import io.melrevan.virtualapp.bean.UserIconBean;
import io.melrevan.virtualapp.bean.UserInfoBindInfo;
import io.melrevan.virtualapp.bean.UserInfoSettingItem;
import io.melrevan.virtualapp.bean.UserObserver;
import io.melrevan.virtualapp.dialog.ProxySwitchDialog;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.ui.album.AlbumFileUtils;
import io.melrevan.virtualapp.ui.album.PhotoAlbumShowActivity;
import io.melrevan.virtualapp.ui.album.PhotoSelection;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.drakeet.multitype.MultiTypeAdapter;

public class UserInfoSettingActivity extends BaseLogicActivity {

    private List<UserInfoSettingItem> settingItems;
    private MultiTypeAdapter multiTypeAdapter;
    private UserInfoSettingViewDelegate settingViewDelegate;

    @BindView(R.id.title_bar)
    TitleBarTransparentView titleBar;
    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;
    @BindView(R.id.tv_change_avatar)
    StrokeTextView tvChangeAvatar;
    @BindView(R.id.tv_mobile_num)
    StrokeTextView tvMobileNum;

    @BindView(R.id.tv_qq_bind_state)
    StrokeTextView tvQqBindState;
    @BindView(R.id.tv_wx_bind_state)
    StrokeTextView tvWxBindState;


    /**
     * Registered with UserManager only while the activity is resumed, and only when non-null.
     */
    private UserObserver userObserver;


    private ProgressDialog progressDialog;

    /**
     * MIME type passed with the source Uri to the crop intent.
     */
    private final String imageMimeType = "image/*";

    /**
     * Keeps crop results apart from the album result (99) and from third-party login results in
     * onActivityResult.
     */
    private final int cropRequestCode = 3;

    private final boolean scaleEnabled = true;

    private String pendingUid;
    private String pendingMobile;


    /**
     * Mirror the server's bind state and pick bind or unbind in onViewClicked; both stay false
     * until loadBindInfo succeeds, so an earlier tap starts a bind.
     */
    private boolean qqBound;
    private boolean wxBound;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info_setting;
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Asks the server for the current uid's bind state; the empty failure and error handlers leave
     * labels and flags as they were.
     */
    private void loadBindInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", UserManager.getInstance().getUser().getGlUid());
        ApiClient.requestWithoutCache(this, ServiceInterface.userBindInfo, map, new SignedCallback<UserInfoBindInfo>(this, UserInfoBindInfo.class) {
            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void onSuccess(UserInfoBindInfo response, int id) {
                // Only the exact string "1" counts as bound; any other value, null included, shows
                // the row as unbound.
                if ("1".equals(response.getQq()) ) {
                    tvQqBindState.setText("已绑定");
                    qqBound = true;
                } else{
                    qqBound = false;
                    tvQqBindState.setText("未绑定");
                }

                if ("1".equals(response.getWeixin()) ) {
                    wxBound = true;
                    tvWxBindState.setText("已绑定");
                } else{
                    wxBound = false;
                    tvWxBindState.setText("未绑定");
                }

            }
        });
    }


    /**
     * outputUri is set by startCrop and read back after the crop returns on Q and later and for
     * the media scan, so it must keep its value across the crop activity; cropImagePath is what
     * the result handler checks below Q.
     */
    private Uri outputUri;
    private String cropImagePath;

    /**
     * Needs a non-empty PhotoSelection.selectedPaths, because the extension comes from the first
     * path; onActivityResult checks the size before calling. For a selected "a.png" the target
     * file is named with the current millisecond count followed by ".png".
     */
    private void startCrop(Uri uri) {
        String cameraFileType = AlbumFileUtils.getFileExtension(PhotoSelection.selectedPaths.get(0));
        String cropFileName = null;
        File outFile = null;
        // With external storage mounted, the file goes in imageDir, which is created if absent;
        // otherwise the name is placed in the app's private files directory.
        boolean mounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (mounted) {
            File f = new File(AlbumFileUtils.imageDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            cropFileName = System.currentTimeMillis() + "." + cameraFileType;
            outFile = new File(AlbumFileUtils.imageDir + cropFileName);
        } else {
            File rootFile = getFilesDir();
            cropFileName = System.currentTimeMillis() + "." + cameraFileType;
            outFile = new File(rootFile, cropFileName);
        }


        /**裁剪后的照片存放地址*/
        cropImagePath = outFile.getAbsolutePath();
        // The crop is fixed at 1:1 and the output is a square of the screen width on both sides,
        // e.g. 1080 px wide gives 1080x1080. With return-data false, the image is written to
        // outputUri and not returned in the result Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, imageMimeType);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", ScreenUtils.getScreenWidth());
        intent.putExtra("outputY", ScreenUtils.getScreenWidth());
        intent.putExtra("scale", scaleEnabled);
        intent.putExtra("scaleUpIfNeeded", true);


        int currentApiVersion = Build.VERSION.SDK_INT;
        // Q and later get a MediaStore Uri, and earlier versions a file Uri; both use imageDir and
        // the target file's name.
        if (currentApiVersion >= Build.VERSION_CODES.Q) {
            outputUri = AlbumFileUtils.createMediaStoreUri(activity, AlbumFileUtils.imageDir, outFile.getName());
        }else {
            outputUri = AlbumFileUtils.createFileUri(activity, AlbumFileUtils.imageDir, outFile.getName());
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString()); // 输出图片格式
        intent.putExtra("noFaceDetection", true); // 关闭人脸识别

        // From N, every activity that can handle the crop intent is granted read and write on
        // outputUri, so the external cropper can write its result there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, outputUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        startActivityForResult(intent, cropRequestCode);
    }


    /**
     * loadingDialog blocks the screen during an upload. iconBean must be set by the crop result
     * before uploadAvatar runs. uploadFiles is one map reused for each upload and emptied around
     * it.
     */
    private ProgressDialog loadingDialog;
    private UserIconBean iconBean;
    private TreeMap uploadFiles;

    /**
     * Shows a non-cancelable dialog, collects the cropped file, and uploads it with the uid. Every
     * exit path dismisses the dialog.
     */
    private void uploadAvatar() {
        loadingDialog = new ProgressDialog(this, com.melrevan.base.R.style.DialogTheme_alpha);
        LayoutInflater inflater = LayoutInflater.from(this);
        View loadingView = inflater.inflate(com.melrevan.base.R.layout.loading_dialog_layout, null);
        TextView textView = loadingView.findViewById(com.melrevan.base.R.id.progress_tv);
        textView.setText("正在保存数据...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        loadingDialog.setContentView(loadingView);


        Map<String, Object> dataMap = new HashMap<>();
        // The map is created on first use and cleared on reuse, so a previous attempt's file is
        // not sent again.
        if (uploadFiles == null) {
            uploadFiles = new TreeMap();
        } else {
            AlbumFileUtils.clearFiles(uploadFiles);
        }
        /**判断当前图片是否为已存在的本地文件*/
        String localImageUrl = iconBean.getPath();
        // If the path is not an existing file, or iconBean carries a url, the path is dropped and
        // nothing is added; the map then stays empty and the size check below reports a problem.
        if (!FileUtils.isFileExists(localImageUrl) || !TextUtils.isEmpty(iconBean.getUrl())) {
            iconBean.setPath(null);
        } else {
            /**将单张图片加入待上传**/
            if (!AlbumFileUtils.addImageFile(localImageUrl, uploadFiles, "avatar")) {
                ToastUtils.show("处理图片过程出现问题！");
                loadingDialog.dismiss();
                return;
            }
        }

        if (uploadFiles.size() > 0) {

            dataMap.put("uid", UserManager.getInstance().getUser().getGlUid());
            ApiClient.uploadWithFiles(this, ServiceInterface.userAvatarUpload, dataMap, uploadFiles, new SignedCallback<MsgBean>(this, new TypeToken<MsgBean>() {
            }.getType()) {
                // Failure and error both show the server message, dismiss the dialog and clear the
                // queued files.
                @Override
                public void onFailure(int code, String errorMsg) {
                    loadingDialog.dismiss();
                    ToastUtils.show(errorMsg);
                    AlbumFileUtils.clearFiles(uploadFiles);
                }

                @Override
                public void onError(int code, String errorMsg) {
                    ToastUtils.show(errorMsg);
                    loadingDialog.dismiss();
                    AlbumFileUtils.clearFiles(uploadFiles);
                }

                @Override
                public void onSuccess(MsgBean response, int id) {
                    if (loadingDialog != null)
                        loadingDialog.dismiss();
                    // Success needs a non-empty data string, which becomes the user's avatar. It
                    // is saved through setUser, and the image is reloaded from the stored user.
                    if (response != null && !TextUtils.isEmpty(response.getData())) {
                        iconBean.setIs_avatar(1);

                        UserBean userBean = UserManager.getInstance().getUser();
                        userBean.setAvatar(response.getData());
                        ToastUtils.show("头像设置成功");
                        UserManager.getInstance().setUser(userBean);
                        ImageLoader2.loadImage(UserManager.getInstance().getUser().getAvatar(), ivAvatar);

                    } else {
                        ToastUtils.show("上传图片失败");
                    }
                    AlbumFileUtils.clearFiles(uploadFiles);
                }
            });
        } else {
            loadingDialog.dismiss();
            ToastUtils.show("处理图片过程出现问题！");
        }
    }

    /**
     * Bind result for the platform logins. QQ info maps to type "2", WeChat to "1" (its unionid is
     * also stored) and Weibo to "3", each with a nickname and openid. It then asks UserManager to
     * bind them with the user's mobile and uid.
     */
    LoginCallback bindCallback = new LoginCallback() {
        @Override
        public void onSuccess(Object userInfo) {
            String nickName = "";
            String openid = null;
            String type = null;
            if (userInfo instanceof QQUserinfoJsonbean) {
                type = "2";
                QQUserinfoJsonbean jsonbean = (QQUserinfoJsonbean) userInfo;
                nickName = jsonbean.getNickname();
                openid = jsonbean.getOpenid();
            } else if (userInfo instanceof WxUserInfoJsonbean) {
                type = "1";
                WxUserInfoJsonbean jsonbean = (WxUserInfoJsonbean) userInfo;
                nickName = jsonbean.getNickname();
                openid = jsonbean.getOpenid();
                String unionid = jsonbean.getUnionid();
                PreferenceHelper.getInstance().putString("unionid", unionid);
            } else if (userInfo instanceof WeiboUserInfoJsonbean) {
                type = "3";
                WeiboUserInfoJsonbean jsonbean = (WeiboUserInfoJsonbean) userInfo;
                nickName = jsonbean.getName();
                openid = jsonbean.getUid();
            }
            // The nickname is saved before the checks below, so it is kept even when no bind
            // request follows; for unrecognised info it is "".
            PreferenceHelper.getInstance().putString("nickName", nickName);
            String mobile = UserManager.getInstance().getUser().getMobile();
            // A returned openid with no mobile on the user ends here without a bind request, as
            // does an empty cached uid.
            if (openid != null && TextUtils.isEmpty(mobile)) {
                //没有绑定过手机号
                return;
            }
            String cacheUid = UserManager.getInstance().getUser().getUid();
            if (TextUtils.isEmpty(cacheUid)) {
                return;
            }
            UserManager.getInstance().bindThirdPlatform(activity, openid, type, mobile, cacheUid);
        }

        @Override
        public void onFailure(int code, String msg) {
            // Only code 403 produces a message; any other failure code is silent.
            if (code==403){
                ToastUtils.show("第三方未授权！");
            }
        }
    };


    /**
     * Sets one row's label and flag together. "1" is WeChat, "2" is QQ, and other types change
     * nothing; type must not be null, since equals is called on it.
     */
    public void updateBindState(String type, boolean bound) {
        if (type.equals("1")) {
            if (bound) {
                tvWxBindState.setText("已绑定");
                wxBound =true;
            } else {
                tvWxBindState.setText("未绑定");
                wxBound =false;
            }

        } else if (type.equals("2")) {
            if (bound) {
                tvQqBindState.setText("已绑定");
                qqBound =true;
            } else {
                tvQqBindState.setText("未绑定");
                qqBound =false;
            }

        }

    }
    /**
     * Counts taps on the change-avatar text across the activity's life, with no time limit.
     */
    private int avatarTapCount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 is the album request sent from onViewClicked.
        if (requestCode == 99) {
            try {
                // A 9999 result carrying a non-empty capturePath extra adds that path to the
                // shared selection before the first entry is used.
                if (resultCode == 9999 && data != null) {
                    String capturePath = data.getStringExtra("capturePath");
                    if (!TextUtils.isEmpty(capturePath)) {
                        PhotoSelection.selectedPaths.add(capturePath);
                    }
                }
                if (PhotoSelection.selectedPaths.size() > 0) {
                    String path = PhotoSelection.selectedPaths.get(0);
                    /**通过FileProvider创建一个content类型的Uri*/
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(path));
                    // The content Uri comes from FileProvider under the package name plus
                    // ".fileProvider".
                    startCrop(uri);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == cropRequestCode) {
            // A null Intent skips the upload but still clears the selection below.
            if (data != null) {
                iconBean = new UserIconBean();
                int currentApiVersion = Build.VERSION.SDK_INT;
                if (currentApiVersion< Build.VERSION_CODES.Q) {
                    if (!TextUtils.isEmpty(cropImagePath) && new File(cropImagePath).exists()) {
                        // A path starting with "http" is stored as a url, which uploadAvatar
                        // treats as having nothing to upload.
                        if (cropImagePath.startsWith("http") || cropImagePath.startsWith("https")) {
                            iconBean.setUrl(cropImagePath);
                        } else {
                            iconBean.setIs_verify(1);
                            iconBean.setPath(cropImagePath);
                        }
                    }
                }else{
                    // On Q and later, the result is read back through outputUri; if no file
                    // results, the method returns without uploading.
                    File file = AlbumFileUtils.uriToFile(activity, outputUri);
                    if (FileUtils.isFileExists(file)){
                        String thumbPath = file.getAbsolutePath();
                        iconBean.setIs_verify(1);
                        iconBean.setPath(thumbPath);
                    }else {
                        return;
                    }
                }


                // Uploads first, then asks the media scanner to index outputUri.
                uploadAvatar();
                AppUtils.scanMediaFile(activity, outputUri);
            }
            PhotoSelection.selectedPaths.clear();
        } else {
            // All other request codes are passed on so the QQ/WeChat login flows get their
            // results.
            ThirdLoginManager.getInstance().onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (userObserver != null) {
            UserManager.getInstance().removeObserver(userObserver);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (userObserver != null) {
            UserManager.getInstance().addObserver(userObserver);
        }

    }

    /**
     * A logged-out user is sent to login and the activity finishes; the return keeps the lines
     * below from reading a missing user.
     */
    @Override
    protected void initViews() {
        if (!UserManager.getInstance().isLoggedIn()) {
            UserManager.getInstance().startLoginActivity(activity);
            activity.finish();
            return;
        }
        titleBar.setCenterTitle("账号与安全");
        titleBar.setReturnListener(this::onBackClick);
        ImageLoader2.loadImage(UserManager.getInstance().getUser().getAvatar(), ivAvatar);
        loadBindInfo();
        // The mobile number is shown only in masked form.
        String showPhone = AppUtils.maskPhoneNumber(UserManager.getInstance().getUser().getMobile());

        tvMobileNum.setText(showPhone);
    }

    @OnClick({R.id.iv_avatar, R.id.tv_change_avatar, R.id.user_mobile_ly, R.id.user_wx_bind_ly, R.id.user_qq_bind_ly, R.id.user_unregister_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_avatar:
                // Clears the shared selection and limits it to one image before opening the album;
                // the result comes back with request 99.
                PhotoSelection.selectedPaths.clear();
                AlbumFileUtils.maxSelectCount = 1;

                Map<String, Object> maps = new HashMap<>();
                maps.put("isSupportlongbmp", false);
                maps.put("isSupportGif", true);
                ActivityNavigator.startForResult(this, PhotoAlbumShowActivity.class, maps, 99);


                break;
            case R.id.tv_change_avatar:
                avatarTapCount++;
                // Every eighth tap shows ProxySwitchDialog and restarts the count.
                if (avatarTapCount == 8) {
                    new ProxySwitchDialog.Builder(activity).create().show();
                    avatarTapCount = 0;
                }
                break;
            case R.id.user_mobile_ly:
                if (UserManager.getInstance().isLoggedIn()) {
                    Map<String, Object> map = new HashMap<>();
                    // Opens LoginResigterActivity with typeid 1.
                    map.put("typeid", 1);
                    ActivityNavigator.startWithMap(UserInfoSettingActivity.this, LoginResigterActivity.class, map);
                } else {
                    ToastUtils.show("请先登录才能操作此功能");
                }

                break;
            case R.id.user_wx_bind_ly:
                // Unbound starts a WeChat login ending in bindCallback; bound sends an unbind with
                // type "1" and the openid read from preferences.
                if (!wxBound) {
                    ThirdLoginManager.getInstance().loginWeChat(UserInfoSettingActivity.this, bindCallback);
                } else {
                    UserBean user = UserManager.getInstance().getUser();
                    if (user == null) {
                        ToastUtils.show("请先登录");
                        return;
                    }
                    String openid = PreferenceHelper.getInstance().getString("openid");
                    UserManager.getInstance().unbindThirdPlatform(this, openid, "1", user.getMobile(), user.getUid());
                }
                break;
            case R.id.user_qq_bind_ly:
                // Same as the WeChat row, with a QQ login and type "2".
                if (!qqBound) {
                    ThirdLoginManager.getInstance().loginQQ(UserInfoSettingActivity.this, bindCallback);
                } else {
                    UserBean user = UserManager.getInstance().getUser();
                    if (user == null) {
                        ToastUtils.show("请先登录");
                        return;
                    }
                    String openid = PreferenceHelper.getInstance().getString("openid");
                    UserManager.getInstance().unbindThirdPlatform(this, openid, "2", user.getMobile(), user.getUid());
                }
                break;
            case R.id.user_unregister_ly:
                UserBean user = UserManager.getInstance().getUser();
                if (user == null) {
                    ToastUtils.show("请先登录");
                    return;
                }
                // When getIsCancle returns "1", a toast says cancellation is already pending and
                // the page is not opened.
                if ("1".equals(user.getIsCancle())) {
                    ToastUtils.show("该账号已申请注销，请耐心等待审核");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("type", FunctionActivity.TYPE_ACCOUNT_CANCEL);
                ActivityNavigator.startWithBundle(UserInfoSettingActivity.this, FunctionActivity.class, bundle);

                break;
            default:
                break;
        }
    }
}
