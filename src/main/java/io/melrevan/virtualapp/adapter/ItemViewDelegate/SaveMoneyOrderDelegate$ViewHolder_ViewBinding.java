/*
 * Binds the six views of a save-money order row into the holder's fields by resource id, and
 * unbind() clears them again. Each lookup throws if the id is missing from the row or the view has
 * another type, and the message quotes the field name. The name must be a StrokeTextView and the
 * money a DrawableTextView at their ids, or construction fails. unbind() succeeds once; a second
 * call throws because target is already null.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.view.StrokeTextView;

public class SaveMoneyOrderDelegate$ViewHolder_ViewBinding implements Unbinder {
  private SaveMoneyOrderDelegate.ViewHolder target;

  @UiThread
  public SaveMoneyOrderDelegate$ViewHolder_ViewBinding(SaveMoneyOrderDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    // The field tvOrderVode is bound to the view with id tv_order_code.
    target.tvOrderVode = Utils.findRequiredViewAsType(source, R.id.tv_order_code, "field 'tvOrderVode'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target before clearing the views is what makes a repeated unbind() throw.
    SaveMoneyOrderDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvTime = null;
    target.tvCopy = null;
    target.tvOrderVode = null;
    target.tvState = null;
    target.tvMoney = null;
  }
}
