/*
 * Binds the ViewHolder's ivIcon and tvGameName fields to the views with ids iv_icon and
 * tv_game_name in the card layout, and nulls both on unbind.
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

public class MainCommonHorizonDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainCommonHorizonDelegate.ViewHolder holder;

  @UiThread
  public MainCommonHorizonDelegate$ViewHolder_ViewBinding(MainCommonHorizonDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws if the id is missing or the view has another type, so both views must
    // exist in the layout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCommonHorizonDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the holder reference first makes a second unbind fail at the check above.
    this.holder = null;

    holder.ivIcon = null;
    holder.tvGameName = null;
  }
}
