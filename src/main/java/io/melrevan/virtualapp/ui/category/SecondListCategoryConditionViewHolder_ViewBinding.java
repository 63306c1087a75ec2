/*
 * Connects the size filter view holder to its layout. The constructor looks up each required view
 * by id and assigns it to the holder's field. For the six size options and the empty view, it
 * installs a debouncing click listener that forwards to onViewClicked. Those clicked views are
 * also kept in this object's own fields, so unbind can detach their listeners. unbind clears the
 * holder's fields and those listeners and may run only once.
 */
package io.melrevan.virtualapp.ui.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class SecondListCategoryConditionViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private SecondListCategoryConditionViewHolder target;

  /**
   * Kept only so unbind can remove the listener installed on this view; each view field below
   * serves the same role.
   */
  private View allSizeView;

  private View less100View;

  private View less300View;

  private View less500View;

  private View less1gView;

  private View more1gView;

  private View emptyView;

  @UiThread
  public SecondListCategoryConditionViewHolder_ViewBinding(final SecondListCategoryConditionViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the text names the field and
    // method for that failure message.
    view = Utils.findRequiredView(source, R.id.tv_all_size, "field 'tvAllSize' and method 'onViewClicked'");
    target.tvAllSize = Utils.castView(view, R.id.tv_all_size, "field 'tvAllSize'", TextView.class);
    allSizeView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, which hands the
    // clicked view to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_less_100, "field 'tvLess100' and method 'onViewClicked'");
    target.tvLess100 = Utils.castView(view, R.id.tv_less_100, "field 'tvLess100'", TextView.class);
    less100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_less_300, "field 'tvLess300' and method 'onViewClicked'");
    target.tvLess300 = Utils.castView(view, R.id.tv_less_300, "field 'tvLess300'", TextView.class);
    less300View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_less_500, "field 'tvLess500' and method 'onViewClicked'");
    target.tvLess500 = Utils.castView(view, R.id.tv_less_500, "field 'tvLess500'", TextView.class);
    less500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_less_1g, "field 'tvLess1G' and method 'onViewClicked'");
    target.tvLess1G = Utils.castView(view, R.id.tv_less_1g, "field 'tvLess1G'", TextView.class);
    less1gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_1g, "field 'tvMore1G' and method 'onViewClicked'");
    target.tvMore1G = Utils.castView(view, R.id.tv_more_1g, "field 'tvMore1G'", TextView.class);
    more1gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The size container is only assigned as a field and gets no click listener.
    target.clGameSize = Utils.findRequiredViewAsType(source, R.id.cl_game_size, "field 'clGameSize'", ConstraintLayout.class);
    // The empty view is kept as a plain View, so it is not cast the way the text options are.
    view = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty' and method 'onViewClicked'");
    target.viewEmpty = view;
    emptyView = view;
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
    SecondListCategoryConditionViewHolder target = this.target;
    // A second unbind call throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllSize = null;
    target.tvLess100 = null;
    target.tvLess300 = null;
    target.tvLess500 = null;
    target.tvLess1G = null;
    target.tvMore1G = null;
    target.clGameSize = null;
    target.viewEmpty = null;

    // Removing the listeners stops the views from holding the holder through these anonymous
    // classes, which capture target.
    allSizeView.setOnClickListener(null);
    allSizeView = null;
    less100View.setOnClickListener(null);
    less100View = null;
    less300View.setOnClickListener(null);
    less300View = null;
    less500View.setOnClickListener(null);
    less500View = null;
    less1gView.setOnClickListener(null);
    less1gView = null;
    more1gView.setOnClickListener(null);
    more1gView = null;
    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
