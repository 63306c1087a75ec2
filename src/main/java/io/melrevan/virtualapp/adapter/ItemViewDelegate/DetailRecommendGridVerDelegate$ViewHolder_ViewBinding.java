/*
 * Looks up iv_cover as a RoundWithWaterImageView and tv_name as a TextView and stores them in the
 * holder. unbind nulls both fields and the holder reference, so a second call throws
 * IllegalStateException. A missing or mistyped view makes the constructor throw.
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

public class DetailRecommendGridVerDelegate$ViewHolder_ViewBinding implements Unbinder {
  private DetailRecommendGridVerDelegate.ViewHolder holder;

  @UiThread
  public DetailRecommendGridVerDelegate$ViewHolder_ViewBinding(DetailRecommendGridVerDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    holder.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundWithWaterImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailRecommendGridVerDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivCover = null;
    holder.tvName = null;
  }
}
