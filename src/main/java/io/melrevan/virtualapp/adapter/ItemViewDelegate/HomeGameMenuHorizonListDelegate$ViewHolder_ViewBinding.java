/*
 * Wires each view field of the game-menu card holder to the view with the matching resource id in
 * the inflated row, and sets those fields back to null on unbind. The constructor must run first,
 * with the row's root as source. unbind then releases the holder's references exactly once. Note
 * that ivCover is looked up under R.id.video_view.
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

public class HomeGameMenuHorizonListDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeGameMenuHorizonListDelegate.ViewHolder target;

  @UiThread
  public HomeGameMenuHorizonListDelegate$ViewHolder_ViewBinding(
      HomeGameMenuHorizonListDelegate.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name only labels that error.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", ImageView.class);
    target.tvGameMenuTitle = Utils.findRequiredViewAsType(source, R.id.tv_game_menu_title, "field 'tvGameMenuTitle'", StrokeTextView.class);
    target.ivGameIconOne = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_one, "field 'ivGameIconOne'", ImageView.class);
    target.ivGameIconTwo = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_two, "field 'ivGameIconTwo'", ImageView.class);
    target.ivGameIconThree = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_three, "field 'ivGameIconThree'", ImageView.class);
    target.tvGameNum = Utils.findRequiredViewAsType(source, R.id.tv_game_num, "field 'tvGameNum'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleProgressImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGameMenuHorizonListDelegate.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields is what makes any later unbind call hit the check above.
    this.target = null;

    target.ivCover = null;
    target.tvGameMenuTitle = null;
    target.ivGameIconOne = null;
    target.ivGameIconTwo = null;
    target.ivGameIconThree = null;
    target.tvGameNum = null;
    target.ivAvatar = null;
    target.tvName = null;
  }
}
