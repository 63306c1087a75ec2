/*
 * Finds the single tab label of a feedback-type row and stores it on its ViewHolder. unbind clears
 * that field and drops the holder, so a second unbind throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameCloseFeedbackDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameCloseFeedbackDelegate.ViewHolder boundViewHolder;

  @UiThread
  public GameCloseFeedbackDelegate$ViewHolder_ViewBinding(GameCloseFeedbackDelegate.ViewHolder target,
      View source) {
    this.boundViewHolder = target;

    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameCloseFeedbackDelegate.ViewHolder holder = this.boundViewHolder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference before clearing the field makes a repeated unbind fail fast instead of
    // passing silently.
    this.boundViewHolder = null;

    holder.tvTab = null;
  }
}
