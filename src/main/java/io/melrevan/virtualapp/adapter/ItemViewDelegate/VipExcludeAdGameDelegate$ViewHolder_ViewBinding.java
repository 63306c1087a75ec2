/*
 * ButterKnife binding for VipExcludeAdGameDelegate.ViewHolder: it finds the rounded icon and the
 * name text in the row and clears them on unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;

public class VipExcludeAdGameDelegate$ViewHolder_ViewBinding implements Unbinder {
  private VipExcludeAdGameDelegate.ViewHolder holder;

  /**
   * Each lookup throws if its id is missing or the view's type differs, for example if iv_icon
   * became a plain ImageView in the layout.
   */
  @UiThread
  public VipExcludeAdGameDelegate$ViewHolder_ViewBinding(VipExcludeAdGameDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundWithWaterImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first unbind nulls this.holder, so unbinding a second time throws.
    VipExcludeAdGameDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivIcon = null;
    holder.tvName = null;
  }
}
