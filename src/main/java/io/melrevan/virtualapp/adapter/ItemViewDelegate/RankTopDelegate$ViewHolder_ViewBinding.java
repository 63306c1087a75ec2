/*
 * Binds the single text view of a RankTopDelegate.ViewHolder from its row layout and clears it on
 * unbind. Unbinding twice throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class RankTopDelegate$ViewHolder_ViewBinding implements Unbinder {
  private RankTopDelegate.ViewHolder holder;

  @UiThread
  public RankTopDelegate$ViewHolder_ViewBinding(RankTopDelegate.ViewHolder target, View source) {
    this.holder = target;

    // Fails with an exception if the id is absent or the view is not a TextView.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankTopDelegate.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.textview = null;
  }
}
