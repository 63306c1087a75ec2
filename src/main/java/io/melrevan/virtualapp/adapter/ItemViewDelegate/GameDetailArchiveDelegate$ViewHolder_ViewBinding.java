/*
 * Connects an archive row's holder to its inflated layout. The constructor looks up ten views by
 * id in the source view and stores each one in the holder field with the same role, and unbind
 * later sets all ten back to null. The holder reference is the only state here: it is set once in
 * the constructor and cleared by the first unbind, so a binding can be released only once.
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameDetailArchiveDelegate$ViewHolder_ViewBinding implements Unbinder {
  private GameDetailArchiveDelegate.ViewHolder holder;

  @UiThread
  public GameDetailArchiveDelegate$ViewHolder_ViewBinding(
      GameDetailArchiveDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // The quoted field name is used only in the error raised when the id is missing from source or
    // the view found there has a different type.
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    holder.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    holder.ivAuthor =
        Utils.findRequiredViewAsType(source, R.id.iv_author, "field 'ivAuthor'", RoundedImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    holder.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", DrawableTextView.class);
    holder.mReport = Utils.findRequiredViewAsType(source, R.id.iv_report, "field 'mReport'", ImageView.class);
    holder.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // The split line is looked up without a type check, so any View with that id is accepted.
    holder.view = Utils.findRequiredView(source, R.id.tv_split_line, "field 'view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailArchiveDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so that any later unbind call reaches the exception above.
    this.holder = null;

    holder.tvTitle = null;
    holder.tvSize = null;
    holder.tvTime = null;
    holder.tvStart = null;
    holder.ivAuthor = null;
    holder.tvName = null;
    holder.tvZan = null;
    holder.mReport = null;
    holder.tvVersion = null;
    holder.view = null;
  }
}
