/*
 * Binds the icon, name and date views of a MainCloudHorizonDelegate card to the holder's fields by
 * resource id, and nulls all three on unbind. The holder reference is cleared before the fields,
 * so calling unbind again throws rather than repeating the work.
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

public class MainCloudHorizonDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainCloudHorizonDelegate.ViewHolder viewHolder;

  @UiThread
  public MainCloudHorizonDelegate$ViewHolder_ViewBinding(MainCloudHorizonDelegate.ViewHolder target, View source) {
    viewHolder = target;
    // Each lookup throws if its id is missing from the card layout or has a different view type,
    // so a layout change without a matching field change fails here.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCloudHorizonDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      // A null reference here means bindings were already cleared.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.ivIcon = null;
    viewHolder.tvGameName = null;
    viewHolder.tvDate = null;
  }
}
