/*
 * Wires a TaskCenterGrowUpDelegate.ViewHolder to its layout: it finds the icon, the StrokeTextView
 * title, the reward text and the state button by id and casts them, finds the divider as a plain
 * View, and clears all five fields on unbind. Unbind may run once, since it nulls the target and a
 * second call throws.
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

import io.melrevan.virtualapp.view.StrokeTextView;

public class TaskCenterGrowUpDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TaskCenterGrowUpDelegate.ViewHolder target;

  @UiThread
  public TaskCenterGrowUpDelegate$ViewHolder_ViewBinding(
      TaskCenterGrowUpDelegate.ViewHolder target, View source) {
    this.target = target;

    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.tvShanbNum = Utils.findRequiredViewAsType(source, R.id.tv_shanb_num, "field 'tvShanbNum'", TextView.class);
    // If a view is missing from the layout or has another type, the lookup throws with the field
    // name in its message.
    target.tvTaskState = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'tvTaskState'", TextView.class);
    target.dividerView = Utils.findRequiredView(source, R.id.view_divider, "field 'dividerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterGrowUpDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTaskIcon = null;
    target.tvTitle = null;
    target.tvShanbNum = null;
    target.tvTaskState = null;
    target.dividerView = null;
  }
}
