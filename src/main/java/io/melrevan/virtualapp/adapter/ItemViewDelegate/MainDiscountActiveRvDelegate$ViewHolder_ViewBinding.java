package io.melrevan.virtualapp.adapter.ItemViewDelegate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

/**
 * Resolves the row's horizontal list by id with a type check.
 */
public class MainDiscountActiveRvDelegate$ViewHolder_ViewBinding implements Unbinder {
  private MainDiscountActiveRvDelegate.ViewHolder target;

  @UiThread
  public MainDiscountActiveRvDelegate$ViewHolder_ViewBinding(MainDiscountActiveRvDelegate.ViewHolder target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDiscountActiveRvDelegate.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
