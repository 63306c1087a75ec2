/*
 * Assigns the vertical activity's four view fields from a root view and clears them on unbind. The
 * one-argument constructor searches the window's decor view, so the content view must be set
 * before binding. Each lookup throws when its id is missing or, for typed fields, when the view
 * has a different type.
 */
package io.melrevan.virtualapp.ui.lemuroid;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CustomScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LemuroidFuncVerticalActivity_ViewBinding implements Unbinder {
    private LemuroidFuncVerticalActivity target;

    @UiThread
    public LemuroidFuncVerticalActivity_ViewBinding(LemuroidFuncVerticalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LemuroidFuncVerticalActivity_ViewBinding(LemuroidFuncVerticalActivity target, View source) {
        this.target = target;

        // viewBottom and container are bound untyped because their fields are declared as plain
        // View.
        target.viewBottom = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom'");
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", CustomScrollViewPager.class);
        // container uses the com.melrevan.base.R id, matching its @BindView, while the other ids come
        // from com.gelaiyun.cloud.R.
        target.container = Utils.findRequiredView(source, com.melrevan.base.R.id.container, "field 'container'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LemuroidFuncVerticalActivity target = this.target;
        // A second unbind throws because the target was set to null by the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewBottom = null;
        target.indicator = null;
        target.mViewPager = null;
        target.container = null;
    }
}
