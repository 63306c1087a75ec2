/*
 * Connects UserVerifyCodeLoginFragment to its layout. The constructor looks up each view by id and
 * stores the typed ones in the fragment's fields. Every clickable view gets a
 * DebouncingOnClickListener that forwards to target.onClick, so one method handles all clicks,
 * told apart by view. Clickable views are also kept in this class's fields so unbind can detach
 * their listeners, including the clear, password-login and register views that have no fragment
 * field here. unbind nulls the fragment fields and listeners, and it may run only once.
 */
package io.melrevan.virtualapp.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gelaiyun.cloud.R;

public class UserVerifyCodeLoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings were already released.
   */
  private UserVerifyCodeLoginFragment target;

  /**
   * Each view field holds a clickable view only so that unbind can remove its listener later.
   */
  private View viewGetVerifyCode;

  private View viewGoBind;

  private View viewAreaCode;

  private View viewWxLogin;

  private View viewQqLogin;

  private View viewYijianLogin;

  private View viewLoginEditClear;

  private View viewPasswordLogin;

  private View viewRegister;

  @UiThread
  public UserVerifyCodeLoginFragment_ViewBinding(final UserVerifyCodeLoginFragment target,
      View source) {
    this.target = target;

    // The findRequired calls fail at once when an id is missing from the layout, and the error
    // message names the field.
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneNum'", EditText.class);
    target.mVerifyCode = Utils.findRequiredViewAsType(source, R.id.input_verify_code, "field 'mVerifyCode'", EditText.class);
    // Views that are both fields and click targets are looked up once. Each is cast to its type
    // for the fragment field and also kept in a view field for unbind.
    View view = Utils.findRequiredView(source, R.id.get_verify_code, "field 'mGetVerifyCode' and method 'onClick'");
    target.mGetVerifyCode = Utils.castView(view, R.id.get_verify_code, "field 'mGetVerifyCode'", TextView.class);
    viewGetVerifyCode = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been handled,
    // so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_bind, "field 'mGoLogin' and method 'onClick'");
    target.mGoLogin = Utils.castView(view, R.id.go_bind, "field 'mGoLogin'", Button.class);
    viewGoBind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mProtocol = Utils.findRequiredViewAsType(source, R.id.user_login_protocol, "field 'mProtocol'", TextView.class);
    target.mChecbox = Utils.findRequiredViewAsType(source, R.id.login_check_protocol, "field 'mChecbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_area_code, "field 'mAreaCodeTv' and method 'onClick'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_code, "field 'mAreaCodeTv'", TextView.class);
    viewAreaCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mOthreLoginLy is bound as a plain View, with no cast and no click listener.
    target.mOthreLoginLy = Utils.findRequiredView(source, R.id.othre_login_ly, "field 'mOthreLoginLy'");
    view = Utils.findRequiredView(source, R.id.iv_wx_login, "field 'mIvWxLogin' and method 'onClick'");
    target.mIvWxLogin = Utils.castView(view, R.id.iv_wx_login, "field 'mIvWxLogin'", ImageView.class);
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_login, "field 'mIvQqLogin' and method 'onClick'");
    target.mIvQqLogin = Utils.castView(view, R.id.iv_qq_login, "field 'mIvQqLogin'", ImageView.class);
    viewQqLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yijian_login, "field 'mTvYiJianLogin' and method 'onClick'");
    target.mTvYiJianLogin = Utils.castView(view, R.id.tv_yijian_login, "field 'mTvYiJianLogin'", TextView.class);
    viewYijianLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The clear icon has no fragment field; it is bound only so its clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.iv_login_edit_clear, "method 'onClick'");
    viewLoginEditClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The links to the password login and the registration screens, bound only for their clicks.
    viewPasswordLogin = Utils.findRequiredView(source, R.id.tv_password_login, "method 'onClick'");
    viewRegister = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    // One listener instance serves both links, so onClick has to tell them apart by the view it
    // receives.
    DebouncingOnClickListener linkListener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    viewPasswordLogin.setOnClickListener(linkListener);
    viewRegister.setOnClickListener(linkListener);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVerifyCodeLoginFragment target = this.target;
    // A second call to unbind throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are nulled so the fragment no longer references these views.
    target.mPhoneNum = null;
    target.mVerifyCode = null;
    target.mGetVerifyCode = null;
    target.mGoLogin = null;
    target.mProtocol = null;
    target.mChecbox = null;
    target.mAreaCodeTv = null;
    target.mOthreLoginLy = null;
    target.mIvWxLogin = null;
    target.mIvQqLogin = null;
    target.mTvYiJianLogin = null;

    // Each listener is removed before its reference is dropped. Every anonymous listener captured
    // target, and would otherwise keep the fragment reachable from its view.
    viewGetVerifyCode.setOnClickListener(null);
    viewGetVerifyCode = null;
    viewGoBind.setOnClickListener(null);
    viewGoBind = null;
    viewAreaCode.setOnClickListener(null);
    viewAreaCode = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
    viewQqLogin.setOnClickListener(null);
    viewQqLogin = null;
    viewYijianLogin.setOnClickListener(null);
    viewYijianLogin = null;
    viewLoginEditClear.setOnClickListener(null);
    viewLoginEditClear = null;
    viewPasswordLogin.setOnClickListener(null);
    viewPasswordLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
