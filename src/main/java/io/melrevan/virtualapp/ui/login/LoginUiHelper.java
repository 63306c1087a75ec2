/*
 * Builds the look of the SDK's one-tap login authorization page and the agreement dialogs around
 * it. buildAuthUiConfig parses the operator info JSON to pick a provider label. It creates three
 * custom views: that label, an SMS-code login button and a bottom row of TYPE_QQ and TYPE_WECHAT
 * icons. It feeds them, with fixed offsets, sizes and colours, into one LoginUIConfig. Tapping an
 * icon goes through showLoginTypeAgreementDialog, which opens QQWxLoginActivity only after the
 * dialog reports acceptance. showOperatorAgreementDialog, called from the one-tap flow, ticks the
 * page's privacy checkbox on acceptance. Every navigation and dialog here starts from
 * ActivityUtils.getTopActivity() rather than from a passed-in activity.
 */
package io.melrevan.virtualapp.ui.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.gelaiyun.cloud.R;
import com.google.gson.Gson;
import com.shlogin.sdk.OneKeyLoginManager;
import com.shlogin.sdk.listener.CustomInterface;
import com.shlogin.sdk.tool.LoginUIConfig;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;

import io.melrevan.virtualapp.bean.LoginConfigure;
import io.melrevan.virtualapp.bean.OperatorInfo;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.utils.ThirdPartyLoginUtils;
import io.melrevan.virtualapp.utils.DialogUtils;

public class LoginUiHelper {
    /**
     * Both constants double as the login_type extra given to QQWxLoginActivity: the TYPE_WECHAT
     * branch puts 3 and the TYPE_QQ branch puts 2, the same values as these constants.
     */
    private static final int TYPE_QQ = 2;
    private static final int TYPE_WECHAT = 3;

