/*
 * Hosts the account screens as fragments swapped into one FrameLayout, each under a fixed tag:
 * UserLoginFragment, UserQuickRegisterFragment, UserPasswdFinderFragment,
 * UserVerifyCodeLoginFragment, UserPhoneUnBindFragment and UserThirdRegisterFragment. initData
 * picks the first screen from the "typeid" intent extra, or starts OneKeyLoginHelper when one-key
 * login is enabled. onActivityResult looks each fragment up by tag and forwards results to the
 * ones it finds. Title changes go through helpers that null-check the bound title bar.
 */
package io.melrevan.virtualapp.ui.login;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.BaseParams;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.utils.ThirdPartyLoginUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.TitleBarTransparentView;

public class LoginResigterActivity extends BaseLogicActivity {


    /**
     * These tags are used both when replacing fragments and in the findFragment lookups in
     * onActivityResult. A fragment shown under any other tag receives no forwarded results.
     */
    private static final String LOGIN_TAG = "login";
    private static final String REGISTER_TAG = "register";
    private static final String FINDER_TAG = "finder";
    private static final String CODE_LOGIN_TAG = "code_login";
    private static final String CHANGE_PHONE_TAG = "changePhone";
    private static final String VIRTUAL_REGISTER_TAG = "virtual_register";
    /**
     * Filled by LoginResigterActivity_ViewBinding and null before binding or after unbind, hence
     * the null checks in the title helpers.
     */
    @BindView(R.id.title_bar)
    TitleBarTransparentView barTransparentView;
    @BindView(R.id.actionbar_content)
    FrameLayout frameLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    private void showFinderFragment(boolean hasReal) {
        replaceFragment(frameLayout, new UserPasswdFinderFragment(), FINDER_TAG);
        setLeftTitle("找回密码");
    }

    void showRegisterFragment() {
        replaceFragment(frameLayout, new UserQuickRegisterFragment(), REGISTER_TAG);
        setLeftTitle("注册");
    }

    private void showChangePhoneFragment() {
        replaceFragment(frameLayout, new UserPhoneUnBindFragment(), CHANGE_PHONE_TAG);
    }

    /**
     * The arguments come from initData's typeid 2 branch. The left title is blanked for this
     * screen.
     */
    private void showThirdRegisterFragment(String openid,
                                           String logintype, String nickname, String unionid) {
        replaceFragment(frameLayout, UserThirdRegisterFragment.newInstance(openid, logintype,
                nickname, unionid), VIRTUAL_REGISTER_TAG);
        setLeftTitle("");
    }

    /**
     * 左标题
     *
     * @param title
     */
    private void setLeftTitle(String title) {
        // Guards against a title bar that is not yet bound or already unbound.
        if (null != barTransparentView) {
            barTransparentView.setLeftTitleText(title);
        }
    }

    void showLoginFragment() {
        replaceFragment(frameLayout, new UserLoginFragment(), LOGIN_TAG);
        setLeftTitle("登录");
    }

    public void setPageTitle(String title) {
        setLeftTitle(title);
    }

    public void setCenterTitle(String title) {
        if (null != barTransparentView) {
            barTransparentView.setCenterTitle(title);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login, code-login and phone-unbind fragments receive every result whatever the
        // request and result codes, so they must filter the codes themselves.
        Fragment loginFrg = findFragment(LOGIN_TAG);
        if (loginFrg instanceof UserLoginFragment) {
            loginFrg.onActivityResult(requestCode, resultCode, data);
        }
        //注册
        Fragment registerFrg = findFragment(REGISTER_TAG);
        // The register fragment is only given results with request 999, result 998 and non-null
        // data.
        if (data != null && requestCode == 999 && resultCode == 998) {
            if (registerFrg instanceof UserQuickRegisterFragment) {
                registerFrg.onActivityResult(requestCode, resultCode, data);
            }
        }
        //找回密码
        Fragment passwFrg = findFragment(FINDER_TAG);
        // The finder fragment likewise only gets request 990 with result 998 and non-null data.
        if (data != null && requestCode == 990 && resultCode == 998) {
            if (passwFrg instanceof UserPasswdFinderFragment) {
                passwFrg.onActivityResult(990, 998, data);
            }
        }
        //手机登录
        Fragment logCodeFrg = findFragment(CODE_LOGIN_TAG);
        if (logCodeFrg instanceof UserVerifyCodeLoginFragment) {
            logCodeFrg.onActivityResult(requestCode, resultCode, data);
        }
        //手机解绑
        Fragment changePhoneFrg = findFragment(CHANGE_PHONE_TAG);
        if (changePhoneFrg instanceof UserPhoneUnBindFragment) {
            changePhoneFrg.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        barTransparentView.setFinishAtivity(context);
        // The one-key branch below reads ThirdPartyLoginUtils.loginConfigure, which may still be
        // null at that point and is checked for that.
        ThirdPartyLoginUtils.fetchThirdPartySecrets(context);
        Intent intent = getIntent();
        // 1 opens phone unbind, 2 the third-party register screen, 3 code login and 4 the password
        // finder. Any other value, including a missing extra (0), goes to the one-key check below.
        int typeid = intent.getIntExtra("typeid", 0);
        if (typeid == 1) {
            showChangePhoneFragment();
        } else if (typeid == 2) {
            //第三方登录跳转注册页面处理
            String openid = intent.getStringExtra("openid");
            String logintype = intent.getStringExtra("logintype");
            String nickname = PreferenceHelper.getInstance().getString("nickName");
            String unionid = PreferenceHelper.getInstance().getString("unionid");
            showThirdRegisterFragment(openid, logintype, nickname, unionid);
        } else if (typeid == 3) {
            replaceFragment(frameLayout, new UserVerifyCodeLoginFragment(), CODE_LOGIN_TAG);
        } else if (typeid == 4) {
            // 4 comes from the password login's "forgot password" link.
            showFinderFragment(false);
        } else {
            //一键登录权限判断
            if (BaseParams.miitEnabled && ThirdPartyLoginUtils.loginConfigure != null &&
                    ThirdPartyLoginUtils.loginConfigure.onelogin == 1) {
                new OneKeyLoginHelper().startOneKeyLogin(this);
            } else {
                replaceFragment(frameLayout, new UserVerifyCodeLoginFragment(), CODE_LOGIN_TAG);
            }
        }
    }

    private void handleThirdLogin(String openid, String logintype, String nickname, String unionid) {
    }
}
