/*
 * Connects the seven fields of MyCommentItemViewDelegate.ViewHolder to views found in one inflated
 * comment row, and clears them again on unbind. ButterKnife.bind in the holder's constructor
 * reaches this class. The stored holder reference both supplies the fields to clear and records
 * whether unbinding already happened.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.view.DrawableTextView;

public class MyCommentItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MyCommentItemViewDelegate.ViewHolder holder;

  @UiThread
  public MyCommentItemViewDelegate$ViewHolder_ViewBinding(MyCommentItemViewDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each required lookup throws an exception naming the field when its id is missing or the view
    // has another class, so a mismatched layout fails as soon as the holder is built.
    holder.checkBox = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'checkBox'", CheckBox.class);
    holder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
    holder.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_gameName, "field 'tvGameName'", TextView.class);
    holder.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    holder.tvZanNum = Utils.findRequiredViewAsType(source, R.id.tv_zan_num, "field 'tvZanNum'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentItemViewDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling the reference first makes any later unbind call throw at the check above.
    this.holder = null;

    holder.checkBox = null;
    holder.ivAvatar = null;
    holder.tvGameName = null;
    holder.tvContent = null;
    holder.tvTime = null;
    holder.tvCommentNum = null;
    holder.tvZanNum = null;
  }
}
