/*
 * Finds the tv_content text view in an item layout and stores it in the content view holder's
 * field. unbind nulls that field and drops the holder, so the view is not held after release.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class AllCategoryTabContentViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private AllCategoryTabContentViewDelegate.ViewHolder target;

  @UiThread
  public AllCategoryTabContentViewDelegate$ViewHolder_ViewBinding(
      AllCategoryTabContentViewDelegate.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view is not a
    // TextView.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryTabContentViewDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
