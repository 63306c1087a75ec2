/*
 * Wires a MainCategoryMenuFragment's view fields to views found under its root layout and sends
 * taps on the game and search icons to the fragment's onViewClicked(View). The constructor fills
 * the fields and keeps both clickable views in fields of its own so that unbind can detach their
 * listeners. unbind may run only once; a second call throws IllegalStateException.
 */
package io.melrevan.virtualapp.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainCategoryMenuFragment_ViewBinding implements Unbinder {
    private MainCategoryMenuFragment target;

    /**
     * Held only so unbind can clear the listener, because the search icon has no matching fragment
     * field.
     */
    private View viewIvGame;
    private View viewIvSearch;

    @UiThread
    public MainCategoryMenuFragment_ViewBinding(final MainCategoryMenuFragment target, View source) {
        this.target = target;

        View view;
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        // One lookup serves both the field and the click listener, so the failure message names
        // both.
        view = Utils.findRequiredView(source, R.id.iv_game, "field 'ivGame' and method 'onViewClicked'");
        target.ivGame = Utils.castView(view, R.id.iv_game, "field 'ivGame'", ImageView.class);
        viewIvGame = view;
        // ButterKnife's debouncing listener collapses rapid repeat taps before forwarding to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The search icon is looked up only for its listener; nothing on the fragment is assigned.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        viewIvSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainCategoryMenuFragment target = this.target;
        // target is cleared first, so a repeated unbind fails here instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.ivGame = null;
        target.title = null;
        target.mViewPager = null;

        // Detaching the listeners drops the views' references to the fragment held by the
        // anonymous listeners.
        viewIvGame.setOnClickListener(null);
        viewIvGame = null;
        viewIvSearch.setOnClickListener(null);
        viewIvSearch = null;
    }
}
