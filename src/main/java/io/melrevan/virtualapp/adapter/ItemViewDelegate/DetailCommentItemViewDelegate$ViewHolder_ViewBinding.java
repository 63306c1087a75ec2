/*
 * Looks up iv_head_img as a RoundedImageView and tv_name as a StrokeTextView and stores them in
 * the holder. unbind nulls both fields and drops the holder, so a second unbind throws
 * IllegalStateException. findRequiredViewAsType throws when a view is missing or of the wrong
 * type.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.makeramen.roundedimageview.RoundedImageView;

import io.melrevan.virtualapp.view.StrokeTextView;

public class DetailCommentItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private DetailCommentItemViewDelegate.ViewHolder holder;

  @UiThread
  public DetailCommentItemViewDelegate$ViewHolder_ViewBinding(DetailCommentItemViewDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    holder.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", RoundedImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailCommentItemViewDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivHeadImg = null;
    holder.tvName = null;
  }
}
