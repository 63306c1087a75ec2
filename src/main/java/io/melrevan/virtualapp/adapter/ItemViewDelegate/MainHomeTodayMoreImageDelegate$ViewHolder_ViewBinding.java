/*
 * Finds the single image view of the more-image item by resource id and stores it in the holder.
 * unbind clears it and the holder reference, and throws if called a second time.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainHomeTodayMoreImageDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeTodayMoreImageDelegate.ViewHolder target;

  @UiThread
  public MainHomeTodayMoreImageDelegate$ViewHolder_ViewBinding(MainHomeTodayMoreImageDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the layout has no such id or the view is not an ImageView.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeTodayMoreImageDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
