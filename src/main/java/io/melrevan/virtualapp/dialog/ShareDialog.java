/*
 * Presents a bottom-sheet share picker with five share icons and a cancel label. When the view is
 * created, it makes sure the app logo exists as a PNG under the app's external files directory. A
 * click on any of the five icons reports a fixed integer code to the IndexedSelectListener set
 * through setShareListener, then dismisses the dialog. Cancel only dismisses. Clicks come through
 * the @OnClick list, so onViewClicked receives only the six views named there.
 */
package io.melrevan.virtualapp.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.FileUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.callback.IndexedSelectListener;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.io.File;

public class ShareDialog extends AbsDialogFragment {

    public static final String LOGO_FILE_NAME = "app_logo.png";

    /**
     * The title id comes from butterknife.R, not the app's R, and the binding class looks it up
     * the same way.
     */
    @BindView(butterknife.R.id.title)
    StrokeTextView title;
    @BindView(R.id.iv_qq)
    ImageView ivQq;
    @BindView(R.id.iv_qq_space)
    ImageView ivQqSpace;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.iv_wx_square)
    ImageView ivWxSquare;
    @BindView(R.id.iv_share_link)
    ImageView ivShareLink;
    @BindView(R.id.tv_qq)
    StrokeTextView tvQq;
    @BindView(R.id.tv_qq_space)
    StrokeTextView tvQqSpace;
    @BindView(R.id.tv_wx)
    StrokeTextView tvWx;
    @BindView(R.id.tv_wx_square)
    StrokeTextView tvWxSquare;
    @BindView(R.id.tv_share_link)
    StrokeTextView tvShareLink;
    @BindView(R.id.tv_cancel)
    StrokeTextView tvCancel;

    /**
     * Optional: when it is null, share icon clicks still dismiss the dialog but report nothing.
     */
    private IndexedSelectListener shareListener;

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(com.melrevan.base.R.style.Anim_bottomToTop300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 将应用图标保存到外部文件目录，已存在时跳过
        String logoPath = context.getExternalFilesDir(null) + File.separator + LOGO_FILE_NAME;
        // Runs on every view creation. The logo is written as PNG only when FileUtils.isFileExists
        // on logoPath returns false.
        if (!FileUtils.isFileExists(logoPath)) {
            // The app_logo mipmap drawable is turned into a bitmap and written as PNG to logoPath,
            // on the thread running onViewCreated.
            ImageUtils.save(
                ImageUtils.drawable2Bitmap(getResources().getDrawable(R.mipmap.app_logo)),
                logoPath, Bitmap.CompressFormat.PNG);
        }
    }

    /**
     * Stores the listener reference, which is read at each click, so it can be set or replaced
     * while the dialog is showing.
     */
    public void setShareListener(IndexedSelectListener shareListener) {
        this.shareListener = shareListener;
    }

    @OnClick({R.id.iv_qq, R.id.iv_qq_space, R.id.iv_wx, R.id.iv_wx_square, R.id.iv_share_link, R.id.tv_cancel})
    public void onViewClicked(View view) {
        // The icons map in order to codes 291 through 295: iv_qq, iv_qq_space, iv_wx,
        // iv_wx_square, iv_share_link. The text labels under the icons are not in the @OnClick
        // list, so tapping them does not reach this method.
        switch (view.getId()) {
            case R.id.iv_qq:
                if (shareListener != null) {
                    shareListener.onIndexSelected(291);
                }
                // dismiss runs after the listener returns, so the listener is called while the
                // dialog is still showing.
                dismiss();
                break;
            case R.id.iv_qq_space:
                if (shareListener != null) {
                    shareListener.onIndexSelected(292);
                }
                dismiss();
                break;
            case R.id.iv_wx:
                if (shareListener != null) {
                    shareListener.onIndexSelected(293);
                }
                dismiss();
                break;
            case R.id.iv_wx_square:
                if (shareListener != null) {
                    shareListener.onIndexSelected(294);
                }
                dismiss();
                break;
            case R.id.iv_share_link:
                if (shareListener != null) {
                    shareListener.onIndexSelected(295);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
