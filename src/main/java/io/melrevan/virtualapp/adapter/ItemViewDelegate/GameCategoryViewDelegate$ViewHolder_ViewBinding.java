/*
 * Binds and unbinds the two views of a category grid cell's ViewHolder. The constructor finds the
 * name text and background image in the cell view and stores them on the holder, and unbind clears
 * them again. Each instance serves one holder and can be unbound once.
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

public class GameCategoryViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameCategoryViewDelegate.ViewHolder boundViewHolder;

  @UiThread
  public GameCategoryViewDelegate$ViewHolder_ViewBinding(GameCategoryViewDelegate.ViewHolder target,
      View source) {
    this.boundViewHolder = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCategoryViewDelegate.ViewHolder holder = this.boundViewHolder;
    if (holder == null) {
      // This is reached on a second unbind, because the first call nulls the stored holder before
      // it clears the fields.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.boundViewHolder = null;

    holder.tvName = null;
    holder.ivBg = null;
  }
}
