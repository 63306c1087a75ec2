/*
 * Binds DiscoverMoreActivity's view fields by id and routes clicks on the back arrow to
 * onViewClicked; unbind undoes both. Each lookup uses butterknife's required-view helpers, which
 * throw with the quoted description if an id is missing or the view has the wrong type.
 */
package io.melrevan.virtualapp.ui.category;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;
import com.melrevan.base.view.DrawableTextView;

import io.melrevan.virtualapp.view.StrokeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DiscoverMoreActivity_ViewBinding implements Unbinder {
  private DiscoverMoreActivity target;

  private View ivBackView;

  @UiThread
  public DiscoverMoreActivity_ViewBinding(DiscoverMoreActivity target) {
    // With only a target, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverMoreActivity_ViewBinding(final DiscoverMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so that unbind can remove the click listener later.
    ivBackView = view;
    // The debouncing listener ignores clicks that arrive right after another, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mPreviewDrawableTv = Utils.findRequiredViewAsType(source, R.id.tv_preview_mode, "field 'mPreviewDrawableTv'", DrawableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverMoreActivity target = this.target;
    // The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mViewPager = null;
    target.mIndicator = null;
    target.mPreviewDrawableTv = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
