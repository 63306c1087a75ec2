/*
 * Binds the four view fields of MemberCoinProductDialogFragment (the radio group, both radio
 * buttons and the pager) to views found by id under the given root view. Each lookup is required,
 * so a missing id or a mismatched type fails at bind time. After unbind the fragment's fields are
 * null, so code that touches them must not run then.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class MemberCoinProductDialogFragment_ViewBinding implements Unbinder {
  private MemberCoinProductDialogFragment target;

  @UiThread
  public MemberCoinProductDialogFragment_ViewBinding(MemberCoinProductDialogFragment target,
      View source) {
    this.target = target;

    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.radioVip = Utils.findRequiredViewAsType(source, R.id.radio_vip, "field 'radioVip'", RadioButton.class);
    target.radioCoin = Utils.findRequiredViewAsType(source, R.id.radio_coin, "field 'radioCoin'", RadioButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCoinProductDialogFragment target = this.target;
    // Unbinding is one-shot: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.group = null;
    target.radioVip = null;
    target.radioCoin = null;
    target.viewPager = null;
  }
}
