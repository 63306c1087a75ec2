/*
 * Connects an ArchivePublicFloatWindowDelegate.ViewHolder to the views of its inflated row.
 * ButterKnife.bind in the holder's constructor finds this class by name and runs the constructor,
 * which looks up ten views by id once per holder and stores each in the matching holder field.
 * Later, unbind sets those same fields back to null and marks the binding as released.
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
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.view.StrokeTextView;

public class ArchivePublicFloatWindowDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, and that null is how a second unbind is
   * detected.
   */
  private ArchivePublicFloatWindowDelegate.ViewHolder target;

  @UiThread
  public ArchivePublicFloatWindowDelegate$ViewHolder_ViewBinding(
      ArchivePublicFloatWindowDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // the layout or the view is not of the given class. Note that iv_start is taken as a TextView,
    // so the layout must declare a TextView under that id.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", DrawableTextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", DrawableTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  /**
   * Overrides must call super, because this method is what clears target and the view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    ArchivePublicFloatWindowDelegate.ViewHolder target = this.target;
    // Reading and clearing target before the fields makes a repeated call fail fast instead of
    // nulling a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSize = null;
    target.tvState = null;
    target.ivStart = null;
    target.ivMore = null;
    target.ivQuestion = null;
    target.tvTime = null;
    target.tvZan = null;
    target.tvDownloadNum = null;
    target.tvVersion = null;
  }
}
