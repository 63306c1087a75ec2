/*
 * Binds the icon, name, score, tag container and start-button views of a
 * QqMoreGameVerticalListDelegate.ViewHolder by id when ButterKnife.bind runs in its constructor.
 * unbind nulls each of the five fields. A second unbind finds the stored holder gone and throws.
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

public class QqMoreGameVerticalListDelegate$ViewHolder_ViewBinding implements Unbinder {
  private QqMoreGameVerticalListDelegate.ViewHolder viewHolder;

  @UiThread
  public QqMoreGameVerticalListDelegate$ViewHolder_ViewBinding(
      QqMoreGameVerticalListDelegate.ViewHolder target, View source) {
    this.viewHolder = target;

    // The icon must be a RoundWithWaterImageView in the layout, because the delegate calls
    // loadImage on it. A missing id or a different class throws here with the field name.
    target.ivIconOne = Utils.findRequiredViewAsType(source, R.id.iv_icon_one, "field 'ivIconOne'", RoundWithWaterImageView.class);
    target.tvGameNameOne = Utils.findRequiredViewAsType(source, R.id.tv_game_name_one, "field 'tvGameNameOne'", StrokeTextView.class);
    target.tvScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_score_one, "field 'tvScoreOne'", TextView.class);
    // The tag container is looked up as a LinearLayout, since the delegate removes and adds child
    // views on it at bind time.
    target.llTabContainerOne = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_one, "field 'llTabContainerOne'", LinearLayout.class);
    target.tvStartOne = Utils.findRequiredViewAsType(source, R.id.tv_start_one, "field 'tvStartOne'", StrokeTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    QqMoreGameVerticalListDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is nulled before the fields are cleared, so repeated calls are caught by the
    // check above.
    this.viewHolder = null;

    viewHolder.ivIconOne = null;
    viewHolder.tvGameNameOne = null;
    viewHolder.tvScoreOne = null;
    viewHolder.llTabContainerOne = null;
    viewHolder.tvStartOne = null;
  }
}
