/*
 * Wires every view field of CommentDetailHeaderDelegate.ViewHolder to its widget in the inflated
 * header layout, and later releases those fields. ButterKnife.bind, called from the holder's
 * constructor, finds this class by the holder's binary name plus _ViewBinding and runs its
 * constructor. That constructor must finish before the holder touches any bound field. unbind
 * undoes the work exactly once, and the instance keeps the holder reference between the two calls.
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
import io.melrevan.virtualapp.view.StrokeTextView;

public class CommentDetailHeaderDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; a null value afterwards marks the bindings
   * as cleared.
   */
  private CommentDetailHeaderDelegate.ViewHolder holder;

  @UiThread
  public CommentDetailHeaderDelegate$ViewHolder_ViewBinding(
      CommentDetailHeaderDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup searches source for the id and casts the view to the given class. ButterKnife
    // throws if the view is absent or of another type, and puts the quoted field description in
    // the message. A layout missing any of these thirteen ids therefore fails when the holder is
    // created, not at first use.
    holder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    holder.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvReplyTotal = Utils.findRequiredViewAsType(source, R.id.tv_replay_total, "field 'tvReplyTotal'", StrokeTextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    holder.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    holder.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_all_time, "field 'tvPlayTime'", TextView.class);
    holder.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", DrawableTextView.class);
    holder.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", DrawableTextView.class);
    holder.headerDetailCommentTextOrderZhengxu = Utils.findRequiredViewAsType(source, R.id.header_detailComment_text_order_zhengxu, "field 'headerDetailCommentTextOrderZhengxu'", TextView.class);
    holder.headerDetailCommentTextOrderDaoxu = Utils.findRequiredViewAsType(source, R.id.header_detailComment_text_order_daoxu, "field 'headerDetailCommentTextOrderDaoxu'", TextView.class);
    holder.rvPics = Utils.findRequiredViewAsType(source, R.id.rv_pics, "field 'rvPics'", RecyclerView.class);
    holder.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailHeaderDelegate.ViewHolder holder = this.holder;
    // A second call finds the reference already nulled and throws, so callers must unbind at most
    // once.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first so that a repeated call trips the check above; the fields
    // below are then nulled so the holder no longer points at the layout's views.
    this.holder = null;

    holder.ivAvatar = null;
    holder.tvNick = null;
    holder.tvTime = null;
    holder.tvReplyTotal = null;
    holder.tvContent = null;
    holder.tvPhone = null;
    holder.tvPlayTime = null;
    holder.tvZan = null;
    holder.tvCommentNum = null;
    holder.headerDetailCommentTextOrderZhengxu = null;
    holder.headerDetailCommentTextOrderDaoxu = null;
    holder.rvPics = null;
    holder.ivVipIcon = null;
  }
}
