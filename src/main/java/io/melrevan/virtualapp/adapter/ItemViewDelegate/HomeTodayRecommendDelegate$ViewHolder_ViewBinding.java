/*
 * Wires the today-recommend holder's fields to their views in the row by resource id,
 * type-checking each lookup, and nulls them on unbind. Note that ivCover uses R.id.video_view and
 * llTab uses R.id.ll_tab_container_three. A second unbind throws instead of repeating the cleanup.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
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

public class HomeTodayRecommendDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeTodayRecommendDelegate.ViewHolder target;

  @UiThread
  public HomeTodayRecommendDelegate$ViewHolder_ViewBinding(HomeTodayRecommendDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", ImageView.class);
    target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
    target.tvTodayRecommend = Utils.findRequiredViewAsType(source, R.id.tv_today_recommend, "field 'tvTodayRecommend'", TextView.class);
    // llTab is the container that the delegate fills with tag TextViews on each bind.
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'llTab'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTodayRecommendDelegate.ViewHolder target = this.target;
    // target is nulled on the first unbind, so this rejects a repeat.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivCover = null;
    target.ivGameIcon = null;
    target.tvGameName = null;
    target.tvScore = null;
    target.tvStart = null;
    target.tvTodayRecommend = null;
    target.llTab = null;
  }
}
