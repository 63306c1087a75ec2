/*
 * Connects a GameCategoryTabDelegate.ViewHolder to its tab view. ButterKnife.bind, called in the
 * holder's constructor, finds this class by the holder's class name plus the _ViewBinding suffix.
 * The constructor sets tvTab, and unbind clears it once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameCategoryTabDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameCategoryTabDelegate.ViewHolder holder;

  /**
   * Throws, naming tvTab, if source has no tv_tab view or that view is not a StrokeTextView.
   */
  @UiThread
  public GameCategoryTabDelegate$ViewHolder_ViewBinding(GameCategoryTabDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    //noinspection ConstantConditions
    holder.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", StrokeTextView.class);
  }

  /**
   * Works only once: a second call throws because the holder reference has already been dropped.
   * Subclasses that override it must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameCategoryTabDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTab = null;
  }
}
