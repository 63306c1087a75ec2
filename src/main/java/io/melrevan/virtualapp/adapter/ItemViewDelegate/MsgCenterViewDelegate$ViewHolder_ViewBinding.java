/*
 * Fills the five view fields of MsgCenterViewDelegate.ViewHolder from the row view and clears them
 * in unbind. The constructor looks each one up by id, and unbind nulls them along with the stored
 * target.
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

public class MsgCenterViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MsgCenterViewDelegate.ViewHolder target;

  @UiThread
  public MsgCenterViewDelegate$ViewHolder_ViewBinding(MsgCenterViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.imgMsgCoin = Utils.findRequiredViewAsType(source, R.id.img_msg_coin, "field 'imgMsgCoin'", ImageView.class);
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", StrokeTextView.class);
    // The field name differs from its id: tvMsgContent is bound to tv_msg_desc.
    target.tvMsgContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_desc, "field 'tvMsgContent'", TextView.class);
    // findRequiredView does no cast, so llMoreMsg gets whatever view has that id, typed as plain
    // View.
    target.llMoreMsg = Utils.findRequiredView(source, R.id.ll_more_msg, "field 'llMoreMsg'");
    target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterViewDelegate.ViewHolder target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgMsgCoin = null;
    target.tvMsgTitle = null;
    target.tvMsgContent = null;
    target.llMoreMsg = null;
    target.tvMsgNum = null;
  }
}
