/*
 * Wires the title view holder's single text field to the tv_title view in its item layout. It
 * clears that field again on unbind, so the holder can be released without keeping a reference to
 * the view.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class AllCategoryTabContentTitleViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private AllCategoryTabContentTitleViewDelegate.ViewHolder target;

  @UiThread
  public AllCategoryTabContentTitleViewDelegate$ViewHolder_ViewBinding(
      AllCategoryTabContentTitleViewDelegate.ViewHolder target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvContent'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryTabContentTitleViewDelegate.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
