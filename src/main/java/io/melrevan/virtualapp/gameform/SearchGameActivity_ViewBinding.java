/*
 * Fills the activity's three bound view fields by id, then clears them again in unbind. The
 * one-argument constructor searches the window's decor view. A missing or mistyped view makes
 * binding fail instead of leaving a null field, and a second unbind throws.
 */
package io.melrevan.virtualapp.gameform;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.GameSearchTitleBarView;

public class SearchGameActivity_ViewBinding implements Unbinder {
  private SearchGameActivity target;

  @UiThread
  public SearchGameActivity_ViewBinding(SearchGameActivity target) {
    // Uses the decor view so that views anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchGameActivity_ViewBinding(SearchGameActivity target, View source) {
    this.target = target;

    // Throws at bind time if recycler_search_result is missing or is not a RecyclerView.
    target.mRecyclerSearchResult = Utils.findRequiredViewAsType(source, R.id.recycler_search_result, "field 'mRecyclerSearchResult'", RecyclerView.class);
    target.gameSearchTitleBarView = Utils.findRequiredViewAsType(source, R.id.gameSearch_titleBarView, "field 'gameSearchTitleBarView'", GameSearchTitleBarView.class);
    target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchGameActivity target = this.target;
    // Null target means unbind already ran once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRecyclerSearchResult = null;
    target.gameSearchTitleBarView = null;
    target.defaultLoadingView = null;
  }
}
