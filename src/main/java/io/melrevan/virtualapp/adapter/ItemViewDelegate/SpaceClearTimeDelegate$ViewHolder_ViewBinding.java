/*
 * Wires a SpaceClearTimeDelegate.ViewHolder to its layout: it finds the time label and the
 * selection image by id, casts them into the holder, and clears both fields on unbind. Unbind
 * nulls the target first, so calling it twice throws IllegalStateException.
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

public class SpaceClearTimeDelegate$ViewHolder_ViewBinding implements Unbinder {
  private SpaceClearTimeDelegate.ViewHolder target;

  @UiThread
  public SpaceClearTimeDelegate$ViewHolder_ViewBinding(SpaceClearTimeDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // If an id is missing or its view has another type, the lookup throws and names the field in
    // the message.
    target.checkboxTimeSelect = Utils.findRequiredViewAsType(source, R.id.checkbox_time_select, "field 'checkboxTimeSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceClearTimeDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.checkboxTimeSelect = null;
  }
}
