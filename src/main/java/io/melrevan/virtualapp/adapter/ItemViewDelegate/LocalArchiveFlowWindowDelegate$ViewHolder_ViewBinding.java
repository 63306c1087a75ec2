/*
 * Fills the seven view fields of one LocalArchiveFlowWindowDelegate row holder by resource id, and
 * nulls them on unbind().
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

public class LocalArchiveFlowWindowDelegate$ViewHolder_ViewBinding implements Unbinder {
  private LocalArchiveFlowWindowDelegate.ViewHolder target;

  @UiThread
  public LocalArchiveFlowWindowDelegate$ViewHolder_ViewBinding(
      LocalArchiveFlowWindowDelegate.ViewHolder target, View source) {
    this.target = target;

    // The name lookup throws unless the float window layout holds a StrokeTextView under tv_name.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // Start and share are TextViews in this layout, so their labels can be set at bind time.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalArchiveFlowWindowDelegate.ViewHolder target = this.target;
    // A second unbind() throws here, because the target was already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSize = null;
    target.tvTime = null;
    target.ivStart = null;
    target.ivOpen = null;
    target.ivMore = null;
    target.tvVersion = null;
  }
}
