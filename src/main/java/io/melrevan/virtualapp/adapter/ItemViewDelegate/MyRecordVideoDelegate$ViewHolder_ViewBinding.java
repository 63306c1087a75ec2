/*
 * Connects a recorded-video row holder to the six views of its layout and later releases them. The
 * constructor resolves each required id from the row view into the holder's matching field.
 * `unbind` clears the holder and every field, and throws if it is called a second time.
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

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class MyRecordVideoDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MyRecordVideoDelegate.ViewHolder holder;

  @UiThread
  public MyRecordVideoDelegate$ViewHolder_ViewBinding(MyRecordVideoDelegate.ViewHolder target,
      View source) {
    this.holder = target;

    // The cover field is bound to the video_view id and typed as `CircleProgressImageView`. The
    // layout must hold that class under that id, or the lookup throws `IllegalStateException`.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", CircleProgressImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVideoSize = Utils.findRequiredViewAsType(source, R.id.tv_video_size, "field 'tvVideoSize'", TextView.class);
    target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecordVideoDelegate.ViewHolder target = holder;
    // A null holder means the bindings were already cleared, so a repeated `unbind` fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    // Nulling each field drops the holder's references to the row views once the bindings end.
    target.ivCover = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvVideoSize = null;
    target.ivDel = null;
    target.tvShare = null;
  }
}
