/*
 * Binds six views, found by id in the inflated layout, into ReservationGameVerificationDialog's
 * fields, and later releases them. The constructor runs on the UI thread with that layout as
 * source, and unbind may be called only once.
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

public class ReservationGameVerificationDialog_ViewBinding implements Unbinder {
    private ReservationGameVerificationDialog target;

    @UiThread
    public ReservationGameVerificationDialog_ViewBinding(ReservationGameVerificationDialog target, View source) {
        this.target = target;
        // Each lookup searches source by id and casts to the given class. A missing or wrongly
        // typed view throws, with the quoted field name in the message, so the layout must contain
        // all six ids.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
        target.tvRequestCode = Utils.findRequiredViewAsType(source, R.id.tv_request_code, "field 'tvRequestCode'", StrokeTextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling this.target first makes a second unbind fail fast
        // instead of clearing the fields twice.
        ReservationGameVerificationDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the fields lets the dialog object outlive its views without holding on to them.
        target.tvTitle = null;
        target.etPhone = null;
        target.tvRequestCode = null;
        target.etCode = null;
        target.tvConfirm = null;
        target.ivClose = null;
    }
}