    /**
     * 构建一键登录授权页的UI配置
     */
    public static LoginUIConfig buildAuthUiConfig(Context context) {
        // All drawables are loaded up front from the given context's resources. OneKeyLoginHelper
        // passes the application context, so the custom views below are also created on it.
        Resources resources = context.getResources();
        Drawable logo = resources.getDrawable(R.mipmap.app_logo);

        Drawable check_box_checked_img = resources.getDrawable(R.drawable.gl_cb_login_checked);
        Drawable check_box_unchecked_img = resources.getDrawable(R.drawable.gl_cb_un_checked_13);
        Drawable login_btn_img = resources.getDrawable(R.drawable.shape_28dp_top_50ff72_bottom_61ff78);

        // The operator info arrives as a JSON string. When it is null or empty, the
        // default-constructed OperatorInfo is kept instead of a parsed one.
        String operatorInfoJson = OneKeyLoginManager.getInstance().getOperatorInfo(context.getApplicationContext());
        OperatorInfo operatorInfo = new OperatorInfo();
        if (!TextUtils.isEmpty(operatorInfoJson)){
            Gson gson=new Gson();
            operatorInfo = gson.fromJson(operatorInfoJson, OperatorInfo.class);
        }

        TextView textView = new TextView(context);
        // Only the exact telecom codes "CUCC" and "CTCC" get their own label. Any other value,
        // including null, takes the third label, so some provider text is always shown.
        if("CUCC".equals(operatorInfo.getTelecom())){
            textView.setText("中国联通提供认证服务");
        }else if("CTCC".equals(operatorInfo.getTelecom())){
            textView.setText("天翼账号提供认证服务");
        }else{
            textView.setText("中国移动提供认证服务");
        }
        textView.setTextColor(Color.parseColor("#c1c1c1"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,11);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label sits at a top margin of 192, the same 192 passed to setSloganOffsetY below.
        // The SDK slogan itself is hidden with setSloganHidden(true), so this label takes the
        // slogan's spot.
        layoutParams.setMargins(0,DensityUtils.dp2px(192),0,0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView.setLayoutParams(layoutParams);

        TextView textView1 = new TextView(context);
        textView1.setText("手机验证码登录");
        textView1.setGravity(Gravity.CENTER|Gravity.CENTER_VERTICAL);
        textView1.setBackgroundResource(R.drawable.shape_28dp_stroke_green);
        textView1.setTextColor(Color.parseColor("#69ff7d"));
        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        // This button has the same 302 width as the login button. Reading the vertical values
        // together gives the stack: logo at 36, number field at 150, label at 192, privacy text at
        // 258, login button at 310, then this 46-high button at 370.
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(DensityUtils.dp2px(302), DensityUtils.dp2px(46));
        layoutParams1.setMargins(0,DensityUtils.dp2px(370),0,0);
        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textView1.setLayoutParams(layoutParams1);

        // The row is inflated with a null parent, so its layout params are set by hand. It is
        // centred horizontally and pinned to the parent bottom with a bottom margin of 61.
        RelativeLayout three_relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.other_login_item_layout, null);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0,0,0,DensityUtils.dp2px(61));
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        three_relativeLayout.setLayoutParams(layoutParams2);
        // Icon clicks and visibility are set before the row is handed to the builder, so the page
        // shows it already configured.
        bindThirdLoginViews(context,three_relativeLayout);

        // This Toast carries only an empty View with no text, and it is what setPrivacyCustomToast
        // receives below.
        Toast toast = new Toast(context);
        toast.setView(new View(context));

        // Custom views are added in the order operator label, SMS-code button, third-party row.
        // The row gets a null handler because its icons carry their own listeners.
        return new LoginUIConfig.Builder()
                .setAuthBGImgPath(context.getDrawable(R.drawable.yijianlogin_bg))    // 背景图片
                .setLightColor(true)
                // -----标题栏-----
                .setNavReturnImgPath(context.getDrawable(R.drawable.yijianlogin_back))                     // 返回图标
                .setNavReturnBtnOffsetX(12)
                .setAuthFlagSecureEnable(false)
                .setAuthNavHidden(false)
                .setNavText("")
                .setPrivacyCustomToast(toast)
                // -----中心-----
                .addCustomView(textView,false,false, new CustomInterface() {
                    // The operator label is for display only, so its click handler is left empty.
                    @Override
                    public void onClick(Context context, View view) {

                    }
                })
                .setLogoOffsetY(36)
                .setLogoWidth(80)
                .setLogoHeight(80)
                .setLogoImgPath(logo)
                .setNumFieldOffsetY(150)
                .setNumberSize(25)//字体大小
                .setNumberBold(false)
                .setNumberColor(Color.parseColor("#ffffff"))
                .setSloganOffsetY(192)
                .setSloganTextSize(11)
                .setSloganOffsetX(125)
                .setSloganHidden(true)
                .setSloganTextColor(Color.parseColor("#c1c1c1"))
                .addCustomView(textView1,false,false, new CustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // The handler's context may be the application context the view was built
                        // with, so navigation starts from the top activity instead.
                        Activity topActivity = ActivityUtils.getTopActivity();
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeid",3);
                        ActivityNavigator.startActivity(topActivity,LoginResigterActivity.class,bundle);
                    }
                })
                .setLogBtnOffsetY(310)
                .setLogBtnTextColor(Color.parseColor("#000000"))
                .setLogBtnTextSize(14)
                .setLogBtnWidth(302)
                .setLogBtnTextBold(true)
                .setLogBtnImgPath(login_btn_img)
                .setCheckedImgPath(check_box_checked_img)
                .setUncheckedImgPath(check_box_unchecked_img)

                .setCheckBoxWH(13, 13)//复选框大小
                .setcheckBoxOffsetXY(0, 7)
                .setCheckBoxMargin(0,3,0,0)

                .setPrivacyOffsetY(258)
                .setPrivacyTextSize(11)
                .setPrivacyWidth(302)
                .setAppPrivacyColor(Color.parseColor("#c0c0c0"),Color.parseColor("#ffffff"))
                .setAppPrivacyOne("用户协议", StaticConfigManager.getInstance().getConfigString(1000))
                .setAppPrivacyTwo("隐私政策", StaticConfigManager.getInstance().getConfigString(1001))
                .setPrivacyText("我已阅读并同意", "和", "", "", "")

                // 隐私条款
                .setPrivacySmhHidden(false)                             // 不隐藏同意复选框
                .setPrivacyState(false)                                  // 隐私协议初始为未选中
                .setPrivacyOffsetGravityLeft(true)
                .setPrivacyGravityHorizontalCenter(true)
                .setPrivacyActivityEnabled(false)

                .addCustomView(three_relativeLayout,false,false,null)
                .build();
    }


    /**
     * 第三方登录前的协议弹窗，同意后打开对应的登录页
     */
    private static void showLoginTypeAgreementDialog(final int type) {
        // The top activity is captured once and reused by the dialog callback and both link spans,
        // so all of them navigate from the activity that hosts the dialog.
        Activity activity = ActivityUtils.getTopActivity();
        Dialog dialog = DialogUtils.createAgreementDialog(activity, "用户协议与隐私政策", (object, state) -> {
            // Only state 200 leads anywhere; any other state does nothing here.
            if (state == 200) {
                // A type other than TYPE_WECHAT or TYPE_QQ matches neither branch, so accepting
                // the dialog then opens nothing.
                if (type == TYPE_WECHAT) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("login_type",3);
                    ActivityNavigator.startActivity(activity,QQWxLoginActivity.class,bundle);

                } else if (type == TYPE_QQ) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("login_type",2);
                    ActivityNavigator.startActivity(activity,QQWxLoginActivity.class,bundle);
                }
            }
        });
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        // A transparent highlight colour keeps a tapped clickable span from showing a coloured
        // background.
        tvContent.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        // Each setClickSpan applies to the segment appended just before it, so only the two
        // bracketed titles are tappable. create() then writes the result into tvContent.
        SpanUtils.with(tvContent)
                .append("为了更好的保障你的合法权益，进入下一步前，请阅读并同意示例应用")
                .append("《用户协议》")
                .setClickSpan(Color.parseColor("#69FF7D"), false, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",FunctionActivity.TYPE_USER_AGREEMENT);
                    ActivityNavigator.startActivity(activity,FunctionActivity.class,bundle);
                })
                .append("和")
                .append("《隐私政策》")
                .setClickSpan(Color.parseColor("#69FF7D"), false, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",FunctionActivity.TYPE_PRIVACY_POLICY);
                    ActivityNavigator.startActivity(activity,FunctionActivity.class,bundle);
                })
                .create();
        dialog.show();
    }

    /**
     * 运营商协议弹窗
     */
    public static void showOperatorAgreementDialog(OperatorInfo operatorInfo) {
        // operatorInfo must be non-null. Its protocol name is read while building the text, and
        // its name and URL are read again each time the first link is tapped.
        Activity activity = ActivityUtils.getTopActivity();
        Dialog dialog = DialogUtils.createAgreementDialog(activity, "用户协议与隐私政策", (object, state) -> {
            if (state == 200) {
                // Acceptance sets the SDK checkbox value to true. buildAuthUiConfig starts that
                // box unchecked through setPrivacyState(false), and declining leaves it as it is.
                OneKeyLoginManager.getInstance().setCheckBoxValue(true);
            }
        });
        TextView tvContent = dialog.findViewById(R.id.tv_content);
        tvContent.setHighlightColor(activity.getResources().getColor(android.R.color.transparent));
        // There are three tappable titles: the operator's own protocol with its name wrapped in
        // 《》, the user agreement and the privacy policy. Only the operator link passes title and
        // url extras, alongside TYPE_CUSTOM_PROTOCOL.
        SpanUtils.with(tvContent)
                .append("为了更好的保障你的合法权益，进入下一步前，请阅读并同意示例应用")
                .append("《"+operatorInfo.getProtocolName()+"》")
                .setClickSpan(Color.parseColor("#69FF7D"), false, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",FunctionActivity.TYPE_CUSTOM_PROTOCOL);
                    bundle.putString("title",operatorInfo.getProtocolName());
                    bundle.putString("url",operatorInfo.getProtocolUrl());
                    ActivityNavigator.startActivity(activity,FunctionActivity.class,bundle);
                })
                .append("和")
                .append("《用户协议》")
                .setClickSpan(Color.parseColor("#69FF7D"), false, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",FunctionActivity.TYPE_USER_AGREEMENT);
                    ActivityNavigator.startActivity(activity,FunctionActivity.class,bundle);
                })
                .append("《隐私政策》")
                .setClickSpan(Color.parseColor("#69FF7D"), false, v -> {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",FunctionActivity.TYPE_PRIVACY_POLICY);
                    ActivityNavigator.startActivity(activity,FunctionActivity.class,bundle);
                })
                .create();
        dialog.show();
    }

    /**
     * Wires both icons to the agreement dialog, then applies visibility from
     * ThirdPartyLoginUtils.loginConfigure. When that field is null, the icons and the row keep
     * whatever visibility the inflated layout gives them.
     */
    private static void bindThirdLoginViews(final Context context, RelativeLayout thirdRelativeLayout){
        ImageView iv_wx_login = thirdRelativeLayout.findViewById(R.id.iv_wx_login);
        ImageView iv_qq_login = thirdRelativeLayout.findViewById(R.id.iv_qq_login);
        iv_wx_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoginTypeAgreementDialog(TYPE_WECHAT);
            }
        });
        iv_qq_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoginTypeAgreementDialog(TYPE_QQ);
            }
        });
        LoginConfigure login = ThirdPartyLoginUtils.loginConfigure;
        if (login != null){
            // A flag of exactly 1 shows an icon. Any other value sets GONE, which also removes the
            // icon's space from the row.
            iv_qq_login.setVisibility(ThirdPartyLoginUtils.loginConfigure.qq == 1 ? View.VISIBLE : View.GONE);
            iv_wx_login.setVisibility(ThirdPartyLoginUtils.loginConfigure.weixin == 1 ? View.VISIBLE : View.GONE);
            // The row stays visible only while at least one icon does. For example, qq=1 and
            // weixin=0 shows the row with just the QQ icon, while qq=0 and weixin=0 hides the
            // whole row.
            if (ThirdPartyLoginUtils.loginConfigure.qq == 1 || ThirdPartyLoginUtils.loginConfigure.weixin == 1){
                thirdRelativeLayout.setVisibility(View.VISIBLE);
            } else {
                thirdRelativeLayout.setVisibility(View.GONE);
            }
        }
    }


}
