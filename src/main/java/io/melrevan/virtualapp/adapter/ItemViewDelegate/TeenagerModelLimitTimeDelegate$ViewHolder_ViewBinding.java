/*
 * ButterKnife binding for TeenagerModelLimitTimeDelegate.ViewHolder: it fills the time label and
 * the selection image from the row view and clears both on unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class TeenagerModelLimitTimeDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TeenagerModelLimitTimeDelegate.ViewHolder holder;

  /**
   * Each required lookup throws if the id is absent or the view has another type, so a broken
   * layout fails when the holder is created.
   */
  @UiThread
  public TeenagerModelLimitTimeDelegate$ViewHolder_ViewBinding(
      TeenagerModelLimitTimeDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    holder.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
    holder.imgIsSelect = Utils.findRequiredViewAsType(source, R.id.img_isSelect, "field 'imgIsSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.holder is copied and then nulled, so a second unbind throws instead of clearing the
    // fields again.
    TeenagerModelLimitTimeDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.textTime = null;
    holder.imgIsSelect = null;
  }
}
