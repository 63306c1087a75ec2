/*
 * Fills the three view fields of a MainQqHorizonRvDelegate row holder from its inflated row view,
 * and clears them again in unbind. The holder reference is kept only between the constructor and
 * the first unbind.
 */
package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class MainQqHorizonRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainQqHorizonRvDelegate.ViewHolder holder;

  @UiThread
  public MainQqHorizonRvDelegate$ViewHolder_ViewBinding(MainQqHorizonRvDelegate.ViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup searches the source view tree by id and throws, naming the field, when the view
    // is absent or has another type. A layout that drops or retypes one of these ids therefore
    // fails when the holder is created.
    holder.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_style, "field 'recyclerView'", RecyclerView.class);
    holder.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    holder.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", StrokeTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainQqHorizonRvDelegate.ViewHolder holder = this.holder;
    // A second unbind finds the reference already cleared and throws instead of clearing twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.recyclerView = null;
    holder.tvTitle = null;
    holder.tvMore = null;
  }
}
