/*
 * Binds the views of a PlatformCoinChargeDelegate.ViewHolder, and ButterKnife.bind in the holder's
 * constructor leads here. The constructor looks up each child of the row view by id and stores it
 * in the matching holder field. unbind clears those fields again, and the kept holder reference
 * lets it succeed only once.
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

public class PlatformCoinChargeDelegate$ViewHolder_ViewBinding implements Unbinder {
  private PlatformCoinChargeDelegate.ViewHolder viewHolder;

  @UiThread
  public PlatformCoinChargeDelegate$ViewHolder_ViewBinding(PlatformCoinChargeDelegate.ViewHolder target,
      View source) {
    this.viewHolder = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class, and the quoted field name goes into that message.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    // itemContent is a plain View, so only its presence is checked, not its type.
    target.itemContent = Utils.findRequiredView(source, R.id.item_content, "field 'itemContent'");
  }

  @CallSuper
  @Override
  public void unbind() {
    PlatformCoinChargeDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields, so a second unbind fails the null check and
    // throws.
    this.viewHolder = null;

    viewHolder.ivCover = null;
    viewHolder.tvDesc = null;
    viewHolder.tvPrice = null;
    viewHolder.tvFlag = null;
    viewHolder.itemContent = null;
  }
}
