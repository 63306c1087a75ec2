/*
 * Binds and releases the nine views of a CommonGameItemViewDelegate.ViewHolder. The constructor
 * looks up each id in the row's root view and casts the view to the field's type. unbind nulls
 * every field so the holder no longer holds the views, and it may run only once.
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

public class CommonGameItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {

  private CommonGameItemViewDelegate.ViewHolder target;

  @UiThread
  public CommonGameItemViewDelegate$ViewHolder_ViewBinding(CommonGameItemViewDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or its view has a different class, so the
    // inflated layout must contain all nine ids.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar,
                                   "field 'ivAvatar'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name,
                                     "field 'tvGameName'", StrokeTextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'",
                                  SwGameListBtn.class);
    // The field is named checkBox but the id is ckb; if the id is renamed, this lookup and the
    // holder's @BindView must change together.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.ckb, "field 'checkBox'",
                                   CheckBox.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'",
                                  TextView.class);
    target.gamePhraseTv = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'gamePhraseTv'",
                                  TextView.class);
    target.tvPlayTime = Utils.findRequiredViewAsType(source, R.id.tv_play_all_time,
                                     "field 'tvPlayTime'", TextView.class);
    target.tvHighLightTab = Utils.findRequiredViewAsType(source, R.id.tv_high_light_tab,
                                         "field 'tvHighLightTab'", TextView.class);
    // The tag row is a LinearLayout that onBindViewHolder empties and refills with tag views on
    // every bind.
    target.tabLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three,
                                          "field 'tabLinearLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    CommonGameItemViewDelegate.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a repeated unbind fails at the null check above and
    // never touches the holder again.
    this.target = null;

    target.ivAvatar = null;
    target.tvGameName = null;
    target.tvStart = null;
    target.checkBox = null;
    target.tvScore = null;
    target.gamePhraseTv = null;
    target.tvPlayTime = null;
    target.tvHighLightTab = null;
    target.tabLinearLayout = null;
  }
}
