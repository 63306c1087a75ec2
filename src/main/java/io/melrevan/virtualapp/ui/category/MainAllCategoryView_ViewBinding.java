/*
 * Connects MainAllCategoryView's annotated fields to views found under a given root, and routes
 * reset and confirm taps to its onViewClicked through debounced click listeners. The constructor
 * throws if any required id is missing or has the wrong type. unbind clears the five fields and
 * the two listeners and may run only once; a second call throws IllegalStateException.
 */
package io.melrevan.virtualapp.ui.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainAllCategoryView_ViewBinding implements Unbinder {
  private MainAllCategoryView target;

  /**
   * Kept only so unbind can detach their click listeners after the target's fields are nulled.
   */
  private View tvResetView;
  private View tvConfirmView;

  @UiThread
  public MainAllCategoryView_ViewBinding(final MainAllCategoryView target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The container id comes from the base module's R, not the app's.
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'mConstraintLayout'", ConstraintLayout.class);
    target.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainAllCategoryView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes a repeated unbind fail fast instead of running twice.
    this.target = null;

    target.rvContent = null;
    target.tvReset = null;
    target.tvConfirm = null;
    target.mConstraintLayout = null;
    target.spaceView = null;

    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
