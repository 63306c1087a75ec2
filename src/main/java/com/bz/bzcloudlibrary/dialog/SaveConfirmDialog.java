/*
 * Centered dialog that shows itself on construction, with continue and exit buttons. Both buttons
 * dismiss the dialog and then pass the clicked view to the caller's listener, which must use that
 * view to tell the two apart.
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

/**
 * 存档确认对话框。
 */
public class SaveConfirmDialog extends Dialog {
    private final View.OnClickListener clickListener;

    public SaveConfirmDialog(@NonNull Context context, View.OnClickListener listener) {
        super(context, R.style.Cg_DialogTheme_dim);
        clickListener = listener;
        setContentView(R.layout.dialog_save_confirm);

        setupViews(context);
    }

    private void setupViews(Context context) {
        View btn = findViewById(R.id.dialog_alert_continue);
        btn.setTag(this);
        btn.setOnClickListener(this::onContinueClick);
        btn = findViewById(R.id.dialog_alert_exit);
        btn.setOnClickListener(this::onExitClick);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        show();
    }

    private void onContinueClick(View view) {
        // The dialog is dismissed first, so the listener runs after it has closed.
        dismiss();
        clickListener.onClick(view);
    }

    private void onExitClick(View view) {
        dismiss();
        clickListener.onClick(view);
    }
}
