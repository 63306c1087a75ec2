/*
 * Connects the image and delete-icon views of a ChildCommentPicSelectDelegate row to its
 * ViewHolder fields, and unbind sets both back to null.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class ChildCommentPicSelectDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second unbind throw.
   */
  private ChildCommentPicSelectDelegate.ViewHolder target;

  @UiThread
  public ChildCommentPicSelectDelegate$ViewHolder_ViewBinding(
      ChildCommentPicSelectDelegate.ViewHolder target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if iv_img or iv_del is missing or is not an
    // ImageView.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChildCommentPicSelectDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivDel = null;
  }
}
