/*
 * Binds SearchToolActivity's back image, title and list fields with Butter Knife: the constructors
 * look up each view by id under a root view and assign it to the activity, and unbind sets those
 * fields back to null and drops the activity reference.
 */
package io.melrevan.virtualapp.ui.search;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class SearchToolActivity_ViewBinding implements Unbinder {
  private SearchToolActivity target;

  @UiThread
  public SearchToolActivity_ViewBinding(SearchToolActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchToolActivity target = this.target;
    // Once target has been cleared, a second call throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rv = null;
  }

  @UiThread
  public SearchToolActivity_ViewBinding(SearchToolActivity target, View source) {
    this.target = target;

    // The lookup fails at bind time if the id is missing from source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }
}
