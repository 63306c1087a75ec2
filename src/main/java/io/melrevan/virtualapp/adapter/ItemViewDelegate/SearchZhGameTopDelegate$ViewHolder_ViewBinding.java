/*
 * Binds each annotated view field of SearchZhGameTopDelegate.ViewHolder to its view in the row by
 * resource id, and later clears them. The constructor looks up every view under `source` with
 * Butter Knife's `Utils` helpers, which throw if an id is absent or the view has another type.
 * `unbind` hands the held target back to null and empties each field, so a binding can be cleared
 * only once.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;
import io.melrevan.virtualapp.view.SwGameListBtn;

public class SearchZhGameTopDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; becomes null after unbind, which is how a repeated unbind is detected.
   */
  private SearchZhGameTopDelegate.ViewHolder target;

  @UiThread
  public SearchZhGameTopDelegate$ViewHolder_ViewBinding(SearchZhGameTopDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup passes the field name so a missing or mistyped view is reported against that
    // field.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundWithWaterImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.llTabContainerThree = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'llTabContainerThree'", LinearLayout.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", SwGameListBtn.class);
    target.llActive = Utils.findRequiredViewAsType(source, R.id.ll_active, "field 'llActive'", LinearLayout.class);
    // Bound as a plain View with findRequiredView, so only its presence is checked, not its type.
    target.lineHorizon = Utils.findRequiredView(source, R.id.line_horizon, "field 'lineHorizon'");
    target.tvWonderfulContent = Utils.findRequiredViewAsType(source, R.id.tv_wonderful_content, "field 'tvWonderfulContent'", TextView.class);
    target.rvWonderfulContent = Utils.findRequiredViewAsType(source, R.id.rv_wonderful_content, "field 'rvWonderfulContent'", RecyclerView.class);
    target.layoutGameItem = Utils.findRequiredViewAsType(source, R.id.layout_game_item, "field 'layoutGameItem'", ViewGroup.class);
    target.strategyGroup = Utils.findRequiredViewAsType(source, R.id.group_strategy, "field 'strategyGroup'", Group.class);
    // This id comes from com.melrevan.base.R rather than the app's R, so it must exist in that
    // module's resources.
    target.container = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'container'", ViewGroup.class);
    target.container2 = Utils.findRequiredViewAsType(source, R.id.container2, "field 'container2'", ViewGroup.class);
    target.tvGamePhrase = Utils.findRequiredViewAsType(source, R.id.tv_game_phrase, "field 'tvGamePhrase'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchZhGameTopDelegate.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder keeps no reference to any view of the row.
    target.ivAvatar = null;
    target.tvGameName = null;
    target.tvTab = null;
    target.tvScore = null;
    target.llTabContainerThree = null;
    target.tvStart = null;
    target.llActive = null;
    target.lineHorizon = null;
    target.tvWonderfulContent = null;
    target.rvWonderfulContent = null;
    target.layoutGameItem = null;
    target.strategyGroup = null;
    target.container = null;
    target.container2 = null;
    target.tvGamePhrase = null;
  }
}
