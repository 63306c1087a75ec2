/*
 * Butter Knife binding for MainHomeActiveDialog: the constructor finds the required picture and
 * close ImageViews in the inflated view and assigns them to the dialog, and unbind nulls both
 * fields. A second unbind throws because target has already been cleared.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainHomeActiveDialog_ViewBinding implements Unbinder {
    private MainHomeActiveDialog target;

    @UiThread
    public MainHomeActiveDialog_ViewBinding(MainHomeActiveDialog target, View source) {
        this.target = target;

        // Fails here if either id is missing or is not an ImageView.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeActiveDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivPic = null;
        target.ivClose = null;
    }
}
