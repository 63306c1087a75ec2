/*
 * Wires the rank row holder's six view fields to views found by id under the item's root view, and
 * clears them again on unbind. The constructor must run before any field is read. Each lookup is
 * required, so a missing id or a view of the wrong type fails when the holder is built, not later.
 * unbind may run once; after that the binding no longer refers to the holder.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainHomeRankRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeRankRvDelegate.ViewHolder viewHolder;

  @UiThread
  public MainHomeRankRvDelegate$ViewHolder_ViewBinding(MainHomeRankRvDelegate.ViewHolder target,
      View source) {
    this.viewHolder = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.home_rank_indicator, "field 'indicator'", MagicIndicator.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    // The header container id comes from the base module's resources, not the app's, and the view
    // is kept as a plain View with no cast.
    target.topTitleView = Utils.findRequiredView(source, com.melrevan.base.R.id.container, "field 'topTitleView'");
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeRankRvDelegate.ViewHolder viewHolder = this.viewHolder;
    // A second unbind finds the reference already nulled and throws.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.recyclerView = null;
    viewHolder.indicator = null;
    viewHolder.tvTitle = null;
    viewHolder.topTitleView = null;
    viewHolder.ivIcon = null;
    viewHolder.tvMore = null;
  }
}
