/*
 * Butter Knife binding for GameMenuSearchFragment. The constructor finds the list and the loading
 * view by id in the fragment's root and assigns them, and unbind nulls both fields. A missing or
 * wrongly typed id raises an exception that names the field, and calling unbind a second time
 * throws.
 */
package io.melrevan.virtualapp.ui.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class GameMenuSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to detect a second call.
   */
  private GameMenuSearchFragment target;

  @UiThread
  public GameMenuSearchFragment_ViewBinding(GameMenuSearchFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Uses the id default_loading_view, spelled differently from the defaultLoading_view id bound
    // for the other screens here.
    target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.default_loading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameMenuSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.defaultLoadingView = null;
  }
}
