/*
 * Binds the single tvRecommend label of a CommonGameTabDelegate.ViewHolder by id and releases it
 * on unbind. findRequiredViewAsType throws if the id is missing or its view is not a TextView. A
 * second unbind throws because target is already null.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class CommonGameTabDelegate$ViewHolder_ViewBinding implements Unbinder {

  private CommonGameTabDelegate.ViewHolder target;

  @UiThread
  public CommonGameTabDelegate$ViewHolder_ViewBinding(CommonGameTabDelegate.ViewHolder target, View source) {
    this.target = target;

    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend,
                                      "field 'tvRecommend'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommonGameTabDelegate.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvRecommend = null;
  }
}
