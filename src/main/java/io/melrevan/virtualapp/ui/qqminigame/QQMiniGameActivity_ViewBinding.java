/*
 * Binds QQMiniGameActivity's title bar, list and loading view by id and clears them again. The
 * one-argument constructor searches the whole window, while the two-argument one searches a given
 * root. unbind may run only once, after which the activity's three fields are null.
 */
package io.melrevan.virtualapp.ui.qqminigame;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class QQMiniGameActivity_ViewBinding implements Unbinder {
  private QQMiniGameActivity target;

  @UiThread
  public QQMiniGameActivity_ViewBinding(QQMiniGameActivity target) {
    // The window's decor view is used as the root, so lookups cover the entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QQMiniGameActivity_ViewBinding(QQMiniGameActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type.
    target.transparentView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'transparentView'", TitleBarTransparentView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QQMiniGameActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.transparentView = null;
    target.recyclerView = null;
    target.defaultLoadingView = null;
  }
}
