/*
 * Fills the dialog's five bound view fields from a source view by id, then clears them again in
 * unbind. findRequiredViewAsType fails if a view is missing or of the wrong type, so the layout
 * must contain all five ids.
 */
package io.melrevan.virtualapp.dialog.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class CloudVipPayCloseDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is what marks the bindings as cleared.
   */
  private CloudVipPayCloseDialog target;

  @UiThread
  public CloudVipPayCloseDialog_ViewBinding(CloudVipPayCloseDialog target, View source) {
    this.target = target;

    // Throws instead of returning null when tv_title is absent or is not a StrokeTextView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", StrokeTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_vip_content, "field 'recyclerView'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudVipPayCloseDialog target = this.target;
    // A second unbind call reaches this throw, because the first one nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so a repeated call fails fast rather than touching the
    // fields twice.
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.tvCommit = null;
    target.ivClose = null;
  }
}
