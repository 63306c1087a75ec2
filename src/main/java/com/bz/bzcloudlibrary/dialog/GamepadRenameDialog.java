/*
 * Dialog that renames a LocationBean and shows itself on construction. The edit field is prefilled
 * with the bean's name with newlines removed. Confirming writes the new text into the same bean
 * and passes it to the listener with action 22. Cancel only dismisses.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.view.ButtonCircleStyleView;

public class GamepadRenameDialog extends Dialog {
    private final GamepadEditDialog.OnEditActionListener listener;
    private final String originalName;
    private final LocationBean location;
    private EditText nameEdit;
    private ButtonCircleStyleView closeButton;
    private ButtonCircleStyleView cancelButton;
    private ButtonCircleStyleView sureButton;

    public GamepadRenameDialog(@NonNull Context context, LocationBean bean, GamepadEditDialog.OnEditActionListener clickListener) {
        super(context, R.style.Cg_DialogTheme_dim);
        listener = clickListener;
        location = bean;
        // Newlines are stripped both for display and for the comparison in onSureClick. A name
        // that differs from the original only by newlines therefore counts as unchanged.
        originalName = bean.getName().replace("\n", "");
        setContentView(R.layout.dialog_gamepad_rename);

        setupViews(context);
    }

    private void setupViews(Context context) {
        nameEdit = findViewById(R.id.edit_name);
        nameEdit.setText(originalName);
        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.btn_sure).setOnClickListener(this::onSureClick);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        show();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSureClick(View view) {
        // Empty or unchanged text leaves the dialog open and calls nothing. For example, an
        // original "A\nB" is shown as "AB", and confirming "AB" does nothing.
        if (nameEdit.getText().length() > 0 && !nameEdit.getText().toString().equals(originalName)) {
            // The bean is changed in place before the listener sees it, so every holder of this
            // reference sees the new name.
            location.setName(nameEdit.getText().toString());
            listener.onAction(22, location);
            dismiss();
        }
    }
}
