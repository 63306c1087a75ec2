/*
 * Connects a MainHomeListFragment to the views of an inflated layout and later disconnects it,
 * following the ButterKnife Unbinder pattern. The constructor looks up each required view in
 * source by id, casts it to the field's type and stores it on the target. The search bar and the
 * game icon also get debounced click listeners, and both listeners call target.onViewClicked with
 * the clicked view. unbind must be called once; after it, the target's view fields are null and
 * both listeners are removed.
 */
package io.melrevan.virtualapp.ui.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.HomeActiveFloatView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainHomeListFragment_ViewBinding implements Unbinder {
  private MainHomeListFragment target;

  /**
   * Kept only so unbind can remove the click listener from the search-bar view; viewSearchGameIcon
   * serves the same purpose for the game icon.
   */
  private View viewSearchTop;

  private View viewSearchGameIcon;

  @UiThread
  public MainHomeListFragment_ViewBinding(final MainHomeListFragment target, View source) {
    this.target = target;

    View view;
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mHomeActiveFloatView = Utils.findRequiredViewAsType(source, R.id.home_active_float_view, "field 'mHomeActiveFloatView'", HomeActiveFloatView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // findRequiredView fails with the quoted description if the id is missing from source, so a
    // layout without this view cannot be bound.
    view = Utils.findRequiredView(source, R.id.view_search_top, "field 'mViewSearchTop' and method 'onViewClicked'");
    target.mViewSearchTop = Utils.castView(view, R.id.view_search_top, "field 'mViewSearchTop'", ViewGroup.class);
    viewSearchTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.clHomeTitle = Utils.findRequiredViewAsType(source, R.id.cl_home_title, "field 'clHomeTitle'", ViewGroup.class);
    target.clHomeSearch = Utils.findRequiredViewAsType(source, R.id.cl_search, "field 'clHomeSearch'", ViewGroup.class);
    // The coordinator id comes from the base module's R class, not the app's, so the inflated
    // layout must contain a view with that id.
    target.container = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.coordinator, "field 'container'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.iv_search_game_icon, "field 'ivSearchGameIcon' and method 'onViewClicked'");
    target.ivSearchGameIcon = Utils.castView(view, R.id.iv_search_game_icon, "field 'ivSearchGameIcon'", ImageView.class);
    viewSearchGameIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSearchHintText = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mSearchHintText'", TextView.class);
    target.ivSearchIcon = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearchIcon'", ImageView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mHomeActiveFloatView = null;
    target.mViewPager = null;
    target.mViewSearchTop = null;
    target.clHomeTitle = null;
    target.clHomeSearch = null;
    target.container = null;
    target.ivSearchGameIcon = null;
    target.mSearchHintText = null;
    target.ivSearchIcon = null;
    target.mLoadingView = null;

    // Detaching the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer reference it.
    viewSearchTop.setOnClickListener(null);
    viewSearchTop = null;
    viewSearchGameIcon.setOnClickListener(null);
    viewSearchGameIcon = null;
  }
}
