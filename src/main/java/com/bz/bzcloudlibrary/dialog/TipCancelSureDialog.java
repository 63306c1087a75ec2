/*
 * Shows a centred message dialog with a title, content and two buttons, which neither the back key
 * nor an outside touch can close, so only a button ends it. Cancel reports code 199 and sure
 * reports code 200 through callback.onItem with an empty string, then the dialog dismisses. The
 * shorter constructor passes empty button labels, so the labels from the layout are kept. The
 * dialog is shown from the constructor.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.ValueCallback2;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class TipCancelSureDialog extends Dialog {


    private final ValueCallback2 callback;

    public TipCancelSureDialog(@NonNull Context context, String title, String content, ValueCallback2 callback) {
        super(context, R.style.Cg_DialogTheme_dim);
        this.callback = callback;
        setContentView(R.layout.dialog_tip_cancel_sure);
        setupViews(title,content,"","");
    }
    public TipCancelSureDialog(@NonNull Context context, String title, String content, String btnSure, String btnCancel, ValueCallback2 callback) {
        super(context, R.style.Cg_DialogTheme_dim);
        this.callback = callback;
        setContentView(R.layout.dialog_tip_cancel_sure);
        setupViews(title,content,btnSure, btnCancel);
    }

    private void setupViews(String title, String content, String btnSureStr, String btnCancelStr) {
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_content);
        titleView.setText(title);
        contentView.setText(content);

        Button btnCancel = findViewById(R.id.btn_cancel);
        Button btnSure = findViewById(R.id.btn_sure);
        // Empty or null labels leave the button's layout text unchanged.
        if(!TextUtils.isEmpty(btnSureStr)){
            btnSure.setText(btnSureStr);
        }
        if(!TextUtils.isEmpty(btnCancelStr)){
            btnCancel.setText(btnCancelStr);
        }

        btnCancel.setOnClickListener((v)->{onCancelClick(v);});
        btnSure.setOnClickListener((v)->{onSureClick(v);});
        android.view.Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        int width = ScreenUtils.getRealScreenWidth();
        int height = ScreenUtils.getRealScreenHeight();
        // Using the shorter side keeps the width the same in portrait and landscape: on a
        // 1080x2340 screen where dpToPx(56) gives 168, the width is 1080-168 = 912px.
        int min = Math.min(width, height);
        wl.width = min- ScreenUtils.dpToPx(56);
        window.setAttributes(wl);
        show();
    }

    private void onCancelClick(View view){
        // A null callback is allowed; the button then just closes the dialog.
        if(callback!=null){
            callback.onItem("",199);
        }
        dismiss();
    }
    private void onSureClick(View view){
        if(callback!=null){
            callback.onItem("",200);
        }
        dismiss();
    }
}
