/*
 * Binds the eight views of the rebate detail fragment, seven text views and one loading view, by
 * id when constructed, and nulls each of them in unbind. The target reference is dropped first, so
 * a repeated unbind hits the guard and throws instead of clearing again.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class GameDetailRebateDetailFragment_ViewBinding implements Unbinder {
  private GameDetailRebateDetailFragment target;

  @UiThread
  public GameDetailRebateDetailFragment_ViewBinding(GameDetailRebateDetailFragment target,
                                                    View source) {
    this.target = target;

    // Each lookup fails with a message naming the field if its id is missing from the inflated
    // layout or the view is not of the requested class, so the layout must contain all eight ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLowestMoney = Utils.findRequiredViewAsType(source, R.id.tv_lowest_money, "field 'tvLowestMoney'", TextView.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'loadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailRebateDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard catches any repeat call.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.tvLowestMoney = null;
    target.tvActiveTime = null;
    target.tvWay = null;
    target.tvTime = null;
    target.tvDes = null;
    target.loadingView = null;
  }
}
