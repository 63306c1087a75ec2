/*
 * Looks up the title, answer text and divider of a question-and-answer row in the given view,
 * assigns them to the holder, and clears them again on unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class InstallWayQaDelegate$ViewHolder_ViewBinding implements Unbinder {
  private InstallWayQaDelegate.ViewHolder holder;

  @UiThread
  public InstallWayQaDelegate$ViewHolder_ViewBinding(InstallWayQaDelegate.ViewHolder target,
      View source) {
    holder = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The divider is bound as a plain View, so no type check is done for it.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    InstallWayQaDelegate.ViewHolder holder = this.holder;
    // A second unbind finds the holder already nulled and throws instead of clearing the fields
    // twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.tvTitle = null;
    holder.tvContent = null;
    holder.viewDivider = null;
  }
}
