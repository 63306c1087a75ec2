/*
 * Binds the queue screen's views and clicks. The constructor looks up each view by id under a root
 * view (the window's decor view by default), stores it in the activity's field, and gives six of
 * the views a debouncing click listener that forwards to activity.onClick. cloud_progress and
 * buy_vip_ly are bound without listeners. unbind, which the activity calls from onDestroy, nulls
 * those fields and detaches every listener. It may run only once.
 */
package io.melrevan.virtualapp.ui.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CloudQueueProgressView;

public class GameStartWaitActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the bindings as cleared.
   */
  private GameStartWaitActivity target;

  /**
   * Clickable views are kept so unbind can detach their listeners after the activity's fields are
   * cleared.
   */
  private View accelerateEnterView;
  private View queueMoreView;
  private View queueSubtitleView;
  private View queueTitleView;
  private View floatQueueView;
  private View closeView;

  @UiThread
  public GameStartWaitActivity_ViewBinding(GameStartWaitActivity target) {
    // Uses the window's decor view as the lookup root, so every id must exist in the content set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameStartWaitActivity_ViewBinding(final GameStartWaitActivity activity, View source) {
    this.target = activity;
    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, and the quoted
    // text names the field in the error.
    target.cloudQueueView = Utils.findRequiredViewAsType(source, R.id.cloud_progress, "field 'cloudQueueView'", CloudQueueProgressView.class);
    view = Utils.findRequiredView(source, R.id.tv_accele_enter, "field 'tvAcceleEnter' and method 'onClick'");
    target.tvAcceleEnter = Utils.castView(view, R.id.tv_accele_enter, "field 'tvAcceleEnter'", TextView.class);
    accelerateEnterView = view;
    // The debouncing listener drops a tap that arrives before the previous tap's reset runs, so a
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queue_more, "field 'tvGetMore' and method 'onClick'");
    target.tvGetMore = Utils.castView(view, R.id.tv_queue_more, "field 'tvGetMore'", TextView.class);
    queueMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queue_subtitle, "field 'tvSubtitle' and method 'onClick'");
    target.tvSubtitle = Utils.castView(view, R.id.tv_queue_subtitle, "field 'tvSubtitle'", TextView.class);
    queueSubtitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_queue_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, R.id.tv_queue_title, "field 'tvTitle'", TextView.class);
    queueTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_float_queue, "field 'tvFloatQueue' and method 'onClick'");
    target.tvFloatQueue = Utils.castView(view, R.id.tv_float_queue, "field 'tvFloatQueue'", TextView.class);
    floatQueueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
    target.bugvipGroup = Utils.findRequiredViewAsType(source, R.id.buy_vip_ly, "field 'bugvipGroup'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_active_close, "field 'ivActiveClose' and method 'onClick'");
    target.ivActiveClose = Utils.castView(view, R.id.iv_active_close, "field 'ivActiveClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStartWaitActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cloudQueueView = null;
    target.tvAcceleEnter = null;
    target.tvGetMore = null;
    target.tvSubtitle = null;
    target.tvTitle = null;
    target.tvFloatQueue = null;
    target.bugvipGroup = null;
    target.ivActiveClose = null;

    // Clearing listeners ends each view's reference to the activity through its anonymous
    // listener.
    accelerateEnterView.setOnClickListener(null);
    accelerateEnterView = null;
    queueMoreView.setOnClickListener(null);
    queueMoreView = null;
    queueSubtitleView.setOnClickListener(null);
    queueSubtitleView = null;
    queueTitleView.setOnClickListener(null);
    queueTitleView = null;
    floatQueueView.setOnClickListener(null);
    floatQueueView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
