/*
 * Finds three clickable rows and their three check icons in a fragment's view and stores them on
 * the fragment. Taps on all rows go to the single onViewClicked, which has to tell the rows apart
 * by the view it receives. The row views are also kept here, so unbind can remove their listeners
 * after clearing the fragment's fields. A second unbind throws.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

/**
 * Binds VideoSettingFragment's rows and checkmarks from fragment_video_setting; the three rows
 * go to onViewClicked.
 */
public class VideoSettingFragment_ViewBinding implements Unbinder {
  private VideoSettingFragment target;

  /**
   * Row views are kept apart from the target's fields so unbind can still reach them after those
   * fields are nulled.
   */
  private View onlyWifiView;

  private View anyNetView;

  private View noAutoView;

  @UiThread
  public VideoSettingFragment_ViewBinding(final VideoSettingFragment target, View source) {
    this.target = target;

    // One local is reused for each row: it is looked up once, cast into the field, remembered, and
    // given the click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_only_wifi, "field 'llOnlyWifi' and method 'onViewClicked'");
    target.llOnlyWifi = Utils.castView(view, R.id.ll_only_wifi, "field 'llOnlyWifi'", LinearLayout.class);
    onlyWifiView = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset has run on the main
    // thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOnlyWifi = Utils.findRequiredViewAsType(source, R.id.iv_only_wifi, "field 'ivOnlyWifi'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_any_net, "field 'llAnyNet' and method 'onViewClicked'");
    target.llAnyNet = Utils.castView(view, R.id.ll_any_net, "field 'llAnyNet'", LinearLayout.class);
    anyNetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAnyNet = Utils.findRequiredViewAsType(source, R.id.iv_any_net, "field 'ivAnyNet'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_auto, "field 'llNoAuto' and method 'onViewClicked'");
    target.llNoAuto = Utils.castView(view, R.id.ll_no_auto, "field 'llNoAuto'", LinearLayout.class);
    noAutoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNoAuto = Utils.findRequiredViewAsType(source, R.id.iv_no_auto, "field 'ivNoAuto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSettingFragment target = this.target;
    // Throws on a second unbind because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llOnlyWifi = null;
    target.ivOnlyWifi = null;
    target.llAnyNet = null;
    target.ivAnyNet = null;
    target.llNoAuto = null;
    target.ivNoAuto = null;

    // The anonymous listeners hold the fragment, so removing them stops the views from keeping it
    // reachable.
    onlyWifiView.setOnClickListener(null);
    onlyWifiView = null;
    anyNetView.setOnClickListener(null);
    anyNetView = null;
    noAutoView.setOnClickListener(null);
    noAutoView = null;
  }
}
