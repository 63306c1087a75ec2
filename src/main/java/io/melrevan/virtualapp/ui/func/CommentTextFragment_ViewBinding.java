/*
 * Binds CommentTextFragment's TextView and DefaultLoadingView fields by id, and unbind sets both
 * back to null.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.DefaultLoadingView;

public class CommentTextFragment_ViewBinding implements Unbinder {
  private CommentTextFragment target;

  @UiThread
  public CommentTextFragment_ViewBinding(CommentTextFragment target, View source) {
    this.target = target;

    // Binding fails at once if either id is missing from source or has the wrong view type.
    target.textview = Utils.findRequiredViewAsType(source, R.id.textview, "field 'textview'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.defaultLoading_view, "field 'mLoadingView'", DefaultLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentTextFragment target = this.target;
    // Target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textview = null;
    target.mLoadingView = null;
  }
}
