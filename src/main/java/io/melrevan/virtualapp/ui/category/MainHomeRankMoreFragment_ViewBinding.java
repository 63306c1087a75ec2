/*
 * Fills MainHomeRankMoreFragment's pager and indicator fields from its root layout and clears them
 * on unbind. A second unbind throws IllegalStateException.
 */
package io.melrevan.virtualapp.ui.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainHomeRankMoreFragment_ViewBinding implements Unbinder {
    private MainHomeRankMoreFragment target;

    @UiThread
    public MainHomeRankMoreFragment_ViewBinding(MainHomeRankMoreFragment target, View source) {
        this.target = target;

        // Both views are required, so a layout missing either id fails here rather than in
        // initPagerAndIndicator.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainHomeRankMoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first turns any later unbind into the exception above.
        this.target = null;

        target.mViewPager = null;
        target.mIndicator = null;
    }
}
