/*
 * Connects a CloudVipPayClosePowerDelegate.ViewHolder to its item layout. The constructor finds
 * the icon and name views in the given root and stores them in the holder, and unbind() later
 * drops those references. Each instance binds one holder and can be unbound once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class CloudVipPayClosePowerDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CloudVipPayClosePowerDelegate.ViewHolder viewHolder;

  @UiThread
  public CloudVipPayClosePowerDelegate$ViewHolder_ViewBinding(CloudVipPayClosePowerDelegate.ViewHolder target,
      View source) {
    this.viewHolder = target;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudVipPayClosePowerDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // A second unbind() reaches this branch because the first call already set the stored holder
      // to null.
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.viewHolder = null;
      viewHolder.ivIcon = null;
      viewHolder.tvName = null;
    }
  }
}
