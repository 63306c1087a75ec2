/*
 * Holds the view lookups for one LemuroidFuncDelegate row holder: the constructor fills its icon
 * and name fields from the row view, and unbind() clears them again.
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

public class LemuroidFuncDelegate$ViewHolder_ViewBinding implements Unbinder {
  private LemuroidFuncDelegate.ViewHolder target;

  @UiThread
  public LemuroidFuncDelegate$ViewHolder_ViewBinding(LemuroidFuncDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view is not of
    // the given class, and the quoted field name appears in that error message.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LemuroidFuncDelegate.ViewHolder target = this.target;
    // A binding can be cleared only once, so a second unbind() call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
