/*
 * Fills the five view fields of MainHomeRankDelegate.ViewHolder from a root view by id and clears
 * them on unbind. A second unbind throws.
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

public class MainHomeRankDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeRankDelegate.ViewHolder holder;

  @UiThread
  public MainHomeRankDelegate$ViewHolder_ViewBinding(MainHomeRankDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    // Each call fails with an exception if the id is absent under source or the view is not of the
    // requested type. The field name string is used only in that message.
    target.iconView = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iconView'", RoundWithWaterImageView.class);
    target.rankText = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'rankText'", TextView.class);
    target.topFlag = Utils.findRequiredViewAsType(source, R.id.tv_top_flag, "field 'topFlag'", TextView.class);
    target.tvPhrase = Utils.findRequiredViewAsType(source, R.id.tv_phrase, "field 'tvPhrase'", TextView.class);
    target.gameTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'gameTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeRankDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the stored holder before the views makes any repeat call hit the check above.
    this.holder = null;

    holder.iconView = null;
    holder.rankText = null;
    holder.topFlag = null;
    holder.tvPhrase = null;
    holder.gameTitle = null;
  }
}
