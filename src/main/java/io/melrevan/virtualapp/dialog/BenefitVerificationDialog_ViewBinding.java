/*
 * Connects a BenefitVerificationDialog to its inflated layout. The constructor looks up six views
 * by id and assigns them to the dialog's fields, and unbind nulls them again.
 * Utils.findRequiredViewAsType throws when a view is missing or of the wrong type, so the layout
 * must contain all six ids.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class BenefitVerificationDialog_ViewBinding implements Unbinder {
    private BenefitVerificationDialog target;

    @UiThread
    public BenefitVerificationDialog_ViewBinding(BenefitVerificationDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvRequestCode = Utils.findRequiredViewAsType(source, R.id.tv_request_code, "field 'tvRequestCode'", StrokeTextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    /**
     * Runs only once: target is cleared before the fields, so a second call hits the
     * IllegalStateException instead of touching a released dialog.
     */
    @Override
    @CallSuper
    public void unbind() {
        BenefitVerificationDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.etPhone = null;
        target.tvRequestCode = null;
        target.etCode = null;
        target.tvConfirm = null;
        target.ivClose = null;
    }
}
