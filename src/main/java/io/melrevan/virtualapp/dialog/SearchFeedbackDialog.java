/*
 * Collects a game name and version in a fixed-width, centred dialog and uploads them as feedback.
 * The close icon dismisses the dialog. The confirm button reads both fields, stops with a toast
 * when the name is empty, and otherwise calls submitFeedback. submitFeedback posts the values plus
 * BaseParams.mobileSystem to ServiceInterface.game_gsf through ApiClient.upload. The callback
 * toasts the error message or a success message, and dismisses the dialog from onAfter. Touching
 * outside does not close the dialog, and shouldBeCancelable reports false.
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

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.http.StringCallback;

import java.util.LinkedHashMap;
import java.util.Map;

public class SearchFeedbackDialog extends AbsDialogFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.et_game_name)
    EditText etGameName;
    @BindView(R.id.tv_game_version)
    TextView tvGameVersion;
    @BindView(R.id.et_game_version)
    EditText etGameVersion;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onConfirmClick(View view) {
        String gameName = etGameName.getText().toString();
        String gameVersion = etGameVersion.getText().toString();

        // Only the name is required: a name made of spaces passes, and an empty version is sent as
        // an empty string.
        if (TextUtils.isEmpty(etGameName.getText())) {
            ToastUtils.show("请输入游戏名");
            return;
        }

        submitFeedback(gameName, gameVersion);
    }

    private void submitFeedback(String gameName, String gameVersion) {
        // LinkedHashMap keeps the parameters in insertion order: game_name, bbh, mobile_system.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("game_name", gameName);
        map.put("bbh", gameVersion);
        map.put("mobile_system", BaseParams.mobileSystem);
        ApiClient.upload(getContext(), ServiceInterface.game_gsf, map, new StringCallback(getContext()) {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                // Inside the anonymous callback, a plain this would be the callback, so the outer
                // dialog is named explicitly.
                SearchFeedbackDialog.this.dismiss();
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                super.onFailure(code, errorMsg);
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String response, int id) {
                super.onSuccess(response, id);
                ToastUtils.show("反馈提交成功");
            }
        });
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        // The width is fixed at 270dp, converted to pixels for the current density, and the height
        // follows the content.
        params.width = DensityUtils.dp2px(270.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // getDialog() may return null here, so the outside-touch setting is applied only when a
        // dialog exists. shouldBeCancelable() also returns false.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    @Override
    protected boolean shouldBeCancelable() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_search_feedback;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are set directly on the bound views here, instead of through @OnClick
        // bindings.
        ivClose.setOnClickListener(this::onCancelClick);
        tvConfirm.setOnClickListener(this::onConfirmClick);
    }
}
