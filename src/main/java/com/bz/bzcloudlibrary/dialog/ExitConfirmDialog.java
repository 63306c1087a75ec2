/*
 * Centered, 304dp-wide confirmation dialog that shows itself as soon as it is constructed. The
 * exit button runs the caller's listener and carries this dialog as its tag. The continue button
 * only dismisses the dialog.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

/**
 * 退出前二次确认对话框。
 */
public class ExitConfirmDialog extends Dialog {
    private final View.OnClickListener clickListener;

    public ExitConfirmDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.Cg_DialogTheme_dim);
        clickListener = listener;
        setContentView(R.layout.dialog_exit_confirm);

        setupViews(context);
    }

    private void setupViews(Context context) {
        View btn = findViewById(R.id.dialog_alert_exit);
        // Through the tag, the shared listener can reach this dialog from the clicked view.
        btn.setTag(this);
        btn.setOnClickListener(clickListener);
        btn = findViewById(R.id.dialog_alert_continue);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtils.dpToPx(304);
        dialogWindow.setAttributes(lp);
        // Because show is called from the constructor, creating the dialog is enough to display
        // it.
        show();
    }

}
