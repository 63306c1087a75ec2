/*
 * Binds the two views of the four-grid game cell, cover and name, to the holder's fields under the
 * source view, and nulls them on unbind; a second unbind throws because the holder reference is
 * already null.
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

public class MainHomeFourGridVerDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeFourGridVerDelegate.ViewHolder holder;

  @UiThread
  public MainHomeFourGridVerDelegate$ViewHolder_ViewBinding(
      MainHomeFourGridVerDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    // Both ids must exist under source with these types, or the lookup fails naming the field.
    holder.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", RoundWithWaterImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeFourGridVerDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivCover = null;
    holder.tvName = null;
  }
}
