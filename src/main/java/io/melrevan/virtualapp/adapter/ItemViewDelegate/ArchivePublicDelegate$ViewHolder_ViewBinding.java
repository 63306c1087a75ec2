/*
 * Connects the eleven views of a public game-archive row to the holder's fields by id, checking
 * each view's type. unbind nulls every field and drops the holder.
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

public class ArchivePublicDelegate$ViewHolder_ViewBinding implements Unbinder {
  private ArchivePublicDelegate.ViewHolder target;

  @UiThread
  public ArchivePublicDelegate$ViewHolder_ViewBinding(ArchivePublicDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // iv_start is looked up as a TextView to match the holder field's type. The layout must place
    // a TextView or a subclass there, or binding throws.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", DrawableTextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", DrawableTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The divider is fetched with findRequiredView and no type check, because the field is a plain
    // View.
    target.view = Utils.findRequiredView(source, R.id.tv_split_line, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchivePublicDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before its fields, so any later unbind stops at the null
    // check above.
    this.target = null;

    // Nulling the fields lets the row's views be collected even if the holder object lives on.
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
    target.view = null;
  }
}
