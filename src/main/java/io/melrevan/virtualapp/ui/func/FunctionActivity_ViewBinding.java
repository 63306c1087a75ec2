/*
 * Binds FunctionActivity's three annotated view fields by id, searching under the window's decor
 * view or a given root view. unbind clears them again and refuses to run twice.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class FunctionActivity_ViewBinding implements Unbinder {
    private FunctionActivity target;

    @UiThread
    public FunctionActivity_ViewBinding(FunctionActivity target) {
        // Uses the decor view as the search root, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FunctionActivity_ViewBinding(FunctionActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has the wrong type. The
        // string names the field in that error.
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleBarTransparentView.class);
        target.container = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'container'", FrameLayout.class);
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll, "field 'llLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FunctionActivity target = this.target;
        // A second unbind is an error. The target reference is dropped before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitle = null;
        target.container = null;
        target.llLayout = null;
    }
}
