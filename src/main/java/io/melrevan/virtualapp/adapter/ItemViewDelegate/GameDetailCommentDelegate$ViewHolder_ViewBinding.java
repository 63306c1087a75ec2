/*
 * Connects each view field of a GameDetailCommentDelegate.ViewHolder to its view in the inflated
 * comment row, and later releases them. The constructor runs once per holder, from
 * ButterKnife.bind in the holder's own constructor, and fills every field before any bind code
 * reads them. unbind reverses the work: it nulls every field so the holder stops referencing the
 * view tree, and it may be called only once per binding.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.view.ExpandableTextView;
import io.melrevan.virtualapp.view.SquareRoundImageView;

public class GameDetailCommentDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind, which is how a repeated unbind is detected.
   */
  private GameDetailCommentDelegate.ViewHolder target;

  @UiThread
  public GameDetailCommentDelegate$ViewHolder_ViewBinding(GameDetailCommentDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // class, naming the quoted field in the message, so item_game_detail_comment must contain
    // every id below with a matching type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", ExpandableTextView.class);
    target.itemGameCommentReplier1 = Utils.findRequiredViewAsType(source, R.id.item_gameComment_replier1, "field 'itemGameCommentReplier1'", TextView.class);
    target.itemGameCommentReplier2 = Utils.findRequiredViewAsType(source, R.id.item_gameComment_replier2, "field 'itemGameCommentReplier2'", TextView.class);
    target.gameCommentReplyLayout = Utils.findRequiredViewAsType(source, R.id.gameComment_reply_layout, "field 'gameCommentReplyLayout'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", DrawableTextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", DrawableTextView.class);
    target.ivReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'ivReport'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.mPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_all_time, "field 'mPlayTime'", TextView.class);
    target.ivPicsOne = Utils.findRequiredViewAsType(source, R.id.iv_pics_one, "field 'ivPicsOne'", SquareRoundImageView.class);
    target.ivPicsTwoOne = Utils.findRequiredViewAsType(source, R.id.iv_pics_two_one, "field 'ivPicsTwoOne'", SquareRoundImageView.class);
    target.ivPicsTwoTwo = Utils.findRequiredViewAsType(source, R.id.iv_pics_two_two, "field 'ivPicsTwoTwo'", SquareRoundImageView.class);
    target.ivPicsThreeOne = Utils.findRequiredViewAsType(source, R.id.iv_pics_three_one, "field 'ivPicsThreeOne'", SquareRoundImageView.class);
    target.ivPicsThreeTwo = Utils.findRequiredViewAsType(source, R.id.iv_pics_three_two, "field 'ivPicsThreeTwo'", SquareRoundImageView.class);
    target.ivPicsThreeThree = Utils.findRequiredViewAsType(source, R.id.iv_pics_three_three, "field 'ivPicsThreeThree'", SquareRoundImageView.class);
    target.tvPicNum = Utils.findRequiredViewAsType(source, R.id.tv_pic_num, "field 'tvPicNum'", TextView.class);
    // The Group fields are ConstraintLayout helpers: setting their visibility shows or hides all
    // the views they reference together, which the delegate uses to switch between picture layouts
    // and the reply preview.
    target.groupPicsTwo = Utils.findRequiredViewAsType(source, R.id.group_pics_two, "field 'groupPicsTwo'", Group.class);
    target.groupPicsThree = Utils.findRequiredViewAsType(source, R.id.group_pics_three, "field 'groupPicsThree'", Group.class);
    target.clPics = Utils.findRequiredViewAsType(source, R.id.cl_pics, "field 'clPics'", ConstraintLayout.class);
    target.groupBottomComment = Utils.findRequiredViewAsType(source, R.id.group_bottom_comment, "field 'groupBottomComment'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailCommentDelegate.ViewHolder target = this.target;
    // A second call finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding gives up its own reference before the fields are cleared, so even a partly
    // finished unbind counts as done.
    this.target = null;

    // Nulling each field releases the views, so a holder that outlives its layout does not keep
    // the row's views in memory.
    target.ivAvatar = null;
    target.tvNick = null;
    target.tvTime = null;
    target.tvContent = null;
    target.itemGameCommentReplier1 = null;
    target.itemGameCommentReplier2 = null;
    target.gameCommentReplyLayout = null;
    target.tvPhone = null;
    target.tvZan = null;
    target.tvCommentNum = null;
    target.ivReport = null;
    target.ivVip = null;
    target.mPlayTime = null;
    target.ivPicsOne = null;
    target.ivPicsTwoOne = null;
    target.ivPicsTwoTwo = null;
    target.ivPicsThreeOne = null;
    target.ivPicsThreeTwo = null;
    target.ivPicsThreeThree = null;
    target.tvPicNum = null;
    target.groupPicsTwo = null;
    target.groupPicsThree = null;
    target.clPics = null;
    target.groupBottomComment = null;
  }
}
