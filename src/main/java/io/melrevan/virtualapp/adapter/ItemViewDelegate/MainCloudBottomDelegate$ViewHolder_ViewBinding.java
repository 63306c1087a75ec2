/*
 * Binds the icon and name views of a MainCloudBottomDelegate row to the holder's fields by
 * resource id, and nulls them on unbind. Calling unbind a second time throws because the stored
 * holder reference is cleared first.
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

public class MainCloudBottomDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainCloudBottomDelegate.ViewHolder viewHolder;

  @UiThread
  public MainCloudBottomDelegate$ViewHolder_ViewBinding(MainCloudBottomDelegate.ViewHolder target, View source) {
    viewHolder = target;
    // Throws if R.id.iv_icon is missing or not an ImageView.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCloudBottomDelegate.ViewHolder viewHolder = this.viewHolder;
    // Null here means the bindings were already cleared by an earlier unbind.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.ivIcon = null;
    viewHolder.tvGameName = null;
  }
}
