/*
 * Centered, 304dp-wide dialog that asks whether to restart the game and shows itself on
 * construction. Cancel only dismisses it. Refresh sends a restart request to the cloud engine
 * carrying the save time from the game parameters. It then dismisses the dialog and reports to the
 * caller's listener.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.zjrx.GamePara;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.briteto.jyengine.WhaleCloud;

public class GameRefreshTipDialog extends Dialog {
    private final GamePara gamePara;


    public GameRefreshTipDialog(@NonNull Context context, GamePara gamePara, DialogInterface.OnClickListener listener) {
        super(context, R.style.Cg_DialogTheme_dim);
        this.gamePara = gamePara;
        setContentView(R.layout.dialog_game_refresh_tip);

        setupViews(context, listener);
    }

    private void setupViews(Context context, DialogInterface.OnClickListener listener) {
        View btn = findViewById(R.id.dialog_alert_cancel);
        btn.setTag(this);
        // Cancelling sends nothing to the engine and never calls the caller's listener.
        btn.setOnClickListener(this::onCancelClick);
        btn = findViewById(R.id.dialog_alert_refresh);
        btn.setOnClickListener(view -> onRefreshClick(listener, view));

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = ScreenUtils.dpToPx(304);
        dialogWindow.setAttributes(lp);
        show();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onRefreshClick(DialogInterface.OnClickListener listener, View view) {
        // The restart request goes out first. The dialog closes next, and only then is the caller
        // told.
        WhaleCloud.getInstance().sendRestartGame(gamePara.getSave_time(), true);
        dismiss();
        // The listener receives this dialog with which set to 0. It must be non-null, because this
        // call happens after the restart request has already been sent.
        listener.onClick(GameRefreshTipDialog.this, 0);
    }
}
