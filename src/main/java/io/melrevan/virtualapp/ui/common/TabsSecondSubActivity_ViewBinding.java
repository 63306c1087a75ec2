/*
 * Fills TabsSecondSubActivity's title bar and container fields from its layout, using the window's
 * decor view as the root by default, and clears them on unbind. A missing or mistyped view makes
 * the required lookup throw.
 */
package io.melrevan.virtualapp.ui.common;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class TabsSecondSubActivity_ViewBinding implements Unbinder {
    private TabsSecondSubActivity target;

    @UiThread
    public TabsSecondSubActivity_ViewBinding(TabsSecondSubActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TabsSecondSubActivity_ViewBinding(TabsSecondSubActivity target, View source) {
        this.target = target;

        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", TitleBarTransparentView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.frame_container, "field 'container'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabsSecondSubActivity target = this.target;
        // Calling unbind a second time throws, because the first call nulls target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewTitle = null;
        target.container = null;
    }
}
