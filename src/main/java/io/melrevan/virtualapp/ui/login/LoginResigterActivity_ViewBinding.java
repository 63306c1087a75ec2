/*
 * Binds LoginResigterActivity's container and title bar fields by view id, using the window's
 * decor view when no source view is given, and nulls them again in unbind. Both lookups are
 * required and typed, so a missing id or a view of another class fails at bind time instead of
 * leaving a null field.
 */
package io.melrevan.virtualapp.ui.login;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class LoginResigterActivity_ViewBinding implements Unbinder {
  private LoginResigterActivity activity;

  @UiThread
  public LoginResigterActivity_ViewBinding(LoginResigterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginResigterActivity_ViewBinding(LoginResigterActivity target, View source) {
    this.activity = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.actionbar_content, "field 'frameLayout'", FrameLayout.class);
    target.barTransparentView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'barTransparentView'", TitleBarTransparentView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginResigterActivity target = this.activity;
    // A second unbind throws because the first cleared the target. After unbinding, the activity's
    // null checks keep title updates from failing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.frameLayout = null;
    target.barTransparentView = null;
  }
}
