/*
 * Binds GameStrategyListActivity's back button, fragment container and title fields by id under a
 * root view, and unbind clears them and drops the activity reference.
 */
package io.melrevan.virtualapp.ui.strategy;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class GameStrategyListActivity_ViewBinding implements Unbinder {
  private GameStrategyListActivity target;

  @UiThread
  public GameStrategyListActivity_ViewBinding(GameStrategyListActivity target) {
    // Searches the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    GameStrategyListActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.container = null;
    target.title = null;
  }

  @UiThread
  public GameStrategyListActivity_ViewBinding(GameStrategyListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The container and title ids come from the base and Butter Knife R classes, the same ones the
    // activity's annotations name, so the layout needs views with those ids.
    target.container = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'container'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", StrokeTextView.class);
  }
}
