/*
 * Assigns UserAuthenticationDialog's four @BindView fields from a given root view and nulls them
 * again on unbind. It attaches no click listeners, because the dialog sets its own in
 * onViewCreated.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class UserAuthenticationDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this is how a second unbind call is detected and rejected.
     */
    private UserAuthenticationDialog target;

    @UiThread
    public UserAuthenticationDialog_ViewBinding(UserAuthenticationDialog target, View source) {
        this.target = target;

        // Each lookup throws, quoting the field name, if the id is absent under source or the view
        // has another type.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvAuth = Utils.findRequiredViewAsType(source, R.id.tv_auth, "field 'tvAuth'", StrokeTextView.class);
        target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAuthenticationDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        target.tvAuth = null;
        target.llOperation = null;
        target.ivClose = null;
    }
}
