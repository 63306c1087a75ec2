/*
 * Binds FullScreenWebActivity's container field and releases it again. A constructor finds the
 * view by id, searching the window's decor view when no source view is given, and unbind clears
 * both the field and the stored activity.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melrevan.base.R;

public class FullScreenWebActivity_ViewBinding implements Unbinder {
  private FullScreenWebActivity target;

  @UiThread
  public FullScreenWebActivity_ViewBinding(FullScreenWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullScreenWebActivity_ViewBinding(FullScreenWebActivity target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullScreenWebActivity target = this.target;
    // A null target means unbind has already run, so a second call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
