/*
 * Builds a centred confirm dialog from a fixed layout and shows it during construction, so callers
 * only need to create it.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;

public class ConfirmDialog extends Dialog {

    private final View.OnClickListener clickListener;

    public ConfirmDialog(@NonNull Context context, View.OnClickListener clickListener) {
        super(context, R.style.Cg_DialogTheme_dim);
        this.clickListener = clickListener;
        setContentView(R.layout.dialog_visible_confirm);
        initViews(context);
    }

    private void initViews(Context context) {
        View confirmTxt =  findViewById(R.id.dialog_alert_continue);
        // The dialog is stored in the confirm view's tag, so the caller's listener can read it
        // from the clicked view and close it.
        confirmTxt.setTag(ConfirmDialog.this);
        confirmTxt.setOnClickListener(clickListener);
        TextView cancelTxt = findViewById(R.id.dialog_alert_exit);
        // Cancel closes the dialog without calling the caller's listener.
        cancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 窗口居中显示
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        show();
    }
}
