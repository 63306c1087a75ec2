/*
 * Wires the more-actions dialog's views into a GameDetailMoreDialog and routes its clickable views
 * to that dialog's onViewClicked. The constructor looks up each view in the inflated source,
 * stores most of them on the target, and attaches debounced click listeners to eight of them. Each
 * clickable view is also kept in a field here so that unbind can detach its listener. unbind nulls
 * the target's view fields and those listeners, and it may be called only once.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameDetailMoreDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its marker that bindings
   * were already cleared.
   */
  private GameDetailMoreDialog target;

  /**
   * The clickable-view fields hold plain View references so unbind can detach listeners even from
   * views that have no field on the target.
   */
  private View viewIvShareLink;

  private View viewIvQq;

  private View viewIvWxSquare;

  private View viewIvQqSpace;

  private View viewIvWx;

  private View viewTvCancel;

  private View viewIvCollect;

  private View viewIvFeedback;

  @UiThread
  public GameDetailMoreDialog_ViewBinding(GameDetailMoreDialog target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent from source
    // or the view has another type; the quoted description only feeds that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", StrokeTextView.class);
    // Views that are both a field and a click target are found once as a View, then cast onto the
    // target field, so one lookup serves both uses.
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_qq, "field 'ivQq' and method 'onViewClicked'");
    target.ivQq = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_qq, "field 'ivQq'", ImageView.class);
    viewIvQq = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks. All eight listeners send the click to
    // the same onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_qq_space, "field 'ivQqSpace' and method 'onViewClicked'");
    target.ivQqSpace = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_qq_space, "field 'ivQqSpace'", ImageView.class);
    viewIvQqSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_wx, "field 'ivWx' and method 'onViewClicked'");
    target.ivWx = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_wx, "field 'ivWx'", ImageView.class);
    viewIvWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_wx_square, "field 'ivWxSquare' and method 'onViewClicked'");
    target.ivWxSquare = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_wx_square, "field 'ivWxSquare'", ImageView.class);
    viewIvWxSquare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_share_link, "field 'ivShareLink' and method 'onViewClicked'");
    target.ivShareLink = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_share_link, "field 'ivShareLink'", ImageView.class);
    viewIvShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These five labels get no listener, so unbind only clears their fields and has no listener to
    // remove.
    target.tvQq = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_qq, "field 'tvQq'", StrokeTextView.class);
    target.tvQqSpace = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_qq_space, "field 'tvQqSpace'", StrokeTextView.class);
    target.tvWx = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_wx, "field 'tvWx'", StrokeTextView.class);
    target.tvWxSquare = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_wx_square, "field 'tvWxSquare'", StrokeTextView.class);
    target.tvShareLink = Utils.findRequiredViewAsType(source, com.gelaiyun.cloud.R.id.tv_share_link, "field 'tvShareLink'", StrokeTextView.class);
    // tv_cancel has a listener but no target field, so onViewClicked can only recognise it by its
    // view id.
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, com.gelaiyun.cloud.R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like tv_cancel, iv_feedback is listener-only and has no field on the dialog.
    view = Utils.findRequiredView(source, com.gelaiyun.cloud.R.id.iv_feedback, "method 'onViewClicked'");
    viewIvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before any other work, so a second
    // unbind call hits the null check and throws.
    GameDetailMoreDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Twelve target fields are cleared; the dialog has no fields for tv_cancel and iv_feedback, so
    // they are absent here.
    target.title = null;
    target.ivQq = null;
    target.ivQqSpace = null;
    target.ivWx = null;
    target.ivWxSquare = null;
    target.ivShareLink = null;
    target.tvQq = null;
    target.tvQqSpace = null;
    target.tvWx = null;
    target.tvWxSquare = null;
    target.tvShareLink = null;
    target.ivCollect = null;

    // Each anonymous listener captures target, so removing all eight listeners stops later clicks
    // from reaching a dialog whose view fields are now null.
    viewIvQq.setOnClickListener(null);
    viewIvQq = null;
    viewIvQqSpace.setOnClickListener(null);
    viewIvQqSpace = null;
    viewIvWx.setOnClickListener(null);
    viewIvWx = null;
    viewIvWxSquare.setOnClickListener(null);
    viewIvWxSquare = null;
    viewIvShareLink.setOnClickListener(null);
    viewIvShareLink = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvFeedback.setOnClickListener(null);
    viewIvFeedback = null;
  }
}
