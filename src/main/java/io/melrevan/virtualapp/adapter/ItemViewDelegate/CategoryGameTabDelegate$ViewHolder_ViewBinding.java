/*
 * Fills the tab-name TextView and close ImageView of a CategoryGameTabDelegate row from the bound
 * view, and nulls both in unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class CategoryGameTabDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; its null state is what blocks a second call.
   */
  private CategoryGameTabDelegate.ViewHolder target;

  @UiThread
  public CategoryGameTabDelegate$ViewHolder_ViewBinding(CategoryGameTabDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException naming the field when the id is missing or the
    // view has another type.
    target.tvTabName = Utils.findRequiredViewAsType(source, R.id.tv_tab_name, "field 'tvTabName'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGameTabDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabName = null;
    target.ivClose = null;
  }
}
