/*
 * Binds AccountDelFragment's views after its layout is inflated. Each required view is looked up
 * by id and cast to its field type, and the lookup fails if the view is missing. The three
 * clickable views get a debouncing listener that forwards to onViewClicked. Those views are kept
 * in fields so unbind can detach their listeners.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.StrokeTextView;

public class AccountDelFragment_ViewBinding implements Unbinder {
  private AccountDelFragment target;

  private View view2131363478;

  private View view2131362386;

  private View view2131362379;

  @UiThread
  public AccountDelFragment_ViewBinding(final AccountDelFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.go_unregister, "field 'goUnregister' and method 'onViewClicked'");
    target.goUnregister = Utils.castView(view, R.id.go_unregister, "field 'goUnregister'", Button.class);
    view2131363478 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together. All three listeners
    // funnel into the same onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields get no click handler, so a typed lookup is enough.
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneNum'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'mVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mGetVerifyCode' and method 'onViewClicked'");
    target.mGetVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mGetVerifyCode'", StrokeTextView.class);
    view2131362386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'mAreaCodeTv' and method 'onViewClicked'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_code, "field 'mAreaCodeTv'", TextView.class);
    view2131362379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDelFragment target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goUnregister = null;
    target.mPhoneNum = null;
    target.mVerifyCode = null;
    target.mGetVerifyCode = null;
    target.mAreaCodeTv = null;

    // Removing the listeners drops their references to the fragment.
    view2131363478.setOnClickListener(null);
    view2131363478 = null;
    view2131362386.setOnClickListener(null);
    view2131362386 = null;
    view2131362379.setOnClickListener(null);
    view2131362379 = null;
  }
}
