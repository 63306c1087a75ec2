/*
 * Finds the four views of CloudVipPowerDetailActivity by id under the given root, or under the
 * window's decor view, and stores them in its fields. unbind clears them again. Each lookup fails
 * with an error naming the field if the view is missing or has another type.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CloudVipPowerDetailActivity_ViewBinding implements Unbinder {
  private CloudVipPowerDetailActivity target;

  @UiThread
  public CloudVipPowerDetailActivity_ViewBinding(CloudVipPowerDetailActivity target) {
    // The decor view is the window's root, so the lookups cover the whole content the activity has
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CloudVipPowerDetailActivity_ViewBinding(CloudVipPowerDetailActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudVipPowerDetailActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.indicator = null;
    target.tvCommit = null;
    target.mViewPager = null;
  }
}
