/*
 * View binder for SearchActivity: it looks up the title bar and container views by id, either
 * under a given root or under the window's decor view. Unbind clears both fields, and a second
 * call throws.
 */
package io.melrevan.virtualapp.ui.search;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.GameSearchTitleBarView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // With no root given, lookup runs over the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.gameSearchTitleBarView = Utils.findRequiredViewAsType(source, R.id.gameSearch_titleBarView, "field 'gameSearchTitleBarView'", GameSearchTitleBarView.class);
    // The container id comes from the base module's R class, unlike the title bar id above.
    target.container = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails on this check instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameSearchTitleBarView = null;
    target.container = null;
  }
}
