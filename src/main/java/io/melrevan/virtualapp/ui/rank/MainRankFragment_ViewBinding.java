/*
 * Binds MainRankFragment's annotated view fields to views in its layout and wires the game icon
 * and search view to onViewClicked. The constructor must run before the fragment touches these
 * fields. unbind clears the fields and listeners, and a second unbind throws.
 */
package io.melrevan.virtualapp.ui.rank;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainRankFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the fragment's fields; it becomes null once unbound, which is how a
   * repeated unbind is detected.
   */
  private MainRankFragment target;

  /**
   * The two clickable views are kept so unbind can remove their click listeners.
   */
  private View gameView;
  private View searchView;

  @UiThread
  public MainRankFragment_ViewBinding(final MainRankFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_game, "field 'mIvGame' and method 'onViewClicked'");
    target.mIvGame = Utils.castView(view, R.id.iv_game, "field 'mIvGame'", ImageView.class);
    gameView = view;
    // The debouncing listener drops a click that follows another too closely, so a double tap
    // opens the search screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.view_search, "field 'mSearchView' and method 'onViewClicked'");
    target.mSearchView = view;
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvGame = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mSearchView = null;
    target.mLoadingView = null;

    // Listeners are detached so the views no longer call back into the fragment after unbinding.
    gameView.setOnClickListener(null);
    gameView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
