/*
 * Links the lock screen's four views to the fragment's fields. Clicks on the commit and
 * forget-password views are sent to OnViewClick through debounced listeners. unbind clears the
 * fields and removes those listeners.
 */
package io.melrevan.virtualapp.ui.func;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.view.CEditText;

public class PreventUserAddictFragment_ViewBinding implements Unbinder {
  private PreventUserAddictFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's own field has been cleared.
   */
  private View commitView;

  private View forgetPasswordView;

  @UiThread
  public PreventUserAddictFragment_ViewBinding(final PreventUserAddictFragment target,
      View source) {
    this.target = target;

    target.textPreventTip = Utils.findRequiredViewAsType(source, R.id.text_prevent_tip, "field 'textPreventTip'", TextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", CEditText.class);
    View view;
    // The view is looked up and cast in two steps because the same view is used both as a field
    // and as a click source.
    view = Utils.findRequiredView(source, R.id.text_commit, "field 'textCommit' and method 'OnViewClick'");
    target.textCommit = Utils.castView(view, R.id.text_commit, "field 'textCommit'", TextView.class);
    commitView = view;
    // DebouncingOnClickListener ignores repeated clicks that come in quick succession, so a double
    // tap runs the password check only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same method, and OnViewClick tells them apart by view id.
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forget_password, "field 'textForgetPassword' and method 'OnViewClick'");
    target.textForgetPassword = Utils.castView(view, R.id.text_forget_password, "field 'textForgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreventUserAddictFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textPreventTip = null;
    target.editPassword = null;
    target.textCommit = null;
    target.textForgetPassword = null;

    // Removing the listeners stops the views from holding the fragment after it has been unbound.
    commitView.setOnClickListener(null);
    commitView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
