/*
 * Collects a name for a new game archive and hands it to GameDataUploadManager.upload2.
 * setGameInfo or setLemuroidGameInfo must run before showing, and the latter marks the upload as
 * archive type 1 with its directory. onViewCreated builds a fresh GameArchiveBean stamped with the
 * current time and restores a saved draft title if one exists. It shows the public checkbox only
 * when sharing is allowed. The dialog closes as soon as the upload call is made, and the listener
 * hears the result later through onUploadResult. Between openings, a draft title is kept under the
 * preference key temp_game_archive_title, which is removed once the draft is restored or uploaded.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.StrokeTextView;

public class GameArchiveUploadInfoDialog extends AbsDialogFragment {
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.tv_archive_name)
    TextView tvArchiveName;
    @BindView(R.id.et_archive_name)
    EditText etArchiveName;
    @BindView(R.id.tv_archive_time)
    TextView tvArchiveTime;
    @BindView(R.id.tv_upload)
    StrokeTextView tvUpload;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ckb_public)
    CheckBox ckbPublic;
    @BindView(R.id.tv_public)
    TextView tvPublic;

    private String gameId;

    private String packageName;

    private String version;

    private String gameName;

    private String buildVersion;

    private ItemProgressListener feedbackCallback;

    /**
     * Chooses the window width in setupWindow, so setLandScreen must be called before the window
     * is set up.
     */
    private boolean landScreen;

    private String saveTime;

    private GameArchiveBean archiveBean;

    private String saveTitle;

    private boolean isShowShare;

    /**
     * Set only by setLemuroidGameInfo and never cleared, so it stays true for the rest of this
     * instance's life.
     */
    private boolean lemuroidArchive;

    private String lemuroidArchiveDir;

    /**
     * Checking the box shows the review notice, whose answer is ignored, and marks the bean shared
     * at once. Unchecking marks it unshared. The bean always exists here because the listener is
     * attached after onViewCreated creates it.
     */
    private void onPublicToggled(CompoundButton btn, boolean isChecked) {
        if (isChecked) {
            DialogUtils.showConfirmDialogDefault(context, "公开存档", "公开的存档需要进行审核，审核时间为1-2工作日，审核通过的存档将在 游戏详情展示，请您关注审核结果。", (result, status) -> {

            });
            archiveBean.setIsShare(1);
        } else {
            archiveBean.setIsShare(0);
        }

    }

    /**
     * Validation matches the edit dialog: network, then empty name, then a length of 5 to 40 chars
     * on the trimmed text.
     */
    private void onUploadClicked(View view) {

        if (!NetworkUtils.isConnected()) {
            ToastUtils.show("网络失败请重试");
            return;
        }

        if (TextUtils.isEmpty(etArchiveName.getText().toString().trim())) {
            ToastUtils.show("请输入存档名称");
            return;
        }

        if (etArchiveName.getText().toString().trim().length() < 5 || etArchiveName.getText().toString().trim().length() > 40) {
            ToastUtils.show("名称需要在5-40个字之间");
            return;
        }

        // Only the Lemuroid path changes the archive type. Otherwise the bean keeps the type it
        // was created with.
        if (lemuroidArchive) {
            archiveBean.setArchiveType(1);
            archiveBean.setLemuroidArchiveDir(lemuroidArchiveDir);
        }

        // The trimmed title is what gets stored. On the Lemuroid path, version and buildVersion
        // are null unless setGameInfo also ran.
        archiveBean.setTitle(etArchiveName.getText().toString().trim());
        archiveBean.setGameId(gameId);
        archiveBean.setPackageName(packageName);
        archiveBean.setVersion(version);
        archiveBean.setBbh(buildVersion);
        // The result arrives through this callback. The dialog is dismissed right after this call
        // rather than after the result.
        GameDataUploadManager.getInstance().upload2(getContext(), archiveBean, (result, status) -> {
            onUploadResult(result, status);
        });

        // The draft is dropped because its title has now been submitted.
        PreferenceHelper.getInstance().removeKeys("temp_game_archive_title");
        dismiss();
    }

    /**
     * Requires a non-null listener. A status of 200 passes the manager's result through; any other
     * status sends an empty string with 199.
     */
    private void onUploadResult(Object result, int status) {
        if (status != 200) {
            feedbackCallback.onItemProgress("", 199);
        } else {
            feedbackCallback.onItemProgress(result, 200);
        }
    }

    /**
     * The length test is untrimmed, so a field holding only spaces still prompts. The title is
     * copied into a local first, because the prompt's answer is handled after the dialog has
     * closed.
     */
    private void onCloseClicked(View view) {
        String title = etArchiveName.getText().toString();
        if (title.length() > 0) {
            // offer to keep the typed title for the next time the dialog opens
            DialogUtils.showTitleDialog(getActivity(), "温馨提示", "是否保留当前填写的标题？", (result, status) -> {
                if (status == 200) {
                    PreferenceHelper.getInstance().putString("temp_game_archive_title", title);
                }
            });
        }
        dismiss();
    }

    private void fillArchiveName(String title) {
        etArchiveName.setText(title);
        etArchiveName.setSelection(title.length());
    }

    private void clearArchiveName() {
        etArchiveName.setText("");
    }

    public void setGameInfo(String gameId, String packageName, String version, String gameName, String buildVersion, boolean isShowShare, ItemProgressListener listener) {
        this.gameId = gameId;
        this.packageName = packageName;
        this.version = version;
        this.gameName = gameName;
        this.feedbackCallback = listener;
        this.isShowShare = isShowShare;
        this.buildVersion = buildVersion;
    }

    public void setLandScreen(boolean landScreen) {
        this.landScreen = landScreen;
    }

    /**
     * In portrait the width is the screen width minus 87 dp, for example 1080 - 261 = 819 px at
     * density 3. In landscape it is a fixed 270 dp, which is 810 px at that density.
     */
    @Override
    protected void setupWindow(Window window) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }

        WindowManager.LayoutParams params = window.getAttributes();
        if (!landScreen) {
            params.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(87.0F);
        } else {
            params.width = DensityUtils.dp2px(270.0F);
        }
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new bean is built each time the view is created, so no values from an earlier upload
        // carry over.
        archiveBean = new GameArchiveBean();

        long currentTime = System.currentTimeMillis();
        String currentTimeFormat = TimeUtils.millis2String(currentTime, "yyyy-MM-dd HH:mm:ss");
        archiveBean.setSaveTime(currentTimeFormat);
        tvArchiveTime.setText("存档时间:   " + archiveBean.getSaveTime());

        ivClose.setOnClickListener(v -> onCloseClicked(v));
        tvUpload.setOnClickListener(v -> onUploadClicked(v));

        // A stored draft is restored only once, because the key is removed right after. The text
        // is set in a runnable posted to the field rather than directly.
        saveTitle = PreferenceHelper.getInstance().getString("temp_game_archive_title");
        if (!TextUtils.isEmpty(saveTitle)) {
            etArchiveName.post(() -> {
                fillArchiveName(saveTitle);
            });

            PreferenceHelper.getInstance().removeKeys("temp_game_archive_title");
        } else {
            etArchiveName.post(() -> {
                clearArchiveName();
            });
        }

        ckbPublic.setOnCheckedChangeListener((btn, checked) -> onPublicToggled(btn, checked));
        ckbPublic.setVisibility(isShowShare ? View.VISIBLE : View.GONE);
        tvPublic.setVisibility(isShowShare ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets the flag that makes onUploadClicked mark the bean as archive type 1 with this
     * directory. version and buildVersion keep whatever values they already had.
     */
    public void setLemuroidGameInfo(String gameId, String packageName, int gameArchiveType, boolean isShowShare, String gameArchiveDir, ItemProgressListener listener) {
        this.gameId = gameId;
        this.packageName = packageName;
        this.feedbackCallback = listener;
        this.isShowShare = isShowShare;
        this.lemuroidArchive = true;
        this.lemuroidArchiveDir = gameArchiveDir;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_archive_info_upload;
    }
}
