/*
 * Shows a text-entry dialog with cancel and confirm buttons on top of BaseDialog, and reports the
 * outcome through OnInputDialogListener. The constructor attaches the inflated layout first, so
 * the base window fields exist before it sets the window dim and width.
 */
package com.bz.bzcloudlibrary.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.bz.bzcloudlibrary.R;

public class InputDialog extends BaseDialog implements View.OnClickListener {

    Activity activity;
    private final EditText programNameEdit;
    private OnInputDialogListener listener;

    public InputDialog(Activity activity) {
        super(activity);
        // 绑定ContentView
        View contentView = View.inflate(activity, R.layout.dialog_input, null);
        super.attachContentView(contentView);
        this.activity = activity;
        programNameEdit = contentView.findViewById(R.id.et_program_name);
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.btn_sure).setOnClickListener(this);
        // no background dimming
        window.setDimAmount(0f);
        // width of the shorter screen side
        setWidthMargin(0);
        setCanceledOnTouchOutside(false);
    }

    public static InputDialog create(Activity activity) {
        return new InputDialog(activity);
    }

    @Override
    public void cancel() {
        super.cancel();
        isInitializing();
    }

    public CharSequence getInputText() {
        return programNameEdit.getText();
    }

    /**
     * Holds one listener; a later call replaces it.
     */
    public void setInputListener(OnInputDialogListener listener) {
        this.listener = listener;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_cancel) {
            // Both branches call the listener before cancel(), so setInputListener must be called
            // before either button is tapped.
            listener.onCancel();
            cancel();
        } else if (id == R.id.btn_sure) {
            // The Editable is turned into a String at tap time, so later edits do not reach the
            // listener.
            listener.onConfirm(programNameEdit.getText().toString());
            cancel();
        }
    }

    public void setInputText(CharSequence text) {
        programNameEdit.setText(text);
    }

    @Override
    public void show() {
        super.show();
        isInitializing();
    }

    public interface OnInputDialogListener{

        void onConfirm(String  inputText);

        void onCancel();
    }
}
