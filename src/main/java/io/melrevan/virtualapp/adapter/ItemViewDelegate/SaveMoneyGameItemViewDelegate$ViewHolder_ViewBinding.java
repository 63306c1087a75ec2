/*
 * Looks up the six child views of a save-money game row by resource id and stores them in the
 * matching fields of the holder, and unbind() clears them again. The constructor runs once per
 * holder, with the inflated row as source. Each lookup fails at once if the id is absent or the
 * view has another type, and the error message names the field. unbind() works only once, because
 * a second call finds target already null and throws.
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
import io.melrevan.virtualapp.view.SwGameListBtn;

public class SaveMoneyGameItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private SaveMoneyGameItemViewDelegate.ViewHolder target;

  @UiThread
  public SaveMoneyGameItemViewDelegate$ViewHolder_ViewBinding(
      SaveMoneyGameItemViewDelegate.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used only to build the error message when this lookup fails.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
    target.tvHighLightTab = Utils.findRequiredViewAsType(source, R.id.tv_high_light_tab, "field 'tvHighLightTab'", TextView.class);
    target.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'tabLinearLayout'", LinearLayout.class);
    // The view with id iv_pz_big_small is bound as a TextView rather than an image, because the
    // delegate sets both a background and text on it.
    target.ivPz = Utils.findRequiredViewAsType(source, R.id.iv_pz_big_small, "field 'ivPz'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking a local copy and nulling the field before clearing the views makes any later unbind()
    // call hit the IllegalStateException guard.
    SaveMoneyGameItemViewDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvGameName = null;
    target.tvStart = null;
    target.tvHighLightTab = null;
    target.tabLinearLayout = null;
    target.ivPz = null;
  }
}
