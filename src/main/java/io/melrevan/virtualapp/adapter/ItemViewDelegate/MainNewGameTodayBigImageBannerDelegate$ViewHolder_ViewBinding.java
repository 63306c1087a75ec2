/*
 * Connects a MainNewGameTodayBigImageBannerDelegate.ViewHolder to the child views of its inflated
 * row. The constructor looks up eight views by id and stores each one in the matching holder
 * field. unbind clears the same fields. The holder's constructor starts this through
 * ButterKnife.bind, so the fields are usable once that call returns.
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
import com.youth.banner.Banner;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.SwGameListBtn;

public class MainNewGameTodayBigImageBannerDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds a value from construction until unbind, then null; that null is how a repeated unbind is
   * detected.
   */
  private MainNewGameTodayBigImageBannerDelegate.ViewHolder holder;

  @UiThread
  public MainNewGameTodayBigImageBannerDelegate$ViewHolder_ViewBinding(MainNewGameTodayBigImageBannerDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup searches source by id and casts the view to the given class. If the view is
    // missing or has another type, ButterKnife throws and puts the quoted field name in the
    // message.
    holder.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    holder.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    holder.ivCover = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'ivCover'", Banner.class);
    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundWithWaterImageView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    holder.tvScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_score_one, "field 'tvScoreOne'", TextView.class);
    holder.llTabContainerOne = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_one, "field 'llTabContainerOne'", LinearLayout.class);
    holder.tvStartOne = Utils.findRequiredViewAsType(source, R.id.tv_start_one, "field 'tvStartOne'", SwGameListBtn.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewGameTodayBigImageBannerDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so a later unbind finds null and throws IllegalStateException
    // instead of clearing twice.
    this.holder = null;

    holder.tvTab = null;
    holder.tvTime = null;
    holder.ivCover = null;
    holder.ivIcon = null;
    holder.tvTitle = null;
    holder.tvScoreOne = null;
    holder.llTabContainerOne = null;
    holder.tvStartOne = null;
  }
}
