/*
 * Connects the settings fragment to its layout. The constructor fills seven view fields by id and
 * gives four of them a click listener that calls the fragment's onClick with the clicked view: the
 * duration text, its clock image, the open/close button and the modify-password link. unbind
 * clears the fields, removes those four listeners, and may run only once.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class TeenagerModelSettingFragment_ViewBinding implements Unbinder {
    private TeenagerModelSettingFragment target;

    /**
     * References to the four clickable views, held so unbind can detach their listeners after the
     * fragment's fields are nulled.
     */
    private View viewImgTime;
    private View viewTextTime;
    private View viewTextModifyPassword;
    private View viewTextOpenTeenagerModel;

    @UiThread
    public TeenagerModelSettingFragment_ViewBinding(final TeenagerModelSettingFragment target,
            View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is absent,
        // so all seven views must exist in the layout.
        target.contentText = Utils.findRequiredViewAsType(source, R.id.content_text, "field 'contentText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_time, "field 'textTime' and method 'onClick'");
        target.textTime = Utils.castView(view, R.id.text_time, "field 'textTime'", StrokeTextView.class);
        viewTextTime = view;
        // Debounced so that a rapid second click, arriving before the main thread re-enables the
        // listener, does not call onClick again; for the duration row that would open the picker
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.textForbidUseTime = Utils.findRequiredViewAsType(source, R.id.text_forbid_use_time, "field 'textForbidUseTime'", StrokeTextView.class);
        view = Utils.findRequiredView(source, R.id.text_open_teenager_model, "field 'textOpenTeenagerModel' and method 'onClick'");
        target.textOpenTeenagerModel = Utils.castView(view, R.id.text_open_teenager_model, "field 'textOpenTeenagerModel'", TextView.class);
        viewTextOpenTeenagerModel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headerText = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'headerText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.text_modify_password, "field 'textModifyPassword' and method 'onClick'");
        target.textModifyPassword = Utils.castView(view, R.id.text_modify_password, "field 'textModifyPassword'", TextView.class);
        viewTextModifyPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The clock image and the duration text reach the same onClick branch, so both open the
        // same picker.
        view = Utils.findRequiredView(source, R.id.img_time, "field 'imgTime' and method 'onClick'");
        target.imgTime = Utils.castView(view, R.id.img_time, "field 'imgTime'", ImageView.class);
        viewImgTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenagerModelSettingFragment target = this.target;
        // Clearing target first makes any later unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentText = null;
        target.textTime = null;
        target.textForbidUseTime = null;
        target.textOpenTeenagerModel = null;
        target.headerText = null;
        target.textModifyPassword = null;
        target.imgTime = null;

        // The fragment's fields are already null at this point, so the saved view references are
        // what allow the listeners to be removed.
        viewTextTime.setOnClickListener(null);
        viewTextTime = null;
        viewTextOpenTeenagerModel.setOnClickListener(null);
        viewTextOpenTeenagerModel = null;
        viewTextModifyPassword.setOnClickListener(null);
        viewTextModifyPassword = null;
        viewImgTime.setOnClickListener(null);
        viewImgTime = null;
    }
}
