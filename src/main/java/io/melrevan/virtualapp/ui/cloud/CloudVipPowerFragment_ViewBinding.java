/*
 * Finds the five views of CloudVipPowerFragment under the given fragment root view and assigns
 * them to its fields; unbind sets them back to null. A missing view, or one of another type, fails
 * at bind time with the field name in the message.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class CloudVipPowerFragment_ViewBinding implements Unbinder {
  private CloudVipPowerFragment target;

  @UiThread
  public CloudVipPowerFragment_ViewBinding(CloudVipPowerFragment target, View source) {
    // target is stored before the lookups; if a lookup throws, fields assigned before it stay set.
    this.target = target;

    target.tvVipContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_vip_content_title, "field 'tvVipContentTitle'", TextView.class);
    target.tvVipIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_vip_introduce, "field 'tvVipIntroduce'", TextView.class);
    target.tvVipContent = Utils.findRequiredViewAsType(source, R.id.tv_vip_content, "field 'tvVipContent'", TextView.class);
    target.ivVipPrice = Utils.findRequiredViewAsType(source, R.id.iv_vip_price, "field 'ivVipPrice'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudVipPowerFragment target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVipContentTitle = null;
    target.tvVipIntroduce = null;
    target.tvVipContent = null;
    target.ivVipPrice = null;
    target.ivIcon = null;
  }
}
