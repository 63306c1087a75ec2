/*
 * Centered modal dialog that shows itself on construction, displaying a message and a single exit
 * button. That button runs the caller's listener and carries this dialog as its tag. Neither a
 * touch outside nor the back key closes the dialog.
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

/**
 * 弹出一个框来告知用户游戏离线的消息，点击按钮会回调传入的监听.
 */
public class RemainGameOfflineDialog extends Dialog {
    private final View.OnClickListener clickListener;

    public RemainGameOfflineDialog(@NonNull Context context, String msg, View.OnClickListener listener) {
        super(context, R.style.Cg_DialogTheme_dim);
        // 这个弹窗无法取消， 不能通过外界来取消
        clickListener = listener;
        // Both calls are needed: the first blocks touches outside the dialog, and the second
        // blocks the back key.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_remain_game_offline);

        setupViews(context, msg);
    }

    private void setupViews(Context context, String msg) {
        View btn = findViewById(R.id.dialog_alert_exit);
        TextView textView = findViewById(R.id.dialog_alert_message);
        textView.setText(msg);
        btn.setTag(this);
        // The button is the only control, so the caller's listener is the only user action this
        // dialog responds to.
        btn.setOnClickListener(clickListener);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        show();
    }
}
