/*
 * Binds the six views of a MemberComboDelegate2 row holder from its row view and nulls them in
 * unbind. The ids are the same as for MemberComboDelegate, so both layouts must contain all of
 * them.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MemberComboDelegate2$ViewHolder_ViewBinding implements Unbinder {
  private MemberComboDelegate2.ViewHolder holder;

  @UiThread
  public MemberComboDelegate2$ViewHolder_ViewBinding(MemberComboDelegate2.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each typed lookup throws, naming the field, when the id is missing or the view is not a
    // TextView, so a mismatched layout fails at holder creation.
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_combo_title, "field 'tvTitle'", TextView.class);
    holder.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_now_price, "field 'tvNowPrice'", TextView.class);
    holder.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_combo_flag, "field 'tvFlag'", TextView.class);
    holder.tvPreviousPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_previous_price, "field 'tvPreviousPrice'", TextView.class);
    holder.tvComboInfo = Utils.findRequiredViewAsType(source, R.id.tv_combo_info, "field 'tvComboInfo'", TextView.class);
    // The container is looked up untyped, so only its presence is required.
    holder.contentLy = Utils.findRequiredView(source, R.id.content_ly, "field 'contentLy'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberComboDelegate2.ViewHolder holder = this.holder;
    // A second unbind throws, because the first one already set the stored holder to null.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvNowPrice = null;
    holder.tvFlag = null;
    holder.tvPreviousPrice = null;
    holder.tvComboInfo = null;
    holder.contentLy = null;
  }
}
