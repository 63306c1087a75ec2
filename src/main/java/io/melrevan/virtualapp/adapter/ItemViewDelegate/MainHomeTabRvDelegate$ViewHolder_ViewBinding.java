/*
 * Looks up the tag-strip holder's RecyclerView by id when the holder is built, and clears that
 * reference on unbind. The lookup is required, so a missing or wrongly typed view fails at once. A
 * second unbind throws because the reference is already null.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MainHomeTabRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainHomeTabRvDelegate.ViewHolder viewHolder;

  @UiThread
  public MainHomeTabRvDelegate$ViewHolder_ViewBinding(MainHomeTabRvDelegate.ViewHolder target,
      View source) {
    this.viewHolder = target;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHomeTabRvDelegate.ViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;
    viewHolder.recyclerView = null;
  }
}
