/*
 * Collects a problem report for an archive download in a centred 276dp dialog and posts it to the
 * feedback endpoint. onViewCreated fills a RadioGroup with one button per secondary feedback type,
 * shows the QQ group line, and wires close, copy and commit. Submitting requires a checked type.
 * It then gathers user, device and app version details, the description, and the fields given
 * through setArchiveInfo into one form. Only a success response holding at least one string closes
 * the dialog and shows that string in a result dialog; errors and failures just show a toast with
 * their message.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.FeedbackType;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.FeedbackTypeManager;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 存档下载反馈Dialog
 */

public class ArchiveDownloadFeedbackDialog extends AbsDialogFragment {

    /**
     * Set by setArchiveInfo and sent as gameid, game_name and save_id. They are still null at
     * submit if setArchiveInfo was never called.
     */
    private String gameId;
    private String gameName;
    private String archiveId;

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.group)
    RadioGroup mRadioGroup;
    @BindView(R.id.et_des)
    EditText etDes;
    @BindView(R.id.tv_qq_guide)
    TextView tvQqGuide;
    @BindView(R.id.tv_copy_qq)
    TextView tvCopyQq;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    /**
     * Holds the checked RadioButton id, which is the FeedbackType id because populateFeedbackTypes
     * uses type ids as view ids.
     */
    private int selectedTypeId = -1;

    public ArchiveDownloadFeedbackDialog() {

    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.dp2px(276.0F);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When there are no secondary types, no buttons are added from them.
        if (FeedbackTypeManager.getInstance().getSecondaryTypes() != null) {
            populateFeedbackTypes(FeedbackTypeManager.getInstance().getSecondaryTypes());
        }

        ivClose.setOnClickListener(this::dismissDialog);

        // The guide text and the copy button both read QQ_GROUP. The copy button reads it
        // again at tap time.
        String qqGroup = StaticConfigManager.getInstance().getConfigString(StaticConfigManager.QQ_GROUP);
        String groupQq = "用户交流反馈QQ群 " + qqGroup;
        tvQqGuide.setText(groupQq);

        tvCopyQq.setOnClickListener(v -> {
            AppUtils.copyToClipboard(StaticConfigManager.getInstance().getConfigString(StaticConfigManager.QQ_GROUP));
            ToastUtils.show("复制成功");
        });

        btnCommit.setOnClickListener(this::onCommitClicked);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_archive_download_feedback;
    }

    /**
     * 提交反馈
     */
    private void submitFeedback() {
        //网络交互 返回成功，显示反馈结果对话框，本dialog销毁
        int checkedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
        // -1 is the value RadioGroup returns when nothing is checked.
        if (checkedRadioButtonId == -1) {
            ToastUtils.show("请选择反馈类型");
            return;
        }

        selectedTypeId = checkedRadioButtonId;

        // Signed-out users send empty strings for uid and user_name, not null.
        String uid = "";
        String username = "";
        if (UserManager.getInstance().isLoggedIn()) {
            uid = UserManager.getInstance().getUser().getGlUid();
            username = UserManager.getInstance().getUser().getUsername();
        }

        // Removes the manufacturer text from the model, and replace is case-sensitive.
        // Manufacturer ABC with model "ABC 10" gives "ABC  10" with two spaces, while model "abc
        // 10" gives "ABC abc 10".
        String driver = Build.MANUFACTURER + " " + Build.MODEL.replace(Build.MANUFACTURER, "");
        String version = com.blankj.utilcode.util.AppUtils.getAppVersionName();
        String glid = uid;
        String text = etDes.getText().toString();

        Map<String, Object> params = new HashMap<>();
        params.put("gameid", gameId);
        params.put("game_name", gameName);
        // The SDK level and the feedback type are sent as strings, while flag is sent as an
        // Integer.
        params.put("mobile_system_version", "" + Build.VERSION.SDK_INT);
        params.put("uid", glid);
        params.put("user_name", username);
        params.put("driver", driver);
        params.put("version", version);
        params.put("content", text);
        params.put("flag", 4);
        params.put("feedback_type", "" + selectedTypeId);
        params.put("save_id", archiveId);

        // The TypeToken makes the callback parse the response body as ArrayList<String>.
        ApiClient.upload(getContext(), ServiceInterface.fb, params, new SignedCallback<ArrayList<String>>(getContext(), new TypeToken<ArrayList<String>>() {
        }.getType()) {
            @Override
            public void onError(int i, String message) {
                ToastUtils.show(message);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }

            @Override
            public void onSuccess(ArrayList<String> stringArrayList, int i) {
                // A null or empty success list leaves the dialog open and shows no message.
                if (stringArrayList != null && stringArrayList.size() > 0) {
                    if (ArchiveDownloadFeedbackDialog.this.getDialog() != null) {
                        ArchiveDownloadFeedbackDialog.this.getDialog().dismiss();
                    }
                    // Only the first string of the response is shown in the result dialog.
                    DialogUtils.showFeedbackResult(ArchiveDownloadFeedbackDialog.this.getContext(), stringArrayList.get(0), false);
                }
            }
        });
    }

    public void setArchiveInfo(String gameId, String gameName, String archiveId) {
        this.gameId = gameId;
        this.gameName = gameName;
        this.archiveId = archiveId;
    }

    /**
     * Buttons are added in list order, each labelled with the type's content and using the type's
     * id as its view id.
     */
    private void populateFeedbackTypes(ArrayList<FeedbackType> feedbackTypes) {
        for (int i = 0; i < feedbackTypes.size(); i++) {
            FeedbackType feedbackType = feedbackTypes.get(i);
            RadioButton radioButton = createTypeButton();
            radioButton.setText(feedbackType.getContent());
            radioButton.setId(feedbackType.getId());
            mRadioGroup.addView(radioButton);
        }
    }

    /**
     * 动态创建RadioButton
     */
    private RadioButton createTypeButton() {
        // Inflated with no parent, so the RadioGroup gives the button default layout params when
        // it is added.
        RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_archive_feed_back_type_select, null);
        return button;
    }

    private void dismissDialog(View view) {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    private void onCommitClicked(View view) {
        submitFeedback();
    }
}
