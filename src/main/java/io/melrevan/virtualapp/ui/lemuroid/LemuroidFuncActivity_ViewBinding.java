/*
 * Connects LemuroidFuncActivity's five view fields to views in the activity or in a given root,
 * and clears them on unbind. viewTitle, viewBottom and container are looked up as plain Views,
 * while indicator and mViewPager are also checked against their declared types; a missing id fails
 * at bind time with the field named in the message.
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

public class LemuroidFuncActivity_ViewBinding implements Unbinder {
    private LemuroidFuncActivity target;

    @UiThread
    public LemuroidFuncActivity_ViewBinding(LemuroidFuncActivity target) {
        // The one-argument form searches from the window's decor view, so the ids must be in the
        // content already set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LemuroidFuncActivity_ViewBinding(LemuroidFuncActivity target, View source) {
        this.target = target;

        target.viewTitle = Utils.findRequiredView(source,
                R.id.view_title, "field 'viewTitle'");
        target.viewBottom = Utils.findRequiredView(source,
                R.id.view_bottom, "field 'viewBottom'");
        target.indicator = Utils.findRequiredViewAsType(source,
                R.id.indicator, "field 'indicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,
                R.id.viewPager, "field 'mViewPager'", CustomScrollViewPager.class);
        target.container = Utils.findRequiredView(source,
                com.melrevan.base.R.id.container, "field 'container'");
    }

    @Override
    @CallSuper
    public void unbind() {
        LemuroidFuncActivity target = this.target;
        // A second unbind throws; nulling target first makes the binding single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewTitle = null;
        target.viewBottom = null;
        target.indicator = null;
        target.mViewPager = null;
        target.container = null;
    }
}
