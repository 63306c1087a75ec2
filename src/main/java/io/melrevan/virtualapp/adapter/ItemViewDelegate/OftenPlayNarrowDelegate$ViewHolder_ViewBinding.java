/*
 * Binds the single image view of the narrow often-played row into its holder and clears it on
 * `unbind`. The lookup throws `IllegalStateException` if the layout lacks the id or holds a view
 * that is not an `ImageView`, and a second `unbind` throws as well.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class OftenPlayNarrowDelegate$ViewHolder_ViewBinding implements Unbinder {
  private OftenPlayNarrowDelegate.ViewHolder holder;

  @UiThread
  public OftenPlayNarrowDelegate$ViewHolder_ViewBinding(OftenPlayNarrowDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    target.ivMyGameList = Utils.findRequiredViewAsType(source, R.id.iv_my_game_list, "field 'ivMyGameList'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OftenPlayNarrowDelegate.ViewHolder target = holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.ivMyGameList = null;
  }
}
