/*
 * Binds the views of a collection fragment's layout to that fragment's fields and routes clicks on
 * the delete text through a debouncing listener to the fragment's onViewClicked. The constructor
 * does all lookups and fails at once if a required view is missing. unbind reverses everything and
 * may be called only once.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;
import io.melrevan.virtualapp.view.StrokeTextView;

public class MyCollectionFragment_ViewBinding implements Unbinder {
  private MyCollectionFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's own tvDel field
   * has been cleared.
   */
  private View delView;

  @UiThread
  public MyCollectionFragment_ViewBinding(final MyCollectionFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.defaultLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'defaultLoadingView'", DefaultLoadingView.class);
    target.ckbAll = Utils.findRequiredViewAsType(source, R.id.ckb_all, "field 'ckbAll'", CheckBox.class);
    // A single lookup serves both the tvDel field and the click handler, and castView then checks
    // that the view is a StrokeTextView.
    View view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", StrokeTextView.class);
    delView = view;
    // The debouncing wrapper drops taps that arrive in quick succession, so onViewClicked is not
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.llDel = Utils.findRequiredViewAsType(source, R.id.ll_del, "field 'llDel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of doing
    // nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
    target.defaultLoadingView = null;
    target.ckbAll = null;
    target.tvDel = null;
    target.llDel = null;

    // Clearing the listener drops the anonymous listener's hold on the fragment along with the
    // fragment's views.
    delView.setOnClickListener(null);
    delView = null;
  }
}
