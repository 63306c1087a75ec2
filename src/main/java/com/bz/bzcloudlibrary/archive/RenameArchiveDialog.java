/*
 * A plain Dialog that edits an archive's title. The constructor inflates the layout, fills in the
 * current title, sizes the window and shows itself, so callers only construct it. On confirm, the
 * trimmed name must be 5 to 40 characters long. The result of archiveBean.clone() gets the new
 * title and the time the dialog opened, then goes out through GameEventDispatcher.notifyArchive.
 * The dialog closes only when that clone's callback reports 200.
 */
package com.bz.bzcloudlibrary.archive;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.ValueCallback2;
import com.bz.bzcloudlibrary.entity.CloudGameArchiveBean;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.widget.StrokeTextView;
import com.bz.bzcloudlibrary.dialog.GameEventDispatcher;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RenameArchiveDialog extends Dialog {
    private final Context context;
    EditText nameInput;
    Button cancelButton;
    Button sureButton;
    private CloudGameArchiveBean archiveBean;
    private String draftTitle, draftName, draftNote;
    private String saveTime;
    private long openedAt;
    private boolean submitting;
    private ValueCallback2 resultCallback;
    StrokeTextView titleView;
    /**
     * show() runs at the end of setupViews, so construction alone displays the dialog.
     */
    public RenameArchiveDialog(Context context, CloudGameArchiveBean archiveBean, ValueCallback2 resultCallback) {
        super(context, R.style.Cg_DialogTheme_dim);
        this.context = context;
        this.archiveBean = archiveBean;
        this.resultCallback = resultCallback;
        this.submitting = false;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setContentView(R.layout.dialog_rename_archive);
        setupViews();
    }

    private void setupViews() {
        titleView = findViewById(R.id.tv_title);
        nameInput = findViewById(R.id.et_archive_name);
        cancelButton = findViewById(R.id.btn_cancel);
        sureButton = findViewById(R.id.btn_sure);
        Date date = new Date();
        // Captured once when the dialog opens, not at confirm time. A dialog left open for minutes
        // still saves its opening time.
        saveTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);

        cancelButton.setOnClickListener(this::onCancelClicked);
        sureButton.setOnClickListener(this::onSureClicked);

        // A null or empty title leaves the field blank. Otherwise the cursor goes to the end of
        // the existing text.
        if (!TextUtils.isEmpty(archiveBean.getTitle())){
            nameInput.setText(archiveBean.getTitle());
            nameInput.setSelection(archiveBean.getTitle().length());
        }
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();

        // The width uses the shorter screen side, so it is the same in either orientation. On a
        // 1080 by 2340 screen at density 3 it is 1080 - 168 = 912 px.
        layoutParams.width = Math.min(ScreenUtils.getRealScreenHeight(), ScreenUtils.getRealScreenWidth()) - ScreenUtils.dpToPx(56);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(layoutParams);
        show();
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void onSureClicked(View v) {
        // A name of only spaces counts as empty: the dialog shows a toast and stays open.
        if (TextUtils.isEmpty(nameInput.getText().toString().trim())){
            Toast.makeText(context, "请输入存档名称", Toast.LENGTH_SHORT).show();
            return;
        }
        // Length is counted in Java chars after trimming. "abcd" (4) is rejected, while 5 to 40 is
        // accepted.
        if (nameInput.getText().toString().trim().length()>=5 && nameInput.getText().toString().trim().length()<=40){

            CloudGameArchiveBean clone = (CloudGameArchiveBean) archiveBean.clone();
            clone.setSaveTimeFormat(saveTime);
            clone.setTitle(nameInput.getText().toString().trim());
            clone.setCallback(new ValueCallback2() {
                @Override
                public void onItem(Object item, int e) {
                    // 199 shows a failure toast and keeps the dialog open. 200 shows success and
                    // closes it. Other codes do nothing.
                    if (e == 199){
                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                    }else if (e == 200){
                        Toast.makeText(context, "编辑成功", Toast.LENGTH_SHORT).show();
                        dismiss();
                    }
                }
            });
            GameEventDispatcher.notifyArchive(4, clone);
        }else{
            Toast.makeText(context, "名称需要在5-40个字之间", Toast.LENGTH_SHORT).show();
            return;
        }

    }
}
