/*
 * Wires the game-entry holder's icon, name and score fields to their views in the row by resource
 * id, and nulls them again on unbind. Each lookup is type-checked and throws if the view is
 * missing or has another class. A second unbind throws instead of repeating the cleanup.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.RoundWithWaterImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class HomeItemViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeItemViewDelegate.ViewHolder target;

  @UiThread
  public HomeItemViewDelegate$ViewHolder_ViewBinding(HomeItemViewDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", RoundWithWaterImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", StrokeTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeItemViewDelegate.ViewHolder target = this.target;
    // target becomes null after the first unbind, so this guards against a repeat.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivHeadImg = null;
    target.tvName = null;
    target.tvScore = null;
  }
}
