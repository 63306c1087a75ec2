/*
 * Wires the eight views of one LocalArchiveDelegate row holder from the row view and releases them
 * on unbind(). Each lookup is by resource id and typed to the holder's field, except the split
 * line, which is taken as a plain View.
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

import io.melrevan.virtualapp.view.StrokeTextView;

public class LocalArchiveDelegate$ViewHolder_ViewBinding implements Unbinder {
  private LocalArchiveDelegate.ViewHolder target;

  @UiThread
  public LocalArchiveDelegate$ViewHolder_ViewBinding(LocalArchiveDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // iv_start and iv_open are read as TextViews, because the delegate sets text on them.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    // findRequiredView checks only that the id exists, so the split line may be any View type.
    target.view = Utils.findRequiredView(source, R.id.tv_split_line, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalArchiveDelegate.ViewHolder target = this.target;
    // Nulling the target before the fields means a repeated unbind() throws instead of silently
    // clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSize = null;
    target.tvTime = null;
    target.ivStart = null;
    target.ivOpen = null;
    target.tvVersion = null;
    target.ivMore = null;
    target.view = null;
  }
}
