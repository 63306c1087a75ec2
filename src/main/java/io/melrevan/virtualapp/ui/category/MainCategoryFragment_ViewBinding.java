/*
 * Connects MainCategoryFragment's fields to the views under a given root. Taps on eight views
 * (hot, new, and the text and icon pairs for all categories, hot categories and game size) go to
 * the fragment's onViewClicked, each through a debounced listener. The three recycler views, the
 * loading view, the refresh layout and the three containers get only a field reference. The
 * constructor throws if any id is missing or of the wrong type. unbind nulls all sixteen fields,
 * detaches the eight listeners and may run only once.
 */
package io.melrevan.virtualapp.ui.category;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class MainCategoryFragment_ViewBinding implements Unbinder {
  private MainCategoryFragment target;

  /**
   * One reference per clickable view, held only so unbind can remove its listener.
   */
  private View tvHotView;
  private View tvNewView;
  private View tvAllCategoryView;
  private View ivAllCategoryView;
  private View tvHotCategoryView;
  private View ivHotCategoryView;
  private View tvGameSizeView;
  private View ivGameSizeView;

  /**
   * Annotated to run on the UI thread, since it touches views and sets listeners.
   */
  @UiThread
  public MainCategoryFragment_ViewBinding(final MainCategoryFragment target, View source) {
    this.target = target;

    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    View view;
    // findRequiredView throws with the quoted field and method names in its message when the id is
    // absent, and castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.tv_hot, "field 'tvHot' and method 'onViewClicked'");
    target.tvHot = Utils.castView(view, R.id.tv_hot, "field 'tvHot'", TextView.class);
    tvHotView = view;
    // All eight listeners call the same onViewClicked, which tells taps apart by view id; the
    // debouncing listener drops a tap that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only get field references; the fragment drives them itself.
    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", RecyclerView.class);
    target.mDefaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mDefaultLoadingView'", DefaultLoadingView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all_category, "field 'tvAllCategory' and method 'onViewClicked'");
    target.tvAllCategory = Utils.castView(view, R.id.tv_all_category, "field 'tvAllCategory'", TextView.class);
    tvAllCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_category, "field 'ivAllCategory' and method 'onViewClicked'");
    target.ivAllCategory = Utils.castView(view, R.id.iv_all_category, "field 'ivAllCategory'", ImageView.class);
    ivAllCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_category, "field 'tvHotCategory' and method 'onViewClicked'");
    target.tvHotCategory = Utils.castView(view, R.id.tv_hot_category, "field 'tvHotCategory'", TextView.class);
    tvHotCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_category, "field 'ivHotCategory' and method 'onViewClicked'");
    target.ivHotCategory = Utils.castView(view, R.id.iv_hot_category, "field 'ivHotCategory'", ImageView.class);
    ivHotCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_size, "field 'tvGameSize' and method 'onViewClicked'");
    target.tvGameSize = Utils.castView(view, R.id.tv_game_size, "field 'tvGameSize'", TextView.class);
    tvGameSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_game_size, "field 'ivGameSize' and method 'onViewClicked'");
    target.ivGameSize = Utils.castView(view, R.id.iv_game_size, "field 'ivGameSize'", ImageView.class);
    ivGameSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
    target.clTabContainer = Utils.findRequiredViewAsType(source, R.id.cl_tab_container, "field 'clTabContainer'", ConstraintLayout.class);
    target.tabContentContainer = Utils.findRequiredViewAsType(source, R.id.tab_content_container, "field 'tabContentContainer'", FrameLayout.class);
    // The layout id all_category_container maps to the field allTabContentContainer, so search by
    // id when editing the layout.
    target.allTabContentContainer = Utils.findRequiredViewAsType(source, R.id.all_category_container, "field 'allTabContentContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCategoryFragment target = this.target;
    // Only the first call gets past this check; later calls throw.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields leaves the fragment holding no views after unbinding.
    target.rvCategory = null;
    target.tvHot = null;
    target.tvNew = null;
    target.rvGame = null;
    target.mDefaultLoadingView = null;
    target.mSmartRefreshLayout = null;
    target.tvAllCategory = null;
    target.ivAllCategory = null;
    target.tvHotCategory = null;
    target.ivHotCategory = null;
    target.tvGameSize = null;
    target.ivGameSize = null;
    target.rvTab = null;
    target.clTabContainer = null;
    target.tabContentContainer = null;
    target.allTabContentContainer = null;

    // Removing the listeners drops the views' references back to the fragment.
    tvHotView.setOnClickListener(null);
    tvHotView = null;
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvAllCategoryView.setOnClickListener(null);
    tvAllCategoryView = null;
    ivAllCategoryView.setOnClickListener(null);
    ivAllCategoryView = null;
    tvHotCategoryView.setOnClickListener(null);
    tvHotCategoryView = null;
    ivHotCategoryView.setOnClickListener(null);
    ivHotCategoryView = null;
    tvGameSizeView.setOnClickListener(null);
    tvGameSizeView = null;
    ivGameSizeView.setOnClickListener(null);
    ivGameSizeView = null;
  }
}
