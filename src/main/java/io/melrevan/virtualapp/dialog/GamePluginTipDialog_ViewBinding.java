/*
 * Binds eleven views of the plugin-tip layout onto a GamePluginTipDialog and sends clicks on four
 * of them to its onViewClicked. The constructor keeps each clickable view in a field so that
 * unbind can detach its listener after clearing the dialog's fields. unbind runs once: it nulls
 * target first and throws if called again.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CircleProgressImageView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class GamePluginTipDialog_ViewBinding implements Unbinder {
  private GamePluginTipDialog target;

  /**
   * These four fields cover exactly the views that get listeners: iv_select, tv_open_game, ll_tip
   * and img_close.
   */
  private View viewIvSelect;

  private View viewTvOpenGame;

  private View viewLlTip;

  private View viewImgClose;

  @UiThread
  public GamePluginTipDialog_ViewBinding(final GamePluginTipDialog target, View source) {
    this.target = target;

    View view;
    // Every findRequiredView lookup throws IllegalStateException if the id is missing or the view
    // has another type, so all eleven ids and types must stay in the layout.
    target.gameIcon = Utils.findRequiredViewAsType(source, R.id.game_icon, "field 'gameIcon'", CircleProgressImageView.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tvGameName'", StrokeTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    viewIvSelect = view;
    // All four listeners route to the one onViewClicked, which switches on the view id.
    // DebouncingOnClickListener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_game, "field 'tvOpenGame' and method 'onViewClicked'");
    target.tvOpenGame = Utils.castView(view, R.id.tv_open_game, "field 'tvOpenGame'", StrokeTextView.class);
    viewTvOpenGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tip, "field 'llTip' and method 'onViewClicked'");
    target.llTip = Utils.castView(view, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
    viewLlTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivCircleTip has no listener of its own; onViewClicked toggles it when the ll_tip row is
    // clicked.
    target.ivCircleTip = Utils.findRequiredViewAsType(source, R.id.iv_circle_tip, "field 'ivCircleTip'", ImageView.class);
    // The img_close id fills the field ivCloseBtn; onViewClicked matches on R.id.img_close, not on
    // the field name.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'ivCloseBtn' and method 'onViewClicked'");
    target.ivCloseBtn = Utils.castView(view, R.id.img_close, "field 'ivCloseBtn'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvExplain and lyInterceptAd are only stored and get no click handling.
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    target.lyInterceptAd = Utils.findRequiredViewAsType(source, R.id.ly_intercept_ad, "field 'lyInterceptAd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying then nulling target makes a repeated unbind fail at the null check.
    GamePluginTipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all eleven fields that the constructor set, so the dialog holds no view references
    // afterwards.
    target.gameIcon = null;
    target.tvGameName = null;
    target.tvVersion = null;
    target.tvSize = null;
    target.ivSelect = null;
    target.tvOpenGame = null;
    target.llTip = null;
    target.ivCircleTip = null;
    target.ivCloseBtn = null;
    target.tvExplain = null;
    target.lyInterceptAd = null;

    // The listeners still reference target, so they are removed before the view fields are
    // dropped, which stops later clicks from reaching the unbound dialog.
    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
    viewTvOpenGame.setOnClickListener(null);
    viewTvOpenGame = null;
    viewLlTip.setOnClickListener(null);
    viewLlTip = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
