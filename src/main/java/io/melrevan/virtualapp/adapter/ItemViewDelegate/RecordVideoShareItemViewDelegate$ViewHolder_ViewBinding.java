/*
 * Binds the icon image view and the name text view of a
 * RecordVideoShareItemViewDelegate.ViewHolder's row, and sets them to null on unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class RecordVideoShareItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private RecordVideoShareItemViewDelegate.ViewHolder holder;

  @UiThread
  public RecordVideoShareItemViewDelegate$ViewHolder_ViewBinding(RecordVideoShareItemViewDelegate.ViewHolder target, View source) {
    this.holder = target;

    // These lookups are required. A missing id or a wrong view class fails with an exception.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordVideoShareItemViewDelegate.ViewHolder target = this.holder;
    // Only the first unbind succeeds, because the holder reference is dropped right after this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    target.ivIcon = null;
    target.tvName = null;
  }
}
