/*
 * Wires a QqVerticalListDelegate.ViewHolder to the five child views of its row layout, and later
 * releases them. The constructor looks up each id under the given root view and stores it, cast to
 * the declared class, in the holder's matching field. unbind sets those fields back to null. One
 * binding instance serves one holder and can be unbound only once.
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

public class QqVerticalListDelegate$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private QqVerticalListDelegate.ViewHolder holder;

  @UiThread
  public QqVerticalListDelegate$ViewHolder_ViewBinding(QqVerticalListDelegate.ViewHolder target, View source) {
    this.holder = target;

    // Each lookup is required. A missing id, or a view of another class, fails here with an
    // exception instead of leaving a null field.
    target.ivIconOne = Utils.findRequiredViewAsType(source, R.id.iv_icon_one, "field 'ivIconOne'", RoundWithWaterImageView.class);
    target.tvGameNameOne = Utils.findRequiredViewAsType(source, R.id.tv_game_name_one, "field 'tvGameNameOne'", StrokeTextView.class);
    target.tvScoreOne = Utils.findRequiredViewAsType(source, R.id.tv_score_one, "field 'tvScoreOne'", TextView.class);
    target.llTabContainerOne = Utils.findRequiredViewAsType(source, R.id.ll_tab_container_one, "field 'llTabContainerOne'", LinearLayout.class);
    target.tvStartOne = Utils.findRequiredViewAsType(source, R.id.tv_start_one, "field 'tvStartOne'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QqVerticalListDelegate.ViewHolder target = this.holder;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields, so any later unbind hits the check above.
    this.holder = null;

    target.ivIconOne = null;
    target.tvGameNameOne = null;
    target.tvScoreOne = null;
    target.llTabContainerOne = null;
    target.tvStartOne = null;
  }
}
