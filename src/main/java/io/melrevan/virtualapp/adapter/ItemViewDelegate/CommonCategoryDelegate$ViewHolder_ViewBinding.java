/*
 * Binds the four view fields of CommonCategoryDelegate.ViewHolder to their widgets and clears them
 * on unbind. ButterKnife.bind, in the holder's constructor, locates this class by name and runs
 * its constructor.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class CommonCategoryDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CommonCategoryDelegate.ViewHolder holder;

  @UiThread
  public CommonCategoryDelegate$ViewHolder_ViewBinding(CommonCategoryDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each required lookup throws if the id is missing or the view has another type. A layout
    // lacking ll_tab_container_three, or any of the other ids, therefore fails when the holder is
    // created.
    holder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
    holder.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    holder.tvGamePhrase = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'tvGamePhrase'", TextView.class);
    holder.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'tabLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCategoryDelegate.ViewHolder holder = this.holder;
    // Calling unbind twice throws, since the first call nulls the reference.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivAvatar = null;
    holder.tvGameName = null;
    holder.tvGamePhrase = null;
    holder.tabLinearLayout = null;
  }
}
