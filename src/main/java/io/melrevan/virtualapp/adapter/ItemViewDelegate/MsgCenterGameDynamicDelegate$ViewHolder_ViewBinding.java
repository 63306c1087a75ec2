/*
 * Connects each view field of the game message ViewHolder to its child in the item layout, and
 * clears them again on unbind. ButterKnife.bind in that holder's constructor locates this class by
 * name and runs the constructor. unbind detaches the holder afterwards and may run only once.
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

import io.melrevan.virtualapp.view.StrokeTextView;

public class MsgCenterGameDynamicDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MsgCenterGameDynamicDelegate.ViewHolder holder;

  @UiThread
  public MsgCenterGameDynamicDelegate$ViewHolder_ViewBinding(
      MsgCenterGameDynamicDelegate.ViewHolder target, View source) {
    holder = target;

    // Each lookup throws IllegalStateException naming the field when its id is missing. The typed
    // lookups also throw when the view has a different class; for example, tv_msg_title must be a
    // StrokeTextView.
    target.imgMsgCoin = Utils.findRequiredViewAsType(source, R.id.img_msg_coin, "field 'imgMsgCoin'", ImageView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", StrokeTextView.class);
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_desc, "field 'tvMsgContent'", TextView.class);
    target.llMoreMsg = Utils.findRequiredView(source, R.id.ll_more_msg, "field 'llMoreMsg'");
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
    target.imgMsgMore = Utils.findRequiredViewAsType(source, R.id.iv_msg_more, "field 'imgMsgMore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterGameDynamicDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing holder first makes any later unbind hit the check above.
    this.holder = null;

    holder.imgMsgCoin = null;
    holder.tvMsgTitle = null;
    holder.tvMsgContent = null;
    holder.llMoreMsg = null;
    holder.tvMsgNum = null;
    holder.imgMsgMore = null;
  }
}
