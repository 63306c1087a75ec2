/*
 * Shows a centred rename dialog with an edit field whose hint is the current name of the
 * LocationBean, plus up to three key labels taken from the bean's key_str. The constructor builds
 * and shows the dialog at once, because initViews ends by calling show(). With type 2 the keys are
 * drawn through setKeyImages, which uses an image for known names and text for the rest; any other
 * type shows each key as upper-case text. Confirming passes the typed text to the caller's
 * listener as the tag of the clicked view, and then closes the dialog.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.view.ButtonCircleStyleView;

/**
 * 重命名
 */
public class RenameDialog extends Dialog {

    private final View.OnClickListener confirmListener;
    private final LocationBean locationBean;
    private final String itemName;
    private final int dialogType;
    /**
     * Holds the key-label row, which is only made visible when the bean has at least one key.
     */
    private View keyNameLayout;
    private ButtonCircleStyleView keyView1, keyView2, keyView3;

    public RenameDialog(@NonNull Context context, LocationBean bean, int type, View.OnClickListener clickListener) {
        super(context, R.style.Cg_DialogTheme_dim);
        this.confirmListener = clickListener;
        this.locationBean = bean;
        this.dialogType = type;
        if (type == 2){
            itemName = bean.getName();
        }else {
            itemName = bean.getName();
        }
        setContentView(R.layout.rename_edit_dialog);
        initViews(context);
    }

    /**
     * Assigns keys to slots by index: 0, 1 and 2 go to keyView1, keyView2 and keyView3. For an
     * index of 3 or more keyView keeps pointing at keyView3, so later keys overwrite the third
     * slot.
     */
    private void setKeyImages(String[] keyStrings) {
        ButtonCircleStyleView keyView = null;
        for (int i = 0; i < keyStrings.length; i++) {
            String key = keyStrings[i];
            if (i == 0) {
                keyView = keyView1;
            } else if (i == 1) {
                keyView = keyView2;
            } else if (i == 2) {
                keyView = keyView3;
            }
            // Named mouse actions and the strings "37" to "40" map to the matching mouse or arrow
            // images; any other key falls back to showing its own string as text.
            switch (key) {
                case "up_slide":
                    keyView.setImageResource(R.mipmap.cg_mouse_up_slide);
                    break;
                case "down_slide":
                    keyView.setImageResource(R.mipmap.cg_mouse_down_slide);
                    break;
                case "left_mouse":
                    keyView.setImageResource(R.mipmap.cg_mouse_left);
                    break;
                case "middle_mouse":
                    keyView.setImageResource(R.mipmap.cg_mouse_middle);
                    break;
                case "right_mouse":
                    keyView.setImageResource(R.mipmap.cg_mouse_right);
                    break;
                case "37":
                    keyView.setImageResource(R.mipmap.cg_kegboard_left);
                    break;
                case "38":
                    keyView.setImageResource(R.mipmap.cg_kegboard_up);
                    break;
                case "39":
                    keyView.setImageResource(R.mipmap.cg_kegboard_right);
                    break;
                case "40":
                    keyView.setImageResource(R.mipmap.cg_kegboard_down);
                    break;
                default:keyView.setText(key);
                    break;
            }
        }
    }

    private void initViews(Context context) {

        // All lookups need the layout set in the constructor before this method is called.
        keyNameLayout = findViewById(R.id.keyname_ly);
        keyView1 = findViewById(R.id.tv_keyboard1);
        keyView2 = findViewById(R.id.tv_keyboard2);
        keyView3 = findViewById(R.id.tv_keyboard3);
        TextView addTextView = findViewById(R.id.tv_add_symbol);//+号
        if (dialogType == 2){
            String[] keyStrings = locationBean.getKey_str();
            if (keyStrings != null && keyStrings.length > 0) {
                keyNameLayout.setVisibility(View.VISIBLE);
                // With one or two keys the third slot and the "+" separator are hidden, so only
                // the slots in use show.
                if (keyStrings.length<3) {
                    addTextView.setVisibility(View.GONE);
                    keyView3.setVisibility(View.GONE);
                    setKeyImages(keyStrings);
                } else {
                    setKeyImages(keyStrings);
                }
            }
        }else{
            String[] keyStrings = locationBean.getKey_str();
            if (keyStrings != null && keyStrings.length > 0) {
                keyNameLayout.setVisibility(View.VISIBLE);
                if (keyStrings.length<3) {
                    addTextView.setVisibility(View.GONE);
                    keyView3.setVisibility(View.GONE);
                    // With two keys, for example {"a","b"}, this shows "A" and "B"; with one key
                    // only keyView1 is filled.
                    if(keyStrings.length==2){
                        keyView2.setText(keyStrings[1].toUpperCase());
                        keyView1.setText(keyStrings[0].toUpperCase());
                    }else{
                        keyView1.setText(keyStrings[0].toUpperCase());
                    }

                } else {
                    keyView3.setText(keyStrings[2].toUpperCase());//大写显示
                    keyView2.setText(keyStrings[1].toUpperCase());
                    keyView1.setText(keyStrings[0].toUpperCase());
                }
            }
        }
        View continueClick = findViewById(R.id.dialog_alert_continue);
        EditText editText = findViewById(R.id.edit_name);
        // The hint is only replaced when the bean has a name; otherwise the hint from the layout
        // stays.
        if(!TextUtils.isEmpty(itemName)){
            editText.setHint(itemName);
        }
        // The confirm view is passed on, so the listener receives that same view with the typed
        // text in its tag.
        continueClick.setOnClickListener((v)->{onConfirm(editText,v);});
        findViewById(R.id.dialog_alert_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RenameDialog.this.dismiss();
            }
        });
        // Centres the dialog window on screen.
        android.view.Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
        // Showing here means creating the dialog is enough to display it.
        show();
    }

    /**
     * Stores the text before calling the listener so that v.getTag() already holds it; typing
     * "Boss" gives a tag of "Boss", and an empty field gives "".
     */
    private void onConfirm(EditText editText, View v){
        String content = editText.getText().toString();
        v.setTag(content);
        confirmListener.onClick(v);
        dismiss();
    }
}
