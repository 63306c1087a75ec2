/*
 * Looks up the small-banner holder's single Banner view by id when the holder is built, and clears
 * that reference on unbind. The lookup is required, so a missing or wrongly typed view fails at
 * once. A second unbind throws because the reference is already null.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.youth.banner.Banner;

public class MainHomeSmallBannerDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeSmallBannerDelegate.ViewHolder viewHolder;

  @UiThread
  public MainHomeSmallBannerDelegate$ViewHolder_ViewBinding(
      MainHomeSmallBannerDelegate.ViewHolder target, View source) {
    this.viewHolder = target;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeSmallBannerDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.banner = null;
  }
}
