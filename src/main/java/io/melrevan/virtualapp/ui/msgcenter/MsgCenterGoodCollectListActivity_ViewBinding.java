/*
 * Binds the activity's title bar, ViewPager2, MagicIndicator and empty-state view with
 * ButterKnife, either from the window's decor view or from a given root, and clears them in
 * unbind.
 */
package io.melrevan.virtualapp.ui.msgcenter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.TitleBarTransparentView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MsgCenterGoodCollectListActivity_ViewBinding implements Unbinder {
  private MsgCenterGoodCollectListActivity target;

  @UiThread
  public MsgCenterGoodCollectListActivity_ViewBinding(MsgCenterGoodCollectListActivity target) {
    // Without a root, the search starts at the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterGoodCollectListActivity_ViewBinding(MsgCenterGoodCollectListActivity target,
      View source) {
    this.target = target;

    target.mTitleBar =
        Utils.findRequiredViewAsType(source, R.id.msg_center_title_bar, "field 'mTitleBar'", TitleBarTransparentView.class);
    target.mViewPager =
        Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager2.class);
    target.magicIndicator =
        Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // llEmpty needs no cast, so the plain findRequiredView is used; it still throws with the field
    // name if the id is missing.
    target.llEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterGoodCollectListActivity target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    // Every bound field is set back to null so the activity no longer refers to these views.
    target.llEmpty = null;
  }
}
