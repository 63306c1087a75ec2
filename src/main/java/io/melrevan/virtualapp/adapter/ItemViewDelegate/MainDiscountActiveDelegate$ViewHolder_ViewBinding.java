/*
 * Binds five fields of a discount-activity ViewHolder to views in its layout: the title, the
 * description, a plain View for view_circle, the cover image and the game name. unbind nulls all
 * five.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;

public class MainDiscountActiveDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainDiscountActiveDelegate.ViewHolder holder;

  @UiThread
  public MainDiscountActiveDelegate$ViewHolder_ViewBinding(MainDiscountActiveDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // viewCircle is looked up as a plain View, so no type check is done on it.
    target.viewCircle = Utils.findRequiredView(source, R.id.view_circle, "field 'viewCircle'");
    // The cover field is bound to id video_view and must be a RoundWithWaterImageView, or the
    // lookup throws.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDiscountActiveDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the holder first makes a second unbind throw at the check above.
    this.holder = null;

    holder.tvTitle = null;
    holder.tvDes = null;
    holder.viewCircle = null;
    holder.ivCover = null;
    holder.tvGameName = null;
  }
}
