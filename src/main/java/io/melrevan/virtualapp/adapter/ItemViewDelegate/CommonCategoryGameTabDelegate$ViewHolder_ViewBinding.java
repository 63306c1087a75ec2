/*
 * Binds the single tvRecommend field of CommonCategoryGameTabDelegate.ViewHolder and clears it on
 * unbind, which may run only once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class CommonCategoryGameTabDelegate$ViewHolder_ViewBinding implements Unbinder {
  private CommonCategoryGameTabDelegate.ViewHolder holder;

  @UiThread
  public CommonCategoryGameTabDelegate$ViewHolder_ViewBinding(
      CommonCategoryGameTabDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Throws when the holder is created if tv_recommend is missing or is not a TextView.
    holder.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCategoryGameTabDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvRecommend = null;
  }
}
