/*
 * Lets the user rename an existing game archive and resubmit it with a new save time.
 * setArchiveData must run before the view is created, because onViewCreated reads the bean's title
 * to prefill the name field. onViewCreated then records the current time once, in saveTimeMillis
 * and saveTime. An upload tap checks the network and the name, may show a review notice, and then
 * submitEdit posts the change. The dialog closes whatever the server answers. If a listener is
 * set, it gets 200 on success or 199 otherwise, and only success rewrites the bean's title and
 * save date in place.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.GameArchiveBean;
import io.melrevan.virtualapp.callback.ItemProgressListener;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameArchiveEditInfoDialog extends AbsDialogFragment {
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.et_archive_name)
    EditText etArchiveName;
    @BindView(R.id.tv_archive_time)
    TextView tvArchiveTime;
    @BindView(R.id.tv_upload)
    StrokeTextView tvUpload;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private String gameId;

    private String packageName;

    private String version;

    private ItemProgressListener feedbackCallback;

    private boolean resultPending;

    private GameArchiveBean archiveBean;

    /**
     * Full timestamp that is shown in the dialog and sent as save_time. It is derived from
     * saveTimeMillis.
     */
    private String saveTime;

    /**
     * Same instant as saveTime, kept as millis so that success can store it again as a date-only
     * string.
     */
    private long saveTimeMillis;

    /**
     * When true, an upload tap first shows the public-archive review notice and submits only if
     * that dialog answers 200.
     */
    private boolean isShowPublicTip;

    /**
     * Checks run in order and stop at the first failure with a toast: network, then empty name,
     * then length. Length is counted in Java chars on the trimmed text, so "  abcd  " counts as 4
     * and is rejected.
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

        if (isShowPublicTip) {
            DialogUtils.showTitleDialog(getActivity(), "公开存档", "公开的存档需要进行审核，审核时间为1-2工作日，审核通过的存档将在 游戏详情展示，请您关注审核结果。", (result, status) -> {
                onPublicTipResult(result, status);
            });
        } else {
            submitEdit();
        }
    }

    /**
     * Any status other than 200 closes the dialog without sending a request, and the listener is
     * not told.
     */
    private void onPublicTipResult(Object result, int status) {
        if (status == 200) {
            submitEdit();
        } else {
            dismiss();
        }
    }

    /**
     * Reads the uid from the current user in UserManager and the id from archiveBean, so both must
     * be present.
     */
    private void submitEdit() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("uid", UserManager.getInstance().getUser().getGlUid());
        params.put("id", archiveBean.getId());
        // The name is sent as typed, surrounding spaces included; only the length check trims it.
        params.put("title", etArchiveName.getText().toString());
        params.put("save_time", saveTime);

        // Each callback calls super first, shows a toast, closes the dialog and then notifies the
        // listener. Errors and failures both report 199.
        ApiClient.upload(getActivity(), ServiceInterface.archiveEs, params, new StringCallback(getActivity()) {
            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtils.show(msg);
                dismiss();
                if (feedbackCallback != null) {
                    feedbackCallback.onItemProgress("", 199);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                ToastUtils.show(msg);
                dismiss();
                if (feedbackCallback != null) {
                    feedbackCallback.onItemProgress("", 199);
                }
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                ToastUtils.show("编辑成功");
                // The bean is updated in place, so a caller holding the same object sees the new
                // title and a yyyy-MM-dd save date.
                archiveBean.setTitle(etArchiveName.getText().toString());
                archiveBean.setSaveTimeFormat(TimeUtils.millis2String(saveTimeMillis, "yyyy-MM-dd"));
                dismiss();
                if (feedbackCallback != null) {
                    feedbackCallback.onItemProgress("", 200);
                }
            }
        });
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    @Override
    protected void setupWindow(Window window) {
        // Touching outside and pressing back both leave the dialog open, so the user can close it
        // only with the close or upload button.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Uses the shorter screen side, so the width is the same in either orientation. At density
        // 3, a 1080x2340 screen gives 1080 - 261 = 819 px.
        params.width = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth()) - DensityUtils.dp2px(87.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ivClose.setOnClickListener(v -> onCloseClicked(v));
        tvUpload.setOnClickListener(v -> onUploadClicked(v));

        if (!TextUtils.isEmpty(archiveBean.getTitle())) {
            etArchiveName.setText(archiveBean.getTitle());
            etArchiveName.setSelection(archiveBean.getTitle().length());
        }
        // The time is taken when the view is created, not when upload is tapped, so the value sent
        // matches the one on screen.
        saveTimeMillis = System.currentTimeMillis();
        saveTime = TimeUtils.millis2String(saveTimeMillis, "yyyy-MM-dd HH:mm:ss");
        tvArchiveTime.setText("存档时间: " + saveTime);
    }

    /**
     * Must be called before the dialog is shown, since onViewCreated and submitEdit dereference
     * archiveBean. The listener may be null.
     */
    public void setArchiveData(GameArchiveBean archiveBean, ItemProgressListener listener, boolean isShowPublicTip) {
        this.archiveBean = archiveBean;
        this.feedbackCallback = listener;
        resultPending = false;
        this.isShowPublicTip = isShowPublicTip;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_archive_info_edit;
    }
}
