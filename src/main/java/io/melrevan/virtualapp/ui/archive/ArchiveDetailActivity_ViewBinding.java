/*
 * Wires ArchiveDetailActivity's view fields to views found by id, and clears them again later. The
 * constructors look up each field in the given root view and fail at once if a required view is
 * missing or has the wrong type. unbind nulls every field and may run only once.
 */
package io.melrevan.virtualapp.ui.archive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ArchiveDetailActivity_ViewBinding implements Unbinder {
    /**
     * The Activity.
     */
    private ArchiveDetailActivity activity;

    /**
     * Uses the window's decor view as the root, so the content view must be set before binding.
     */
    @UiThread
    public ArchiveDetailActivity_ViewBinding(ArchiveDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }


    /**
     * The description strings name the field in the error that is thrown when a lookup fails.
     */
    @UiThread
    public ArchiveDetailActivity_ViewBinding(ArchiveDetailActivity target, View source) {
        this.activity = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarTransparentView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
        target.ivNarrow = Utils.findRequiredViewAsType(source, R.id.iv_narrow, "field 'ivNarrow'", ImageView.class);
        target.ivWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_waterMark, "field 'ivWaterMark'", ImageView.class);
        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.gameInfoView = Utils.findRequiredView(source, R.id.view_top_card, "field 'gameInfoView'");
        target.gameInfoDividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'gameInfoDividerView'");
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'llTab'", LinearLayout.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        // The reference is cleared before the fields are nulled, so a second unbind throws instead
        // of silently succeeding.
        ArchiveDetailActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.activity = null;

        // After this, the activity's view fields are null, so code that runs later, such as
        // selectTab, has to check them before use.
        target.titleBar = null;
        target.ivIcon = null;
        target.tvName = null;
        target.ivNarrow = null;
        target.ivWaterMark = null;
        target.mIndicator = null;
        target.mViewPager = null;
        target.gameInfoView = null;
        target.gameInfoDividerView = null;
        target.loadingView = null;
        target.llTab = null;
    }
}
