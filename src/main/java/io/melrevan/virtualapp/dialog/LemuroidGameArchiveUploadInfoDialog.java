/*
 * Shows a form for naming and uploading a game save archive, then hands the filled GameArchiveBean
 * to GameDataUploadManager and reports the outcome through an ItemProgressListener. A caller sets
 * game details with setGameInfo or setLemuroidGameInfo, and optionally setLandScreen, before the
 * dialog is shown, because setupWindow and the upload click read those fields. onViewCreated
 * creates the archive bean, stamps its save time and restores any draft title kept in preferences.
 * The share checkbox and the upload click then write into that same bean. A draft title is stored
 * under "temp_game_archive_title" when the user closes with text and confirms, and it is removed
 * again on restore or upload.
 */
package io.melrevan.virtualapp.dialog;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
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
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.manager.GameDataUploadManager;
import io.melrevan.virtualapp.ui.archive.ArchiveDetailActivity;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.StrokeTextView;

public class LemuroidGameArchiveUploadInfoDialog extends AbsDialogFragment {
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
    /**
     * Created fresh in onViewCreated, so the share toggle and the upload handler must not run
     * before the view exists; each created view gets a new bean with its own save time.
     */
    private GameArchiveBean archiveBean;
    private String gameId;
    private String packageName;
    private String version;
    private String gameName;
    private String gameBbh;
    private String placeholderLabel;
    private ItemProgressListener feedbackCallback;
    private String placeholderText;
    private boolean landScreen;

    private boolean showShare;

    /**
     * Starts true and becomes false only when the host is ArchiveDetailActivity; it chooses the
     * circular checkbox drawable and the icon passed to the public-archive notice.
     */
    private boolean circleCheckbox = true;

    /**
     * Set only by setLemuroidGameInfo; when true, the upload marks the bean as archive type 1 and
     * attaches lemuroidArchiveDir.
     */
    private boolean lemuroidArchive;
    private String lemuroidArchiveDir;

