/*
 * Binds and releases the four views of a CommonGameLandscapeItemViewDelegate.ViewHolder. The
 * constructor finds each id in the card's root view and casts the view to the field's type. unbind
 * nulls the fields once and throws on a second call.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class CommonGameLandscapeItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {

  private CommonGameLandscapeItemViewDelegate.ViewHolder target;

  @UiThread
  public CommonGameLandscapeItemViewDelegate$ViewHolder_ViewBinding(CommonGameLandscapeItemViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another class, so the
    // layout inflated for this holder must contain all four ids.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
	  target.gamePhraseTv = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'gamePhraseTv'", TextView.class);
    target.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'tabLinearLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommonGameLandscapeItemViewDelegate.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeated unbind fails at the null check above.
    this.target = null;

    target.ivAvatar = null;
    target.tvGameName = null;
    target.gamePhraseTv = null;
    target.tabLinearLayout = null;
  }
}
