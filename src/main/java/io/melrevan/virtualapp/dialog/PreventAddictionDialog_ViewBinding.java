/*
 * Butter Knife binding for PreventAddictionDialog: the constructor finds the content text, the two
 * stroke-text buttons and the close image by id and assigns them to the dialog, and unbind nulls
 * all four fields. Lookups are required, so a layout missing any of these ids, or holding a view
 * of another class there, fails while binding; unbind throws if the bindings were already cleared.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class PreventAddictionDialog_ViewBinding implements Unbinder {
    private PreventAddictionDialog target;

    @UiThread
    public PreventAddictionDialog_ViewBinding(PreventAddictionDialog target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", StrokeTextView.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", StrokeTextView.class);
        target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PreventAddictionDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        target.tvClose = null;
        target.tvAuth = null;
        target.mIvClose = null;
    }
}
