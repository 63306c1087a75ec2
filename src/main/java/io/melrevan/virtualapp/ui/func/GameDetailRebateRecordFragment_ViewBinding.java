/*
 * Attaches the tab indicator and view pager of GameDetailRebateRecordFragment from its layout and
 * detaches them in unbind.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GameDetailRebateRecordFragment_ViewBinding implements Unbinder {
  private GameDetailRebateRecordFragment target;

  @UiThread
  public GameDetailRebateRecordFragment_ViewBinding(GameDetailRebateRecordFragment target,
                                                    View source) {
    this.target = target;

    // Both ids must exist with these types or construction fails, naming the field in the message.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailRebateRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets a second unbind fail fast at the guard rather than clear the
    // fields twice.
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
  }
}
