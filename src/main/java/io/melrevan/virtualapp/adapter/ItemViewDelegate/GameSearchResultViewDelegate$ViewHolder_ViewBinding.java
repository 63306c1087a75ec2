/*
 * Looks up the six views of a search-result row by resource id, casts each to its field's type and
 * stores it in the given ViewHolder, and unbind later nulls the same fields. The holder reference
 * is the only state and also acts as a guard: once unbind clears it, a second unbind throws
 * instead of running again.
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
import io.melrevan.virtualapp.view.SwGameListBtn;

public class GameSearchResultViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameSearchResultViewDelegate.ViewHolder holder;

  @UiThread
  public GameSearchResultViewDelegate$ViewHolder_ViewBinding(GameSearchResultViewDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    // Each lookup throws if the id is missing from the row or names a view of another type; the
    // quoted field name is used only in that error message.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    target.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'tabLinearLayout'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'mTab'", TextView.class);
    target.tvGamePhrase = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'tvGamePhrase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameSearchResultViewDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference before the fields makes any later unbind hit the check above.
    this.holder = null;

    holder.ivAvatar = null;
    holder.tvGameName = null;
    holder.tabLinearLayout = null;
    holder.tvStart = null;
    holder.mTab = null;
    holder.tvGamePhrase = null;
  }
}
