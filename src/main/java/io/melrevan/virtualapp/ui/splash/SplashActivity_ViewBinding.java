/*
 * Binds SplashActivity's six annotated view fields: the constructors find each view by id under a
 * root view and assign it to the activity. unbind sets all six back to null and drops the activity
 * reference. Binding needs the layout to be set already, and unbind may run only once.
 */
package io.melrevan.virtualapp.ui.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // The decor view is the search root, so any id inside the activity's content is found.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Throws on a second call because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released even while the activity object is still
    // referenced.
    target.splashV = null;
    target.splashBt = null;
    target.splashImage = null;
    target.adcontainer = null;
    target.splashSkip = null;
    target.flAdContainer = null;
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view is not of the given class,
    // and the quoted text names the field in that error.
    target.splashV = Utils.findRequiredViewAsType(source, R.id.splash_v, "field 'splashV'", TextView.class);
    target.splashBt = Utils.findRequiredViewAsType(source, R.id.splash_bt, "field 'splashBt'", FrameLayout.class);
    target.splashImage = Utils.findRequiredViewAsType(source, R.id.splash_image, "field 'splashImage'", ImageView.class);
    target.adcontainer = Utils.findRequiredViewAsType(source, R.id.adcontainer, "field 'adcontainer'", FrameLayout.class);
    target.splashSkip = Utils.findRequiredViewAsType(source, R.id.splash_skip, "field 'splashSkip'", TextView.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
  }
}
