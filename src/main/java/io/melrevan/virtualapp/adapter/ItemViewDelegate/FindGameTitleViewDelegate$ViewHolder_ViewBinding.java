/*
 * Connects a FindGameTitleViewDelegate.ViewHolder to its row view. ButterKnife.bind, called in the
 * holder's constructor, finds this class by the holder's class name plus the _ViewBinding suffix.
 * The constructor fills the title, the container and the more label. unbind clears all three once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class FindGameTitleViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private FindGameTitleViewDelegate.ViewHolder holder;

  /**
   * Each lookup throws if its id is missing from source or the view has the wrong type. The
   * container id comes from the R class of the com.melrevan.base package, not from the app's own
   * R, so the layout must use that id.
   */
  @UiThread
  public FindGameTitleViewDelegate$ViewHolder_ViewBinding(FindGameTitleViewDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    //noinspection ConstantConditions
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);

    //noinspection ConstantConditions
    holder.mViewGroup = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'mViewGroup'", ViewGroup.class);

    //noinspection ConstantConditions
    holder.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", StrokeTextView.class);
  }

  /**
   * Works only once: the holder reference is dropped before its three views are nulled, and a
   * second call throws. Subclasses that override it must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    FindGameTitleViewDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.mViewGroup = null;
    holder.tvMore = null;
  }
}
