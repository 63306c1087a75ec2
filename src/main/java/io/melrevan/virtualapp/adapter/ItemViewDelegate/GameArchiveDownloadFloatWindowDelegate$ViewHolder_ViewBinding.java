/*
 * Connects a GameArchiveDownloadFloatWindowDelegate.ViewHolder to its row view. ButterKnife.bind,
 * called in the holder's constructor, finds this class by the holder's class name plus the
 * _ViewBinding suffix. The constructor looks up the same seven ids as the other archive row and
 * assigns each to its package-private holder field. unbind nulls them once.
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

public class GameArchiveDownloadFloatWindowDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameArchiveDownloadFloatWindowDelegate.ViewHolder holder;

  /**
   * Each findRequiredViewAsType call throws, with the field name from its description string, if
   * the floating-window layout lacks the id or the view cannot be cast. In particular, iv_del must
   * be a TextView and iv_report an ImageView.
   */
  @UiThread
  public GameArchiveDownloadFloatWindowDelegate$ViewHolder_ViewBinding(
      GameArchiveDownloadFloatWindowDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    //noinspection ConstantConditions
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);

    //noinspection ConstantConditions
    holder.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);

    //noinspection ConstantConditions
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);

    //noinspection ConstantConditions
    holder.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);

    //noinspection ConstantConditions
    holder.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", TextView.class);

    //noinspection ConstantConditions
    holder.mReportIv = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'mReportIv'", ImageView.class);

    //noinspection ConstantConditions
    holder.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
  }

  /**
   * Works only once: the stored holder is cleared before its seven fields are nulled, so a second
   * call finds null and throws. Subclasses that override it must call through.
   */
  @Override
  @CallSuper
  public void unbind() {
    GameArchiveDownloadFloatWindowDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvName = null;
    holder.tvSize = null;
    holder.tvTime = null;
    holder.tvStart = null;
    holder.ivDel = null;
    holder.mReportIv = null;
    holder.tvVersion = null;
  }
}
