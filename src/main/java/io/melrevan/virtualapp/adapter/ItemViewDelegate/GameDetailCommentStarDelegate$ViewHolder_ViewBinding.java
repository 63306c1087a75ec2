/*
 * Connects the two sort-order text views of a GameDetailCommentStarDelegate.ViewHolder to their
 * views when the holder is built, and nulls them once in unbind; a second unbind throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameDetailCommentStarDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameDetailCommentStarDelegate.ViewHolder target;

  @UiThread
  public GameDetailCommentStarDelegate$ViewHolder_ViewBinding(
      GameDetailCommentStarDelegate.ViewHolder target, View source) {
    this.target = target;

    // Throws when the layout lacks either id or the view is not a StrokeTextView.
    target.tvHotOrder = Utils.findRequiredViewAsType(source, R.id.header_detailComment_text_order_zhengxu, "field 'tvHotOrder'", StrokeTextView.class);
    target.tvNewOrder = Utils.findRequiredViewAsType(source, R.id.header_detailComment_text_order_daoxu, "field 'tvNewOrder'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailCommentStarDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHotOrder = null;
    target.tvNewOrder = null;
  }
}
