/*
 * Connects a CloudVipPowerDelegate.ViewHolder to its row. The constructor finds the icon, name and
 * description views in the given root and writes them into the holder's fields, and unbind()
 * clears all three. A lookup fails at construction if an id is missing from the layout or belongs
 * to a view of another type.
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

import io.melrevan.virtualapp.view.StrokeTextView;

public class CloudVipPowerDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CloudVipPowerDelegate.ViewHolder viewHolder;

  @UiThread
  public CloudVipPowerDelegate$ViewHolder_ViewBinding(CloudVipPowerDelegate.ViewHolder target,
      View source) {
    this.viewHolder = target;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudVipPowerDelegate.ViewHolder viewHolder = this.viewHolder;
    // A repeated unbind() reaches this branch, since the first call set the stored holder to null.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.viewHolder = null;
      viewHolder.ivIcon = null;
      viewHolder.tvName = null;
      viewHolder.tvDes = null;
    }
  }
}
