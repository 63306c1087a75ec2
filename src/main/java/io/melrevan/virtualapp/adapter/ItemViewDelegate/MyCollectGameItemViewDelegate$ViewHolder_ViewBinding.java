/*
 * Connects the fields of MyCollectGameItemViewDelegate.ViewHolder to the views of one inflated
 * row, and later releases them. ButterKnife.bind in the holder's constructor reaches this class,
 * whose name follows the holder's binary class name. The constructor fills all nine holder fields
 * from the row view, and unbind clears them again. The holder reference kept between those two
 * calls is how unbind finds the fields and how it knows whether it has already run.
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

public class MyCollectGameItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MyCollectGameItemViewDelegate.ViewHolder holder;

  @UiThread
  public MyCollectGameItemViewDelegate$ViewHolder_ViewBinding(MyCollectGameItemViewDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup searches source by id, and Utils.findRequiredViewAsType throws an exception
    // naming the field when the id is absent or the view has another class. So a layout missing
    // any of these nine ids, or giving one the wrong view type, fails here when the holder is
    // built rather than later during binding.
    holder.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
    holder.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    holder.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
    holder.checkBox = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'checkBox'", CheckBox.class);
    holder.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    holder.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_all_time, "field 'tvPlayTime'", TextView.class);
    holder.tvGamePhrase = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'tvGamePhrase'", TextView.class);
    holder.tvHighLightTab = Utils.findRequiredViewAsType(source, R.id.tv_high_light_tab, "field 'tvHighLightTab'", TextView.class);
    holder.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'tabLinearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectGameItemViewDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so a second unbind call hits the
    // null check above and throws instead of silently clearing an already released holder.
    this.holder = null;

    holder.ivAvatar = null;
    holder.tvGameName = null;
    holder.tvStart = null;
    holder.checkBox = null;
    holder.tvScore = null;
    holder.tvPlayTime = null;
    holder.tvGamePhrase = null;
    holder.tvHighLightTab = null;
    holder.tabLinearLayout = null;
  }
}
