/*
 * Fills AreaCodeSelectedFragment's three view fields from the inflated layout and clears them
 * again on unbind. A missing or wrongly typed view fails the lookup.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.SideBar;

public class AreaCodeSelectedFragment_ViewBinding implements Unbinder {
  private AreaCodeSelectedFragment target;

  @UiThread
  public AreaCodeSelectedFragment_ViewBinding(AreaCodeSelectedFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The side bar's id comes from butterknife.R, not from the app's R class.
    target.rightSide = Utils.findRequiredViewAsType(source, butterknife.R.id.right_side, "field 'rightSide'", SideBar.class);
    target.tvLetter = Utils.findRequiredViewAsType(source, R.id.tv_letter, "field 'tvLetter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaCodeSelectedFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rightSide = null;
    target.tvLetter = null;
  }
}
