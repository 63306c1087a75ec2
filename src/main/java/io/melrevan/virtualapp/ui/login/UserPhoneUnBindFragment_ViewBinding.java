/*
 * Attaches the fragment's area-code label from the inflated view, failing if that view is absent,
 * and clears the reference on unbind.
 */
package io.melrevan.virtualapp.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class UserPhoneUnBindFragment_ViewBinding implements Unbinder
{
    private UserPhoneUnBindFragment target;

    @UiThread
    public UserPhoneUnBindFragment_ViewBinding(UserPhoneUnBindFragment target, View source)
    {
        this.target = target;

        target.mAreaCode = Utils.findRequiredViewAsType(source, R.id.tv_area_code, "field 'mAreaCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        UserPhoneUnBindFragment target = this.target;
        // target is set to null on the first unbind, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAreaCode = null;
    }
}
