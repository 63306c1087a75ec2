/*
 * Connects each view field of the comment/save notice ViewHolder to its child in the item layout,
 * and releases them on unbind. ButterKnife.bind in the holder's constructor locates this class by
 * name and calls the constructor once per holder.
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

public class MsgCenterGoodCommentArchiveDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MsgCenterGoodCommentArchiveDelegate.ViewHolder holder;

  @UiThread
  public MsgCenterGoodCommentArchiveDelegate$ViewHolder_ViewBinding(
      MsgCenterGoodCommentArchiveDelegate.ViewHolder target, View source) {
    holder = target;

    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", StrokeTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvComment'", TextView.class);
    // The subtitle field comes from the id tvview. All five lookups throw IllegalStateException
    // naming the field if their id is missing or the view has another class.
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvview, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterGoodCommentArchiveDelegate.ViewHolder holder = this.holder;
    // unbind works only once: after the first call holder is null, and a second call throws.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.imgAvatar = null;
    holder.tvNick = null;
    holder.tvTime = null;
    holder.tvComment = null;
    holder.tvSubTitle = null;
  }
}
