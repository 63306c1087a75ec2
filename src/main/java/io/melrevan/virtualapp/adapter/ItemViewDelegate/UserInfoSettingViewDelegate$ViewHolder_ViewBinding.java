/*
 * ButterKnife binding that fills the title and description StrokeTextViews of
 * UserInfoSettingViewDelegate.ViewHolder and nulls them on unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class UserInfoSettingViewDelegate$ViewHolder_ViewBinding implements Unbinder {
  private UserInfoSettingViewDelegate.ViewHolder holder;

  /**
   * Each required lookup throws if its id is missing or the view found there is not a
   * StrokeTextView.
   */
  @UiThread
  public UserInfoSettingViewDelegate$ViewHolder_ViewBinding(
      UserInfoSettingViewDelegate.ViewHolder holder, View source) {
    this.holder = holder;

    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    holder.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call, because the first call clears this.holder.
    UserInfoSettingViewDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvDes = null;
  }
}
