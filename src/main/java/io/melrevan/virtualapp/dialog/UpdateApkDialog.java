/*
 * Shows an app-update prompt, downloads the new APK and hands it to the system installer. The
 * caller must call bindUpdate with an UpdateBean before the start button is tapped, because
 * downloadApk reads the URL from that bean. Tapping start swaps the button for the progress group
 * and registers a DownloadObserver. Its onNext drives the percentage text and the bar, and its
 * onComplete passes the downloaded file to installApk. The bean's force value decides whether the
 * close icon stays visible and whether the dialog dismisses itself once the download finishes.
 */
package io.melrevan.virtualapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.okhttp.download.DownloadInfo;
import com.melrevan.base.okhttp.download.DownloadManager;
import com.melrevan.base.okhttp.download.DownloadObserver;
import com.melrevan.base.utils.DensityUtils;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.UpdateBean;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.io.File;
import java.util.Locale;

public class UpdateApkDialog extends Dialog {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_start_update)
    StrokeTextView tvStartUpdate;
    @BindView(R.id.tv_update_txt)
    StrokeTextView tvUpdateTxt;
    @BindView(R.id.tv_progress)
    StrokeTextView tvProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.progress_group)
    Group progressGroup;
    /**
     * Set by bindUpdate; read by downloadApk and by the completion callback.
     */
    private UpdateBean updateBean;
    /**
     * Holds the observer given to DownloadManager so onComplete can ask it for the saved file's
     * path.
     */
    private DownloadObserver downloadCallback;

    public UpdateApkDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme_dim);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_update_apk);
        ButterKnife.bind(this);
    }

    private void installApk(File file) {
        // A missing file shows a toast and returns before any intent is built.
        if (file != null && !file.exists()) {
            ToastUtils.showShort("文件不存在");
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            String authorities = getContext().getPackageName() + ".fileProvider";
            Uri apkUri = FileProvider.getUriForFile(getContext(), authorities, file);
            //这里的参数要和manifest中provider的参数一致
            //Granting Temporary Permissions to a URI
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        getContext().startActivity(install);
    }

    private void downloadApk() {
        // The observer is assigned to downloadCallback inside the argument expression, so the
        // field is already set when onComplete later reads it.
        DownloadManager.getInstance().download(updateBean.getUrl(), downloadCallback = new DownloadObserver() {
            @Override
            public void onNext(DownloadInfo info) {
                super.onNext(info);
                // The percentage is bytes so far over the total: 512 of 2048 gives 25.0, shown as
                // "25.0%" with the default locale's decimal mark. The bar takes the raw byte
                // counts as its max and its progress.
                float progress = info.getProgress() / (float) info.getTotalLength() * 100f;
                String format = String.format(Locale.getDefault(), "%.1f", progress);
                tvProgress.setText(format + "%");
                progressBar.setMax((int) info.getTotalLength());
                progressBar.setProgress((int) info.getProgress());
            }

            @Override
            public void onComplete() {
                // A non-zero force value dismisses the dialog before installing; with force 0 the
                // dialog stays open behind the installer.
                if (updateBean != null && updateBean.getForce() != 0) {
                    dismiss();
                }
                File apkFile = new File(downloadCallback.getFilePath());
                installApk(apkFile);
            }
        });
    }

    /**
     * Fills the title and update notes from the bean. With force 0 the close icon is hidden, so
     * the dialog offers no close control; otherwise the layout's visibility is kept.
     */
    public void bindUpdate(UpdateBean updateBean) {
        this.updateBean = updateBean;
        tvTitle.setText("发现新版本V" + updateBean.getVersionName());
        tvContent.setText(updateBean.getUpdateInfo());
        if (this.updateBean != null && this.updateBean.getForce() == 0) {
            ivClose.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the window on every start: screen width less 65 dp, with height wrapping the content.
     * If dp2px returns 195 on a 1080-pixel-wide screen, the dialog is 885 pixels wide.
     */
    @Override
    protected void onStart() {
        super.onStart();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(65f);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }

    @OnClick({R.id.tv_start_update, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_update:
                // INVISIBLE keeps the button's space in the layout, and hiding it stops a second
                // tap from starting another download.
                tvStartUpdate.setVisibility(View.INVISIBLE);
                progressGroup.setVisibility(View.VISIBLE);
                downloadApk();
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
