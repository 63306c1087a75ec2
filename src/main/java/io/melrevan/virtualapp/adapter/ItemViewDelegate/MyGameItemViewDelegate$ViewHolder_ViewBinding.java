/*
 * Fills the four view fields of MyGameItemViewDelegate.ViewHolder from an inflated game row and
 * clears them on unbind, which may run only once. Each required lookup throws if its id is absent
 * or holds a view of another type.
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

public class MyGameItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MyGameItemViewDelegate.ViewHolder target;

  @UiThread
  public MyGameItemViewDelegate$ViewHolder_ViewBinding(MyGameItemViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    // Must be a StrokeTextView in the layout for the cast to succeed.
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    target.tvPlayAllTime = Utils.findRequiredViewAsType(source, R.id.tv_play_all_time, "field 'tvPlayAllTime'", TextView.class);
    // Field tvGameLastTime is bound to the view with id tv_game_phrase.
    target.tvGameLastTime = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'tvGameLastTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGameItemViewDelegate.ViewHolder target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvGameName = null;
    target.tvPlayAllTime = null;
    target.tvGameLastTime = null;
  }
}
