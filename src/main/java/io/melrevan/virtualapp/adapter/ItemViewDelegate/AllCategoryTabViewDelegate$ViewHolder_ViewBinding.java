/*
 * Binds the three views of a tab row into the holder's fields: the marker image, the label and the
 * surrounding layout. unbind clears all three and drops the holder, so a repeated unbind throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class AllCategoryTabViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private AllCategoryTabViewDelegate.ViewHolder target;

  @UiThread
  public AllCategoryTabViewDelegate$ViewHolder_ViewBinding(AllCategoryTabViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    // Each lookup throws, naming the field, if the layout lacks the id or the view there has a
    // different type.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCategoryTabViewDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSelect = null;
    target.tvTab = null;
    target.llLayout = null;
  }
}
