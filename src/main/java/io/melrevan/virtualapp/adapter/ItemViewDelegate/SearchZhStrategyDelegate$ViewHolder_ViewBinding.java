/*
 * Binds the cover, play-icon and title fields of SearchZhStrategyDelegate.ViewHolder by id and
 * clears them again on unbind. Each lookup throws if a view is missing or of the wrong type. A
 * second unbind throws because the target is already null.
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

public class SearchZhStrategyDelegate$ViewHolder_ViewBinding implements Unbinder {
  private SearchZhStrategyDelegate.ViewHolder target;

  @UiThread
  public SearchZhStrategyDelegate$ViewHolder_ViewBinding(SearchZhStrategyDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchZhStrategyDelegate.ViewHolder target = this.target;
    // target is null only after an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.ivPlayIcon = null;
    target.tvTitle = null;
  }
}
