/*
 * Connects each bound field of MainHomeRecentGameItemView to the view with the matching id under a
 * source view, and unbind clears those fields again. Each lookup fails when the id is missing or
 * the view is not of the expected class, with the quoted field name used in the error message.
 */
package io.melrevan.virtualapp.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainHomeRecentGameItemView_ViewBinding implements Unbinder {
  private MainHomeRecentGameItemView target;

  @UiThread
  public MainHomeRecentGameItemView_ViewBinding(MainHomeRecentGameItemView target) {
    // Uses the target view itself as the root that its child views are searched under.
    this(target, target);
  }

  @UiThread
  public MainHomeRecentGameItemView_ViewBinding(MainHomeRecentGameItemView target, View source) {
    this.target = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleProgressImageView.class);
    target.ivGameIconWaterMark = Utils.findRequiredViewAsType(source, R.id.iv_game_icon_waterMark, "field 'ivGameIconWaterMark'", CircleProgressImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_all_time, "field 'tvPlayTime'", TextView.class);
    target.llTabContainerThree = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'llTabContainerThree'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
    target.mConstraintLayout = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'mConstraintLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeRecentGameItemView target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the target's references to its child views; any use of them after
    // unbind meets null.
    target.ivAvatar = null;
    target.ivGameIconWaterMark = null;
    target.tvGameName = null;
    target.tvScore = null;
    target.tvPlayTime = null;
    target.llTabContainerThree = null;
    target.tvStart = null;
    target.mConstraintLayout = null;
  }
}
