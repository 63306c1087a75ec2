/*
 * Looks up the seven views of the common game row by resource id and assigns them to the holder's
 * fields; unbind nulls them and the holder reference. Construction stops at the first lookup that
 * fails, and unbind throws if the bindings were already cleared.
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

public class MainHomeVerCommonDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeVerCommonDelegate.ViewHolder target;

  @UiThread
  public MainHomeVerCommonDelegate$ViewHolder_ViewBinding(MainHomeVerCommonDelegate.ViewHolder target, View source) {
    this.target = target;

    // The types must match the layout: ivAvatar must be a RoundWithWaterImageView, tvGameName a
    // StrokeTextView and tvStart a SwGameListBtn, or the lookup throws an exception naming the
    // field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llTabContainerThree = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'llTabContainerThree'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
    target.tvGamePhrase = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'tvGamePhrase'", TextView.class);
    target.tvHighLightTab = Utils.findRequiredViewAsType(source, R.id.tv_high_light_tab, "field 'tvHighLightTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeVerCommonDelegate.ViewHolder target = this.target;
    // The holder reference is nulled right after this check, so only the first unbind gets past
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvGameName = null;
    target.tvScore = null;
    target.llTabContainerThree = null;
    target.tvStart = null;
    target.tvGamePhrase = null;
    target.tvHighLightTab = null;
  }
}
