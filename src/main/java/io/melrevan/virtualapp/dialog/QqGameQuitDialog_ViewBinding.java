/*
 * Assigns each of the dialog's eleven annotated view fields by looking up its id in a root view,
 * and sets all of them back to null on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches whatever root it is given. The target reference
 * doubles as a once-only guard, so unbinding works a single time.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;

public class QqGameQuitDialog_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private QqGameQuitDialog target;

    @UiThread
    public QqGameQuitDialog_ViewBinding(QqGameQuitDialog target) {
        // The decor view contains these ids only after the dialog's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QqGameQuitDialog_ViewBinding(QqGameQuitDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing or its view has another type, and the
        // quoted field name appears in that error message.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", RoundWithWaterImageView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", RoundWithWaterImageView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", RoundWithWaterImageView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", RoundWithWaterImageView.class);
        target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QqGameQuitDialog target = this.target;
        // A second unbind call throws IllegalStateException instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the guard is already set even
        // if a later step fails.
        this.target = null;

        target.tvContent = null;
        target.ivOne = null;
        target.tvOne = null;
        target.ivTwo = null;
        target.tvTwo = null;
        target.ivThree = null;
        target.tvThree = null;
        target.ivFour = null;
        target.tvFour = null;
        target.btnCancel = null;
        target.btnSure = null;
    }
}
