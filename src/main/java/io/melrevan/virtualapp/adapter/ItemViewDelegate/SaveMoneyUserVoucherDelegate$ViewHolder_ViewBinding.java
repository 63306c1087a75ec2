/*
 * Binds the guideline, title, description and state views of a voucher row into the holder by
 * resource id, and clears them on unbind(). Each lookup throws if the id is missing or the view
 * type differs, and the message names the field. unbind() succeeds once; after that target is null
 * and a second call throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class SaveMoneyUserVoucherDelegate$ViewHolder_ViewBinding implements Unbinder {
  private SaveMoneyUserVoucherDelegate.ViewHolder target;

  @UiThread
  public SaveMoneyUserVoucherDelegate$ViewHolder_ViewBinding(
      SaveMoneyUserVoucherDelegate.ViewHolder target, View source) {
    this.target = target;

    // The guideline is looked up like any other view, so the row layout must contain a Guideline
    // at this id or construction fails.
    target.guideLine = Utils.findRequiredViewAsType(source, R.id.guide_line, "field 'guideLine'", Guideline.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMoneyUserVoucherDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideLine = null;
    target.tvTitle = null;
    target.tvDes = null;
    target.tvState = null;
  }
}
