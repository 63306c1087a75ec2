/*
 * Binds the five views of a MemberComboDelegate3 row holder from its row view and nulls them in
 * unbind. There is no previous-price field, unlike the other combo bindings.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MemberComboDelegate3$ViewHolder_ViewBinding implements Unbinder {
  private MemberComboDelegate3.ViewHolder holder;

  @UiThread
  public MemberComboDelegate3$ViewHolder_ViewBinding(MemberComboDelegate3.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Typed lookups throw with the field name if an id is missing or is not a TextView.
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_combo_title, "field 'tvTitle'", TextView.class);
    holder.tvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_combo_now_price, "field 'tvNowPrice'", TextView.class);
    holder.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_combo_flag, "field 'tvFlag'", TextView.class);
    holder.tvComboInfo = Utils.findRequiredViewAsType(source, R.id.tv_combo_info, "field 'tvComboInfo'", TextView.class);
    // The container is checked only for presence, not for type.
    holder.contentLy = Utils.findRequiredView(source, R.id.content_ly, "field 'contentLy'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberComboDelegate3.ViewHolder holder = this.holder;
    // Calling unbind after the fields were cleared throws instead of clearing again.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvNowPrice = null;
    holder.tvFlag = null;
    holder.tvComboInfo = null;
    holder.contentLy = null;
  }
}
