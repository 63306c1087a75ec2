/*
 * Connects a MainLemuroidGoldAreaRvDelegate.ViewHolder to its layout by looking up the pager, the
 * page indicator container and the top tip layout by resource id. unbind() sets those three fields
 * and its own target to null.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainLemuroidGoldAreaRvDelegate$ViewHolder_ViewBinding implements Unbinder {
    private MainLemuroidGoldAreaRvDelegate.ViewHolder target;

    @UiThread
    public MainLemuroidGoldAreaRvDelegate$ViewHolder_ViewBinding(MainLemuroidGoldAreaRvDelegate.ViewHolder target,
                                                                 View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing under source or the view
        // is not the given class, so the layout must contain all three.
        target.homeModeTabViewpager = Utils.findRequiredViewAsType(source, R.id.home_mode_tab_viewpager, "field 'homeModeTabViewpager'", ViewPager.class);
        target.modContainer = Utils.findRequiredViewAsType(source, R.id.mod_container, "field 'modContainer'", LinearLayout.class);
        target.headerHomeLinearTopTip = Utils.findRequiredViewAsType(source, R.id.header_home_linear_top_tip, "field 'headerHomeLinearTopTip'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainLemuroidGoldAreaRvDelegate.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind() throw above.
        this.target = null;

        target.homeModeTabViewpager = null;
        target.modContainer = null;
        target.headerHomeLinearTopTip = null;
    }
}
