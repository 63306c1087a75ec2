/*
 * Looks up and clears the seven views of one row holder in the game archive download float window.
 * The constructor assigns each field from the row view by resource id, and unbind() drops the
 * holder and nulls the same fields.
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

public class LemuroidGameArchiveDownloadFloatWindowDelegate$ViewHolder_ViewBinding implements Unbinder {
  private LemuroidGameArchiveDownloadFloatWindowDelegate.ViewHolder target;

  @UiThread
  public LemuroidGameArchiveDownloadFloatWindowDelegate$ViewHolder_ViewBinding(
      LemuroidGameArchiveDownloadFloatWindowDelegate.ViewHolder target, View source) {
    this.target = target;

    // The name view must be a StrokeTextView in the layout; a plain TextView under tv_name would
    // make this lookup throw.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    // The view under iv_del is fetched as a TextView, so the layout must declare a TextView or a
    // subclass there.
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", TextView.class);
    target.mReportIv = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'mReportIv'", ImageView.class);
    // Assignment order does not matter here, because each field is found by its own id.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LemuroidGameArchiveDownloadFloatWindowDelegate.ViewHolder target = this.target;
    // Clearing the target first makes any later unbind() fail fast instead of touching a released
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSize = null;
    target.tvTime = null;
    target.tvStart = null;
    target.ivDel = null;
    target.mReportIv = null;
    target.tvVersion = null;
  }
}
