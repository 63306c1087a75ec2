/*
 * Binds the feedback text and the close icon of a search-feedback row into the holder by resource
 * id, and nulls them on unbind(). Lookups throw on a missing id or wrong type, and a second
 * unbind() throws.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class SearchFeedbackDelegate$ViewHolder_ViewBinding implements Unbinder {
  private SearchFeedbackDelegate.ViewHolder target;

  @UiThread
  public SearchFeedbackDelegate$ViewHolder_ViewBinding(SearchFeedbackDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.tvFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    // The field ivClose is bound as an ImageView to the view with id tv_close.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFeedbackDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFeedback = null;
    target.ivClose = null;
  }
}
