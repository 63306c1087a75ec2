/*
 * Binds MsgSettingFrament's views from a root view and clears them again. The constructor looks up
 * the notify icon and the six switches by id and assigns them into the fragment's fields. It
 * attaches debounced click listeners on the icon and on the notify row, both calling
 * onViewClicked. unbind may run only once: it nulls the fragment's fields and detaches both click
 * listeners.
 */
package io.melrevan.virtualapp.ui.msgcenter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MsgSettingFrament_ViewBinding implements Unbinder {
  private MsgSettingFrament target;

  /**
   * Kept only so unbind can remove this view's click listener; notifySwitchView serves the same
   * purpose.
   */
  private View notifyStateView;

  private View notifySwitchView;

  @UiThread
  public MsgSettingFrament_ViewBinding(final MsgSettingFrament target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing from the layout, so a layout without it fails
    // here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tv_notify_state, "field 'mTvNotifyState' and method 'onViewClicked'");
    target.mTvNotifyState = Utils.castView(view, R.id.tv_notify_state, "field 'mTvNotifyState'", ImageView.class);
    notifyStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwitchCommentReplay = Utils.findRequiredViewAsType(source, R.id.switch_comment_replay, "field 'mSwitchCommentReplay'", SwitchCompat.class);
    target.mSwitchZan = Utils.findRequiredViewAsType(source, R.id.switch_zan, "field 'mSwitchZan'", SwitchCompat.class);
    target.mSwitchOther = Utils.findRequiredViewAsType(source, R.id.switch_other, "field 'mSwitchOther'", SwitchCompat.class);
    target.mSwitchSystemMsg = Utils.findRequiredViewAsType(source, R.id.switch_system_msg, "field 'mSwitchSystemMsg'", SwitchCompat.class);
    target.mSwitchGmaeReserve = Utils.findRequiredViewAsType(source, R.id.switch_game_reserve_msg, "field 'mSwitchGmaeReserve'", SwitchCompat.class);
    target.mSwitchGameKaifu = Utils.findRequiredViewAsType(source, R.id.switch_game_kaifu, "field 'mSwitchGameKaifu'", SwitchCompat.class);
    // The row is bound only for its click, with no matching field, so only the listener is stored.
    view = Utils.findRequiredView(source, R.id.ll_notify_switch, "method 'onViewClicked'");
    notifySwitchView = view;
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
    MsgSettingFrament target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNotifyState = null;
    target.mSwitchCommentReplay = null;
    target.mSwitchZan = null;
    target.mSwitchOther = null;
    target.mSwitchSystemMsg = null;
    target.mSwitchGmaeReserve = null;
    target.mSwitchGameKaifu = null;

    notifyStateView.setOnClickListener(null);
    notifyStateView = null;
    notifySwitchView.setOnClickListener(null);
    notifySwitchView = null;
  }
}
