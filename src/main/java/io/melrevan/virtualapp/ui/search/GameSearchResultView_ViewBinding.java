/*
 * Butter Knife binder that assigns the indicator, pager and divider of GameSearchResultView from
 * the inflated source and clears them on unbind. findRequiredView throws if an id is missing,
 * naming the field. The selectPage null check in GameSearchResultView covers a tap after this
 * unbind has cleared mViewPager.
 */
package io.melrevan.virtualapp.ui.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameSearchResultView_ViewBinding implements Unbinder {
    private GameSearchResultView target;

    @UiThread
    public GameSearchResultView_ViewBinding(GameSearchResultView target,
                                            View source) {
        this.target = target;

        target.mIndicator = Utils.findRequiredViewAsType(source,
                R.id.indicator,
                "field 'mIndicator'",
                MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source,
                R.id.viewPager,
                "field 'mViewPager'",
                ViewPager.class);
        target.mDividerView = Utils.findRequiredView(source,
                R.id.view_divider,
                "field 'mDividerView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        GameSearchResultView target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of clearing the
        // fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIndicator = null;
        target.mViewPager = null;
        target.mDividerView = null;
    }
}
