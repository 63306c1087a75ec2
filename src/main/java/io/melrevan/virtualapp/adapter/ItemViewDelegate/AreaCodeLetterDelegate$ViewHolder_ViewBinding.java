/*
 * Binds the single title TextView of an AreaCodeLetterDelegate row for its ViewHolder, and sets it
 * back to null in unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class AreaCodeLetterDelegate$ViewHolder_ViewBinding implements Unbinder {
  private AreaCodeLetterDelegate.ViewHolder target;

  @UiThread
  public AreaCodeLetterDelegate$ViewHolder_ViewBinding(AreaCodeLetterDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Throws IllegalStateException naming tvTitle if tv_title is missing or is not a TextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Releasing target first makes a second unbind throw rather than run twice.
    AreaCodeLetterDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