    /**
     * Writes the share flag straight into archiveBean: 1 when checked, 0 when unchecked. Checking
     * also shows a notice that public archives are reviewed, but its callback is empty, so the
     * flag stays 1 whatever the user does in that notice.
     */
    private void onShareToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            DialogUtils.showConfirmDialog(context,
                    "公开存档",
                    "公开的存档需要进行审核，审核时间为1-2工作日，审核通过的存档将在 游戏详情展示，" +
                            "请您关注审核结果。",
                    circleCheckbox ? R.drawable.c25_29b7bd : -1,
                    (result, status) -> {
                    });
            archiveBean.setIsShare(1);
        } else {
            archiveBean.setIsShare(0);
        }
    }

    private void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                // Read before dismiss so the text is captured for the callback, which can run
                // after this dialog is gone.
                String archiveName = this.etArchiveName.getText().toString();
                if (archiveName.length() > 0) {
                    DialogUtils.showTitleDialog(getActivity(), "温馨提示",
                            "是否保留当前填写的标题？", (result, status) -> {
                                // Only status 200 from the title prompt stores the draft; any
                                // other status leaves preferences untouched and the typed text is
                                // not kept.
                                if (status == 200) {
                                    //保存标题
                                    PreferenceHelper.getInstance().putString("temp_game_archive_title",
                                            archiveName);
                                }
                            });
                }
                // Dismisses right away without waiting for the keep-title prompt; the prompt is
                // shown on the activity, so its callback still runs.
                dismiss();
                break;
            case R.id.tv_upload:

                // Checks run in the order network, empty, length; the first failing check shows a
                // toast and returns with the dialog still open.
                if (!NetworkUtils.isConnected()) {
                    ToastUtils.show("网络失败请重试");
                    return;
                }
                if (TextUtils.isEmpty(this.etArchiveName.getText().toString().trim())) {
                    ToastUtils.show("请输入存档名称");
                    return;
                }
                // Trimmed length must be 5 to 40 inclusive, counted in Java chars: "abcd" (4) is
                // rejected, "abcde" (5) passes, and a 41-char name is rejected.
                if (this.etArchiveName.getText().toString().trim().length() < 5 ||
                        this.etArchiveName.getText().toString().trim().length() > 40) {
                    ToastUtils.show("名称需要在5-40个字之间");
                    return;
                }
                // Only the Lemuroid path sets archive type and directory; otherwise those bean
                // fields are left untouched.
                if (lemuroidArchive) {
                    archiveBean.setArchiveType(1);
                    archiveBean.setLemuroidArchiveDir(lemuroidArchiveDir);
                }

                archiveBean.setTitle(this.etArchiveName.getText().toString().trim());
                archiveBean.setGameId(this.gameId);
                archiveBean.setPackageName(this.packageName);
                // version and gameBbh are filled only by setGameInfo, so on the Lemuroid-only path
                // they are null here.
                archiveBean.setVersion(this.version);
                archiveBean.setBbh(this.gameBbh);

                // The result arrives after this dialog has dismissed, and feedbackCallback is
                // called without a null check, so one of the setters must have supplied it. Any
                // code other than 200 is reported as 199 with an empty result; 200 passes the
                // manager's result through.
                GameDataUploadManager.getInstance().upload2(getContext(),
                        archiveBean, (result, code) -> {
                            if (code != 200) {
                                feedbackCallback.onItemProgress("", 199);
                            } else {
                                feedbackCallback.onItemProgress(result, 200);
                            }
                        });

                //删除标题
                PreferenceHelper.getInstance().removeKeys("temp_game_archive_title");

                // The draft title key is removed before the upload result is known, so a failed
                // upload does not bring the title back on the next open.
                dismiss();
                break;
        }
    }

    /**
     * 游戏信息
     */
    public void setGameInfo(String gameId, String packageName, String version,
                            String gameName, String bbh, boolean isShowShare,
                            ItemProgressListener feedbackCallback) {
        this.gameId = gameId;
        this.packageName = packageName;
        this.version = version;
        this.gameName = gameName;
        this.feedbackCallback = feedbackCallback;
        this.showShare = isShowShare;
        this.gameBbh = bbh;
    }

    public void setLandScreen(boolean landScreen) {
        this.landScreen = landScreen;
    }

    /**
     * Lemuroid variant of setGameInfo: sets id, package, share visibility and callback, and
     * switches the upload to archive type 1 with the given directory; version, game name and bbh
     * are not set here.
     */
    public void setLemuroidGameInfo(String gameId, String packageName,
                                    int index, boolean isShowShare,
                                    String lemuroidGameArchiveDir,
                                    ItemProgressListener feedbackCallback) {
        this.gameId = gameId;
        this.packageName = packageName;
        this.feedbackCallback = feedbackCallback;
        this.showShare = isShowShare;
        this.lemuroidArchive = true;
        this.lemuroidArchiveDir = lemuroidGameArchiveDir;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lemuroid_game_archive_info_upload;
    }

    @Override
    protected void setupWindow(Window window) {
        // Turning off both cancel paths leaves the close image and the upload button as the only
        // ways out.
        if (getDialog() != null) {
            this.getDialog().setCanceledOnTouchOutside(false);
            this.getDialog().setCancelable(false);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Portrait width is ScreenUtils.getScreenWidth() minus 87dp. Landscape uses a fixed 270dp.
        if (!landScreen) {
            // For example, on a 1080 px wide screen at density 3, 87dp is 261 px, giving a width
            // of 819 px.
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
        // A host of type ArchiveDetailActivity gets a yellow upload button with dark text and the
        // rectangular checkbox style; every other host keeps the layout's look and the circular
        // style.
        if (getActivity() != null && getActivity() instanceof ArchiveDetailActivity) {
            tvUpload.setBackgroundDrawable(getResources().getDrawable(R.drawable.c25_yellow));
            tvUpload.setTextColor(getResources().getColor(R.color.color_333));
            circleCheckbox = false;
        }
        archiveBean = new GameArchiveBean();
        long time = System.currentTimeMillis();
        // The save time is taken when the view is created, not when upload is pressed, and is
        // shown in the time label.
        archiveBean.setSaveTime(TimeUtils.millis2String(time, "yyyy-MM-dd HH:mm:ss"));

        tvArchiveTime.setText("存档时间:   " + archiveBean.getSaveTime());

        ivClose.setOnClickListener(this::onViewClicked);
        tvUpload.setOnClickListener(this::onViewClicked);

        //存储取出标题
        String title = PreferenceHelper.getInstance().getString("temp_game_archive_title");
        // A restored draft is removed from preferences at once, so it fills the field only on this
        // open; the next open starts empty unless the user again keeps a title.
        if (!TextUtils.isEmpty(title)) {
            // The text is set in a posted runnable, so it is applied after onViewCreated returns;
            // the empty branch posts a clear the same way.
            etArchiveName.post(() -> {
                fillArchiveName(title);
            });
            //删除标题
            PreferenceHelper.getInstance().removeKeys("temp_game_archive_title");
        } else {
            etArchiveName.post(() -> {
                clearArchiveName();
            });
        }

        ckbPublic.setOnCheckedChangeListener(this::onShareToggled);
        // Checkbox and label share the showShare flag, so they show or hide together.
        ckbPublic.setVisibility(showShare ? View.VISIBLE : View.GONE);

        tvPublic.setVisibility(showShare ? View.VISIBLE : View.GONE);

        // An empty StateListDrawable removes the default check mark, and the left compound
        // drawable, a selector, becomes the visible checked or unchecked indicator.
        ckbPublic.setButtonDrawable(new StateListDrawable());
        Drawable rectDrawable = getResources().getDrawable(R.drawable.selector_my_game_checkbox);
        Drawable circleDrawable = getResources().getDrawable(R.drawable.selector_circle_checkbox_29b7bd);
        ckbPublic.setCompoundDrawablesWithIntrinsicBounds(
                circleCheckbox ? circleDrawable : rectDrawable,
                null, null, null);
    }

    private void fillArchiveName(String title) {
        etArchiveName.setText(title);
        // Puts the cursor after the restored text, e.g. a 12-char title leaves it at index 12.
        etArchiveName.setSelection(title.length());
    }

    private void clearArchiveName() {
        etArchiveName.setText("");
    }

}
