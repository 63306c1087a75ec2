/*
 * Connects the game-row holder used by the reservation list to the nine views of its shared
 * game-row layout and later releases them. The constructor looks up each required id in the
 * inflated row and assigns the typed view to the holder. `unbind` forgets the holder, nulls every
 * field, and throws if it is called again.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.CheckBox;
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

public class MyReservationItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MyReservationItemViewDelegate.ViewHolder holder;

  @UiThread
  public MyReservationItemViewDelegate$ViewHolder_ViewBinding(
      MyReservationItemViewDelegate.ViewHolder target, View source) {
    this.holder = target;

    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    // The start button is bound as `SwGameListBtn`, so the layout must hold that class at
    // tv_start. The delegate calls its `setGameInfo`, which a plain `TextView` would not have.
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
    // The checkbox id ckb is also looked up directly by the delegate when it inflates a row, to
    // show the box before binding.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'checkBox'", CheckBox.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_all_time, "field 'tvPlayTime'", TextView.class);
    target.tvGamePhrase = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'tvGamePhrase'", TextView.class);
    target.tvHighLightTab = Utils.findRequiredViewAsType(source, R.id.tv_high_light_tab, "field 'tvHighLightTab'", TextView.class);
    // The tag container is the ll_tab_container_three view; the delegate empties and refills it on
    // each bind.
    target.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'tabLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReservationItemViewDelegate.ViewHolder target = holder;
    // A null holder means the bindings were already cleared, so a repeated call throws rather than
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;

    target.ivAvatar = null;
    target.tvGameName = null;
    target.tvStart = null;
    target.checkBox = null;
    target.tvScore = null;
    target.tvPlayTime = null;
    target.tvGamePhrase = null;
    target.tvHighLightTab = null;
    target.tabLinearLayout = null;
  }
}
