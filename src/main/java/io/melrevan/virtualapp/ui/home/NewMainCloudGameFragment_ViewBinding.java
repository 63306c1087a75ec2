/*
 * Binds NewMainCloudGameFragment's container, list, loading view, refresh layout and search bar to
 * its fields, and sends taps on the sign-in area and the top search view to onViewClick. Each
 * lookup requires the view to be present in the layout. unbind nulls every bound field, removes
 * both click listeners and refuses a second call. It is marked CallSuper, so a subclass that
 * overrides it must call it.
 */
package io.melrevan.virtualapp.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melrevan.base.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class NewMainCloudGameFragment_ViewBinding implements Unbinder {
  private NewMainCloudGameFragment target;

  /**
   * signInView and searchTopView are held only so unbind can remove their click listeners after
   * the fragment's fields are cleared.
   */
  private View signInView;

  private View searchTopView;

  @UiThread
  public NewMainCloudGameFragment_ViewBinding(final NewMainCloudGameFragment target,
      View source) {
    this.target = target;

    View view;
    // The container id comes from the imported com.melrevan.base.R. Every other id here is from
    // com.gelaiyun.cloud.R, so the two must not be swapped when editing layouts.
    target.mContainerView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainerView'", ViewGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.loading_view, "field 'mLoadingView'", DefaultLoadingView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mSearchLayout = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.cl_search, "field 'mSearchLayout'", ConstraintLayout.class);
    // The sign-in view is stored as a plain View in mSingInLy without a type cast, and its taps
    // share onViewClick with the search view.
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.sing_in_ly, "field 'mSingInLy' and method 'onViewClick'");
    target.mSingInLy = view;
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          // onViewClick gets the tapped view, so it has to tell the two sources apart by id.
          target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.view_search_top, "field 'mViewSearchTop' and method 'onViewClick'");
    target.mViewSearchTop = view;
    searchTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainCloudGameFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContainerView = null;
    target.recyclerView = null;
    target.mLoadingView = null;
    target.mRefreshLayout = null;
    target.mSearchLayout = null;
    target.mSingInLy = null;
    target.mViewSearchTop = null;

    signInView.setOnClickListener(null);
    signInView = null;
    searchTopView.setOnClickListener(null);
    searchTopView = null;
  }
}
