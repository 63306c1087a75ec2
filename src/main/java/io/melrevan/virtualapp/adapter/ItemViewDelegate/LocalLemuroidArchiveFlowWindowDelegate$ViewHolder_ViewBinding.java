/*
 * Binds the seven child views of an archive row to the fields of a
 * LocalLemuroidArchiveFlowWindowDelegate.ViewHolder, looking each one up by resource id in the row
 * view, and clears them again on unbind. The constructor fills every field of the target. unbind()
 * drops its own reference first and then nulls each field, so a second call fails instead of
 * silently succeeding.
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

public class LocalLemuroidArchiveFlowWindowDelegate$ViewHolder_ViewBinding implements Unbinder {
  private LocalLemuroidArchiveFlowWindowDelegate.ViewHolder viewHolder;

  @UiThread
  public LocalLemuroidArchiveFlowWindowDelegate$ViewHolder_ViewBinding(LocalLemuroidArchiveFlowWindowDelegate.ViewHolder target,
      View source) {
    // The holder is kept only so unbind() can later clear the same fields it fills here.
    viewHolder = target;
    // Utils.findRequiredViewAsType throws if the id is absent or the view has another type; the
    // quoted field name only appears in that error message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // ivStart and ivOpen are looked up as TextView because the holder declares them that way and
    // the delegate sets text on them.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalLemuroidArchiveFlowWindowDelegate.ViewHolder viewHolder = this.viewHolder;
    // A null reference means unbind already ran, so a double unbind surfaces as an exception.
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.tvName = null;
    viewHolder.tvSize = null;
    viewHolder.tvTime = null;
    viewHolder.ivStart = null;
    viewHolder.ivOpen = null;
    viewHolder.ivMore = null;
    viewHolder.tvVersion = null;
  }
}
