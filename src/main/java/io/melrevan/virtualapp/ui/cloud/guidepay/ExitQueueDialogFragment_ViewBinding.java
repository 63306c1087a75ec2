/*
 * Wires the dialog's layout to ExitQueueDialogFragment. The constructor looks up each view by id,
 * assigns the field-backed ones and routes clicks on cancel, confirm and close to onClick, and
 * unbind undoes all of it. The constructor runs once after the view exists and unbind once after
 * that; a second unbind throws.
 */
package io.melrevan.virtualapp.ui.cloud.guidepay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class ExitQueueDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the bindings as already released.
   */
  private ExitQueueDialogFragment target;

  /**
   * Kept only so unbind can detach the listeners; the close image has no field on the target at
   * all.
   */
  private View btnCancelView;

  private View btnSureView;

  private View imgCloseView;

  @UiThread
  public ExitQueueDialogFragment_ViewBinding(final ExitQueueDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names what needed that view
    // in the error.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener suppresses a repeat click that arrives right after the first, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onClick'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitQueueDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.btnCancel = null;
    target.btnSure = null;
    target.tvContent = null;
    target.recyclerView = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
