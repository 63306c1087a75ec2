/*
 * Connects each view field of the feedback-detail ViewHolder to its child view in the item layout,
 * and clears those fields again on unbind. ButterKnife.bind in the holder's constructor finds this
 * class by the holder's binary name and runs the constructor, which looks up every id inside
 * source. unbind may then run only once.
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

public class MsgCenterFeedbackDetailDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MsgCenterFeedbackDetailDelegate.ViewHolder holder;

  @UiThread
  public MsgCenterFeedbackDetailDelegate$ViewHolder_ViewBinding(
      MsgCenterFeedbackDetailDelegate.ViewHolder target, View source) {
    holder = target;

    // findRequiredView throws IllegalStateException naming the quoted field when the id is absent
    // from source. A row layout missing any of these seven ids therefore fails at bind time rather
    // than on first use, and the typed lookups also fail when the view is not the requested class.
    target.groupOfficial = Utils.findRequiredView(source, R.id.ll_official, "field 'groupOfficial'");
    target.groupUser = Utils.findRequiredView(source, R.id.ll_user, "field 'groupUser'");
    target.ivOfficial = Utils.findRequiredViewAsType(source, R.id.img_official, "field 'ivOfficial'", ImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'ivUser'", ImageView.class);
    target.tvofficialReply = Utils.findRequiredViewAsType(source, R.id.tv_official_reply, "field 'tvofficialReply'", TextView.class);
    target.tvUserRely = Utils.findRequiredViewAsType(source, R.id.tv_user_reply, "field 'tvUserRely'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterFeedbackDetailDelegate.ViewHolder holder = this.holder;
    // The first call nulls holder, so a second unbind lands here and throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.groupOfficial = null;
    holder.groupUser = null;
    holder.ivOfficial = null;
    holder.ivUser = null;
    holder.tvofficialReply = null;
    holder.tvUserRely = null;
    holder.tvTime = null;
  }
}
