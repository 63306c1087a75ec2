/*
 * Shows a single-button message dialog with a title and content, fixed at 273dp wide, which the
 * back key or an outside touch can also close. Within this class the callback is invoked only from
 * the close button, with code 200 and an empty string. The dialog is shown from the constructor.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.ValueCallback2;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.widget.StrokeTextView;

public class TipConfirmDialog extends Dialog {


    private final ValueCallback2 callback;

    public TipConfirmDialog(@NonNull Context context, String title, String content, ValueCallback2 callback) {
        super(context, R.style.Cg_DialogTheme_dim);
        this.callback = callback;
        setContentView(R.layout.dialog_tip_confrim);
        setupViews(title,content);
    }

    private void setupViews(String title, String content) {
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        TextView titleView = findViewById(R.id.tv_title);
        TextView contentView = findViewById(R.id.tv_content);
        titleView.setText(title);
        contentView.setText(content);

        StrokeTextView closeView = findViewById(R.id.tv_close);
        closeView.setOnClickListener((v)->{onCloseClick(v);});

        android.view.Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ScreenUtils.dpToPx(273);
        window.setAttributes(wl);
        show();
    }

    /**
     * Pressing close with no callback given leaves the dialog open, because dismiss runs only
     * inside the null check.
     */
    private void onCloseClick(View view){
        if(callback!=null){
            callback.onItem("",200);
            dismiss();
        }
    }
}
