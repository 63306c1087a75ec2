/*
 * Wires a SingleFuncItemViewDelegate.ViewHolder to its layout: the constructor finds the icon and
 * name views in the source view by id, casts them and stores them in the holder's fields, and
 * unbind clears those fields. The binding keeps the holder until unbind, which may run once.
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

public class SingleFuncItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private SingleFuncItemViewDelegate.ViewHolder target;

  @UiThread
  public SingleFuncItemViewDelegate$ViewHolder_ViewBinding(SingleFuncItemViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleFuncItemViewDelegate.ViewHolder target = this.target;
    // The target is nulled just below, so a second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
