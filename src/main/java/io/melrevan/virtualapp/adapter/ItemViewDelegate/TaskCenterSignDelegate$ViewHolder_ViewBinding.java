/*
 * ButterKnife binding for TaskCenterSignDelegate.ViewHolder: the constructor finds the icon, name
 * and container views in the row and stores them on the holder, and unbind clears them again.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class TaskCenterSignDelegate$ViewHolder_ViewBinding implements Unbinder {
  private TaskCenterSignDelegate.ViewHolder holder;

  /**
   * ButterKnife.bind reaches this constructor. Each lookup throws if the id is missing or the view
   * has another type, so a broken layout fails while the holder is being created.
   */
  @UiThread
  public TaskCenterSignDelegate$ViewHolder_ViewBinding(TaskCenterSignDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    holder.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    holder.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The container id comes from the base module's R class, not the app's, so the row layout must
    // use that module's id.
    holder.container = Utils.findRequiredViewAsType(source, com.melrevan.base.R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // After the first unbind this.holder is null, so a second call throws and each binding can be
    // unbound only once.
    TaskCenterSignDelegate.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ivIcon = null;
    holder.tvName = null;
    holder.container = null;
  }
}
