/*
 * Binds UserAuthLoginActivity's four view fields by id from a source view and clears them again in
 * unbind. The one-argument constructor uses the window's decor view, so it can only find the views
 * once the layout has been set. Every lookup is required: a missing id fails at bind time, and the
 * three typed lookups also fail on a view of another class. rlLayout uses the untyped lookup
 * because the activity only needs it as a View for posting the delayed request.
 */
package io.melrevan.virtualapp.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class UserAuthLoginActivity_ViewBinding implements Unbinder {
  private UserAuthLoginActivity activity;

  @UiThread
  public UserAuthLoginActivity_ViewBinding(UserAuthLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthLoginActivity_ViewBinding(UserAuthLoginActivity target, View source) {
    this.activity = target;

    target.rlLayout = Utils.findRequiredView(source, R.id.rel_auto_login_layout, "field 'rlLayout'");
    target.loginUsername = Utils.findRequiredViewAsType(source, R.id.logining_uname, "field 'loginUsername'", TextView.class);
    target.switchAccountBtn = Utils.findRequiredViewAsType(source, R.id.switch_account, "field 'switchAccountBtn'", Button.class);
    target.iconRotate = Utils.findRequiredViewAsType(source, R.id.icon_rotate, "field 'iconRotate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAuthLoginActivity target = this.activity;
    // Unbinding twice throws, since the first call drops the target reference. Afterwards the
    // activity's view fields are null, so queued runnables or callbacks that touch them must not
    // run after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.rlLayout = null;
    target.loginUsername = null;
    target.switchAccountBtn = null;
    target.iconRotate = null;
  }
}
