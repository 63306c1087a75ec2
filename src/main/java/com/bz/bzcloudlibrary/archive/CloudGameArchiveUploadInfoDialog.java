/*
 * Dialog for naming the current cloud game save, optionally marking it public, and uploading it.
 * newInstance stores the game name, and onCreate reads it back. onCreateView binds the views and
 * picks the yellow or default style from the host Activity before setupView fills the time, the
 * title and the checkbox. The upload sends the trimmed name and public flag to
 * CloudGameManager.shareArchive; a save_config in the reply is handed to WhaleCloud to save the
 * game. A title left on close can be kept under "temp_archive_title" and is restored once on the
 * next open.
 */
package com.bz.bzcloudlibrary.archive;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.CloudGameManager;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.widget.StrokeTextView;
import com.bz.bzcloudlibrary.dialog.ZjrxGameActivity;
import com.bz.bzcloudlibrary.dialog.TipCancelSureDialog;
import com.bz.bzcloudlibrary.dialog.TipConfirmDialog;
import com.briteto.jyengine.WhaleCloud;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudGameArchiveUploadInfoDialog extends DialogFragment {
    StrokeTextView titleView;
    EditText archiveNameEdit;
    TextView archiveTimeView;
    StrokeTextView uploadView;
    ImageView closeView;
    CheckBox publicCheckBox;
    TextView archiveNameLabel, publicLabel;
    /**
     * Stays true only when the host is ZjrxGameActivity; it picks the checkbox icon in setupView.
     */
    private boolean isDefaultStyle = true;
    private String defaultArchiveName;
    private boolean publicOptionVisible = true;
    /**
     * 1 when the user ticked the public box, 0 otherwise; it is sent with the upload.
     */
    private int publicState;
    private String gameName;

    private void setupView() {
         // 获取当前时间
        Date currentTime = new Date();
        // 定义日期格式
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 格式化当前时间为字符串
        String dateString = formatter.format(currentTime);
        // The default name is a fixed prefix plus an eight-digit year-month-day stamp of the same
        // moment shown in the time label.
        SimpleDateFormat defaultSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        defaultArchiveName = "我的存档" + defaultSimpleDateFormat.format(currentTime);
        archiveTimeView.setText("存档时间:   " + dateString);
        closeView.setOnClickListener(this::onCloseClick);
        uploadView.setOnClickListener(this::onUploadClick);
        // 获取临时保存的存档名称 SharedPrefUtils
        String configSelectorTitle = SharedPrefUtils.getString("temp_archive_title");
        // A saved draft title wins over the default and is deleted right after reading, so it is
        // restored only once.
        if (!TextUtils.isEmpty(configSelectorTitle)) {
            // Filling is posted to the edit's message queue rather than done inline.
            archiveNameEdit.post(() -> fillTitle(configSelectorTitle));
            SharedPrefUtils.removeKeys("temp_archive_title");
        } else {
            archiveNameEdit.post(this::fillDefaultTitle);
        }
        publicCheckBox.setOnCheckedChangeListener(this::onPublicChecked);
        publicCheckBox.setVisibility(publicOptionVisible ? View.VISIBLE : View.GONE);
        publicLabel.setVisibility(View.GONE);
        // The empty StateListDrawable hides the stock box, and the selector is drawn as a left
        // compound drawable instead, styled by isDefaultStyle.
        publicCheckBox.setButtonDrawable(new StateListDrawable());
        Drawable defaultBoxIcon = getResources().getDrawable(R.drawable.selector_29b7bd_checkbox);
        Drawable boxIcon = getResources().getDrawable(R.drawable.selector_yellow_checkbox);
        publicCheckBox.setCompoundDrawablesWithIntrinsicBounds(isDefaultStyle ? defaultBoxIcon : boxIcon, null, null, null);

    }


    private void onCloseClick(View v) {
        String currentTitle = archiveNameEdit.getText().toString();
        // Only a non-empty title leads to the keep prompt; result 200 saves it as the draft.
        // dismiss runs at once either way, without waiting for the answer.
        if (currentTitle.length() > 0) {
            // 有输入，弹窗提示  是否保留 有则存入
            new TipCancelSureDialog(getActivity(), "温馨提示", "是否保留当前填写的标题？", (source, result) -> {
                if (result == 200) {
                    SharedPrefUtils.putString("temp_archive_title", currentTitle);
                }
            });
        }
        dismiss();
    }

    private void onUploadClick(View v) {
        //校验存档名称
        if (TextUtils.isEmpty(archiveNameEdit.getText().toString().trim())) {
            Toast.makeText(getActivity(), "请输入存档名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // The trimmed name must be 5 to 40 UTF-16 chars inclusive: "abcd" is rejected, "abcde"
        // passes.
        if (archiveNameEdit.getText().toString().trim().length() < 5 || archiveNameEdit.getText().toString().trim().length() > 40) {
            Toast.makeText(getActivity(), "名称需要在5-40个字之间", Toast.LENGTH_SHORT).show();
            return;
        }
        //上传云存档处理
        uploadArchive();
        // After the upload starts, any draft is cleared so a later open shows the default name.
        SharedPrefUtils.removeKeys("temp_archive_title");
        dismiss();
    }

    private void fillTitle(String title) {
        this.archiveNameEdit.setText(title);
        this.archiveNameEdit.setSelection(title.length());
    }

    private void fillDefaultTitle() {
        this.archiveNameEdit.setText(this.defaultArchiveName);
    }

    private void onPublicChecked(CompoundButton buttonView, boolean isChecked) {
        // Ticking shows a review notice and sets the flag to 1 at once; the notice callback does
        // nothing, so the flag does not depend on the user's reply.
        if (isChecked) {
            new TipConfirmDialog(getActivity(), "公开存档", "公开的存档需要进行审核，审核时间为1-2工作日，审核通过的存档将在 " + "游戏详情展示，请您关注审核结果。", (source, result) -> {
            });
            publicState = 1;
        } else {
            publicState = 0;
        }
    }




    public static CloudGameArchiveUploadInfoDialog newInstance(String gameName) {
        Bundle args = new Bundle();
        args.putString("gameName", gameName);
        CloudGameArchiveUploadInfoDialog fragment = new CloudGameArchiveUploadInfoDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void uploadArchive() {
        // The reply is expected to be a JSON string; only its save_config field is used, and a
        // parse error is printed.
        CloudGameManager.shareArchive(archiveNameEdit.getText().toString().trim(), publicState, new ResultCallback2<String>() {
            @Override
            public void onSuccess(String t, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    if (jsonObject.has("save_config")) {
                        String saveConfig = jsonObject.getString("save_config");
                         WhaleCloud.getInstance().saveGame(saveConfig);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Cg_DialogTheme_dim);
        // Requires arguments, so the fragment must be built with newInstance.
        gameName = getArguments().getString("gameName");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // These cancel settings are overridden later, because onStart calls applyWindowLayout,
        // which turns both off.
        setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_cloud_game_archive_info_upload, container, false);
        titleView = v.findViewById(R.id.tv_title);
        archiveNameLabel = v.findViewById(R.id.tv_archive_name);
        archiveNameEdit = v.findViewById(R.id.et_archive_name);
        archiveTimeView = v.findViewById(R.id.tv_archive_time);
        uploadView = v.findViewById(R.id.tv_upload);
        closeView = v.findViewById(R.id.iv_close);
        publicCheckBox = v.findViewById(R.id.ckb_public);
        publicLabel = v.findViewById(R.id.tv_public);
        if (getActivity() != null) {
            // Any host other than ZjrxGameActivity gets the yellow button and dark text. This must
            // happen before setupView, which reads isDefaultStyle.
            if (!(getActivity() instanceof ZjrxGameActivity)) {
                uploadView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_c25_yellow));
                uploadView.setTextColor(getResources().getColor(R.color.text_333));
                isDefaultStyle = false;
            }
        }
        setupView();
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowLayout(this.getDialog().getWindow());
    }

    /**
     * Locks the dialog against back and outside touches, then fixes the window at 270 dp wide,
     * wrap-content high and centered.
     */
    protected void applyWindowLayout(Window window) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setCancelable(false);
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dpToPx(270.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }
}
