/*
 * Copies the RecyclerView with id recyclerView from the inflated row into a
 * HomeFindVerticalRvDelegate.ViewHolder and nulls it on unbind, which throws if called a second
 * time.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class HomeFindVerticalRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private HomeFindVerticalRvDelegate.ViewHolder target;

  @UiThread
  public HomeFindVerticalRvDelegate$ViewHolder_ViewBinding(HomeFindVerticalRvDelegate.ViewHolder target,
      View source) {
    this.target = target;

    // Fails at once if the view is missing or not a RecyclerView, before the holder's constructor
    // goes on to configure it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFindVerticalRvDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
