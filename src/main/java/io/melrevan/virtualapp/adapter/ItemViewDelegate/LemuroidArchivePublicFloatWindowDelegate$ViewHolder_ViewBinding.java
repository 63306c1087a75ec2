/*
 * Finds the ten views of an archive row and stores them in the holder: name, size, state, start
 * button, more and question icons, time, likes, download count and version. Unbind clears them all
 * and can run only once.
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

public class LemuroidArchivePublicFloatWindowDelegate$ViewHolder_ViewBinding implements Unbinder {
  private LemuroidArchivePublicFloatWindowDelegate.ViewHolder holder;

  @UiThread
  public LemuroidArchivePublicFloatWindowDelegate$ViewHolder_ViewBinding(
      LemuroidArchivePublicFloatWindowDelegate.ViewHolder target, View source) {
    holder = target;

    // Each lookup throws when its id is absent from the row layout or the view is not of the
    // expected class, so the layout and the holder must change together.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    // ivStart is looked up as a TextView to match the holder's TextView field, so changing either
    // type alone breaks the cast.
    target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.iv_question, "field 'ivQuestion'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The like and download-count views are DrawableTextView, so their lookups need that class and
    // not just any TextView.
    target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", DrawableTextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", DrawableTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LemuroidArchivePublicFloatWindowDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvSize = null;
    holder.tvState = null;
    holder.ivStart = null;
    holder.ivMore = null;
    holder.ivQuestion = null;
    holder.tvTime = null;
    holder.tvZan = null;
    holder.tvDownloadNum = null;
    holder.tvVersion = null;
  }
}
