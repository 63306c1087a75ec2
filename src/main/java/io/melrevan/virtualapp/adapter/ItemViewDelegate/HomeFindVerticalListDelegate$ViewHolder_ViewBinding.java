/*
 * Copies the views of one inflated three-card row into the fields of a
 * HomeFindVerticalListDelegate.ViewHolder, and unbind clears them again. The constructor looks up
 * each id in the source view and fails if a required view is missing or has the wrong type. unbind
 * drops the holder reference and nulls every field, and it may be called only once.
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

public class HomeFindVerticalListDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields get filled. unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private HomeFindVerticalListDelegate.ViewHolder target;

  @UiThread
  public HomeFindVerticalListDelegate$ViewHolder_ViewBinding(
      HomeFindVerticalListDelegate.ViewHolder target, View source) {
    this.target = target;

    // Each card has the same five views (icon, name, tag container, score and start button),
    // repeated for cards one, two and three. The string names the field in the error raised when
    // the id is missing or the view has another type.
    target.ivIconOne = Utils.findRequiredViewAsType(source, R.id.iv_icon_one, "field 'ivIconOne'", RoundWithWaterImageView.class);
    target.tvGameNameOne = Utils.findRequiredViewAsType(source, R.id.tv_game_name_one, "field 'tvGameNameOne'", StrokeTextView.class);
    target.llTabContainerOne = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_one, "field 'llTabContainerOne'", LinearLayout.class);
    target.tvScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_score_one, "field 'tvScoreOne'", TextView.class);
    target.tvStartOne = Utils.findRequiredViewAsType(source, R.id.tv_start_one, "field 'tvStartOne'", SwGameListBtn.class);
    target.ivIconTwo = Utils.findRequiredViewAsType(source, R.id.iv_icon_two, "field 'ivIconTwo'", RoundWithWaterImageView.class);
    target.tvGameNameTwo = Utils.findRequiredViewAsType(source, R.id.tv_game_name_two, "field 'tvGameNameTwo'", StrokeTextView.class);
    target.llTabContainerTwo = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_two, "field 'llTabContainerTwo'", LinearLayout.class);
    target.tvScoreTwo = Utils.findRequiredViewAsType(source, R.id.tv_score_two, "field 'tvScoreTwo'", TextView.class);
    target.tvStartTwo = Utils.findRequiredViewAsType(source, R.id.tv_start_two, "field 'tvStartTwo'", SwGameListBtn.class);
    target.ivIconThree = Utils.findRequiredViewAsType(source, R.id.iv_icon_three, "field 'ivIconThree'", RoundWithWaterImageView.class);
    target.tvGameNameThree = Utils.findRequiredViewAsType(source, R.id.tv_game_name_three, "field 'tvGameNameThree'", StrokeTextView.class);
    target.llTabContainerThree = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_three, "field 'llTabContainerThree'", LinearLayout.class);
    target.tvScoreThree = Utils.findRequiredViewAsType(source, R.id.tv_score_three, "field 'tvScoreThree'", TextView.class);
    target.tvStartThree = Utils.findRequiredViewAsType(source, R.id.tv_start_three, "field 'tvStartThree'", SwGameListBtn.class);
    // The three card containers are bound as plain View, so no type cast is checked for them.
    target.llFirstView = Utils.findRequiredView(source, R.id.ll_one, "field 'llFirstView'");
    target.llSecondView = Utils.findRequiredView(source, R.id.ll_two, "field 'llSecondView'");
    target.llThirdView = Utils.findRequiredView(source, R.id.ll_three, "field 'llThirdView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFindVerticalListDelegate.ViewHolder target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder while
    // the local copy is used below.
    this.target = null;

    // Nulling the fields lets the views be collected while the holder object itself may live on.
    target.ivIconOne = null;
    target.tvGameNameOne = null;
    target.llTabContainerOne = null;
    target.tvScoreOne = null;
    target.tvStartOne = null;
    target.ivIconTwo = null;
    target.tvGameNameTwo = null;
    target.llTabContainerTwo = null;
    target.tvScoreTwo = null;
    target.tvStartTwo = null;
    target.ivIconThree = null;
    target.tvGameNameThree = null;
    target.llTabContainerThree = null;
    target.tvScoreThree = null;
    target.tvStartThree = null;
    target.llFirstView = null;
    target.llSecondView = null;
    target.llThirdView = null;
  }
}
