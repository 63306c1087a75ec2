/*
 * Connects a FindCategoryViewDelegate.ViewHolder to its row view. ButterKnife.bind, called in the
 * holder's constructor, looks this class up by the holder's class name plus the _ViewBinding
 * suffix. The constructor fills the holder's single view field, and unbind clears that field once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class FindCategoryViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private FindCategoryViewDelegate.ViewHolder holder;

  /**
   * Writes straight into the holder's package-private field. findRequiredViewAsType throws if
   * source has no view with this id or the view is not a StrokeTextView, and the description
   * string names the field in that error.
   */
  @UiThread
  public FindCategoryViewDelegate$ViewHolder_ViewBinding(FindCategoryViewDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    //noinspection ConstantConditions
    holder.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tvCategoryName'", StrokeTextView.class);
  }

  /**
   * Works only once: the first call drops the holder and nulls its view, and any later call
   * throws. Subclasses that override it must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindCategoryViewDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvCategoryName = null;
  }
}
