/*
 * Binds the MyArchiveActivity view fields to their views in the layout on creation, and clears
 * them again in unbind.
 */
package io.melrevan.virtualapp.ui.archive;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

/**
 * Butterknife view binder for MyArchiveActivity: title bar, archive list, loading view, and the
 * search field with its result list.
 */
public class MyArchiveActivity_ViewBinding implements Unbinder {
  private MyArchiveActivity target;

  @UiThread
  public MyArchiveActivity_ViewBinding(MyArchiveActivity target) {
    // With no root view given, lookups start from the window's decor view, which holds the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArchiveActivity_ViewBinding(MyArchiveActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has a
    // different type, so a layout change shows up when the view is bound.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarTransparentView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'mSearchRv'", RecyclerView.class);
    target.gameSearchTitleBarEditMsg = Utils.findRequiredViewAsType(source, R.id.gameSearch_title_bar_edit_msg, "field 'gameSearchTitleBarEditMsg'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArchiveActivity target = this.target;
    // A second call to unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding its views after unbinding.
    target.titleBar = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.mSearchRv = null;
    target.gameSearchTitleBarEditMsg = null;
  }
}
