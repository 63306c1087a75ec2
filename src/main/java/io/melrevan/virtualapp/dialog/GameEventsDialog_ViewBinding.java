/*
 * Binds the RecyclerView and close button onto a GameEventsDialog and clears both in unbind. No
 * listeners are attached here, because the dialog sets its own close listener in onViewCreated.
 */
package io.melrevan.virtualapp.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class GameEventsDialog_ViewBinding implements Unbinder {
  private GameEventsDialog target;

  @UiThread
  public GameEventsDialog_ViewBinding(GameEventsDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameEventsDialog target = this.target;
    // The target is nulled first, so a repeated unbind call fails here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivClose = null;
  }
}
