/*
 * Butter Knife binder for MyGiftExpireFragment that assigns the list and the empty-state layout
 * from the inflated view and sets both to null again on unbind.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MyGiftExpireFragment_ViewBinding implements Unbinder {
  private MyGiftExpireFragment target;

  @UiThread
  public MyGiftExpireFragment_ViewBinding(MyGiftExpireFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // Required lookup: the layout must contain cl_empty as a ConstraintLayout, or binding fails.
    target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGiftExpireFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.clEmpty = null;
  }
}
