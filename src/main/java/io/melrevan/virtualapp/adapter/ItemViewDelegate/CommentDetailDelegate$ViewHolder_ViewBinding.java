/*
 * Connects a CommentDetailDelegate.ViewHolder to its reply row. The constructor finds eight views
 * in the given root (avatar, nickname, time, content, phone model, like label, VIP badge and
 * picture list) and writes them into the holder. unbind() clears the holder reference and all
 * eight fields. The holder's constructor configures rvPics right after this binding runs, so these
 * lookups must succeed first.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.view.ExpandableTextView;

public class CommentDetailDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CommentDetailDelegate.ViewHolder viewHolder;

  @UiThread
  public CommentDetailDelegate$ViewHolder_ViewBinding(CommentDetailDelegate.ViewHolder target,
      View source) {
    this.viewHolder = target;
    // Each lookup fails at bind time if its id is missing from the layout or the view has another
    // type, for example if tv_content is not an ExpandableTextView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", DrawableTextView.class);
    target.mVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'mVipIcon'", ImageView.class);
    target.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailDelegate.ViewHolder viewHolder = this.viewHolder;
    // A second unbind() throws here because the first call already cleared the stored holder.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.viewHolder = null;
      viewHolder.ivAvatar = null;
      viewHolder.tvNick = null;
      viewHolder.tvTime = null;
      viewHolder.tvContent = null;
      viewHolder.tvPhone = null;
      viewHolder.tvZan = null;
      viewHolder.mVipIcon = null;
      viewHolder.rvPics = null;
    }
  }
}
