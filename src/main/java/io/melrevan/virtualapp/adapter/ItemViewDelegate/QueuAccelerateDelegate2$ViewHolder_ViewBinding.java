/*
 * Attaches the title, description and price text views of a QueuAccelerateDelegate2.ViewHolder's
 * row to its fields, and clears them on unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class QueuAccelerateDelegate2$ViewHolder_ViewBinding implements Unbinder {
  private QueuAccelerateDelegate2.ViewHolder holder;

  @UiThread
  public QueuAccelerateDelegate2$ViewHolder_ViewBinding(QueuAccelerateDelegate2.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup fails with an exception if the id is missing or the view is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueuAccelerateDelegate2.ViewHolder target = this.holder;
    // The holder is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.tvPrice = null;
  }
}
