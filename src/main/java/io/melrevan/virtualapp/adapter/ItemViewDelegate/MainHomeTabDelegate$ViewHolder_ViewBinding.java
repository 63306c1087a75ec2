/*
 * Looks up the tag holder's name TextView by id when the holder is built, and clears that
 * reference on unbind. The lookup is required, so a missing or wrongly typed view fails at once. A
 * second unbind throws because the reference is already null.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainHomeTabDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeTabDelegate.ViewHolder viewHolder;

  @UiThread
  public MainHomeTabDelegate$ViewHolder_ViewBinding(MainHomeTabDelegate.ViewHolder target,
      View source) {
    this.viewHolder = target;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeTabDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.tvName = null;
  }
}
