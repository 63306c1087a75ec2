/*
 * Fills the select marker, tab text and container layout of a CategoryTabViewDelegate row, and
 * clears all three in unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class CategoryTabViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a repeated unbind throws.
   */
  private CategoryTabViewDelegate.ViewHolder target;

  @UiThread
  public CategoryTabViewDelegate$ViewHolder_ViewBinding(CategoryTabViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a mismatched class throws IllegalStateException naming the field. The layout
    // must therefore keep these ids with these view types.
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTabViewDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvTab = null;
    target.llLayout = null;
  }
}
