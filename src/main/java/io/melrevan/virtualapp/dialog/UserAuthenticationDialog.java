/*
 * Shows an authentication prompt for a login, register or comment action, then asks the server for
 * the user's auth state. setType must be called before the view is created, because onViewCreated
 * reads dialogType to pick the prompt text and whether the close icon shows. Both of those come
 * from UserAuthManager's auth config. Tapping the auth button sends one request at a time, guarded
 * by authRequesting. A result of 2 opens FunctionActivity for a result.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.AddictionBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserAuthManager;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.HashMap;

public class UserAuthenticationDialog extends AbsDialogFragment {
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_auth)
    StrokeTextView tvAuth;
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * 打开登录
     */
    public static final int TYPE_LOGIN = 0x123;
    /**
     * 打开注册
     */
    public static final int TYPE_REGISTER = 0x124;
    /**
     * 评论
     */
    public static final int TYPE_COMMENT = 0x125;

    public interface AuthCallback {
        void onAuthResult(int result);
    }

    private int dialogType;
    private String authContent;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_authentication;
    }

    /**
     * Width is the screen width less 86 dp, height wraps the content, and the window is centred.
     */
    @Override
    protected void setupWindow(Window window) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(86f);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any other dialogType leaves the close icon at its layout visibility and authContent
        // unchanged. On first creation authContent is null, so the text view shows nothing.
        switch (dialogType) {
            case TYPE_LOGIN:
                this.ivClose.setVisibility(UserAuthManager.getInstance().getAuthConfig().isShowLoginCloseBtn() ? View.VISIBLE : View.GONE);
                authContent = UserAuthManager.getInstance().getAuthConfig().getLoginAuthContent();
                break;
            case TYPE_REGISTER:
                this.ivClose.setVisibility(UserAuthManager.getInstance().getAuthConfig().isShowRegisterCloseBtn() ? View.VISIBLE : View.GONE);
                authContent = UserAuthManager.getInstance().getAuthConfig().getRegisterAuthContent();
                break;
            case TYPE_COMMENT:
                this.ivClose.setVisibility(UserAuthManager.getInstance().getAuthConfig().isShowCommentCloseBtn() ? View.VISIBLE : View.GONE);
                authContent = UserAuthManager.getInstance().getAuthConfig().getCommentAuthContent();
                break;
        }

        tvContent.setText(authContent);

        tvAuth.setOnClickListener(this::onAuthClick);
        ivClose.setOnClickListener(this::onCloseClick);
    }

    /**
     * Ignores taps while a request is in flight, so repeated taps send one request.
     */
    private void onAuthClick(View view) {
        if (authRequesting) {
            return;
        }
        requestAuth();
    }

    /**
     * Returns quietly when getDialog() is null instead of throwing.
     */
    private void onCloseClick(View view) {
        if (getDialog() == null) {
            return;
        }
        getDialog().dismiss();
    }

    /**
     * Takes one of the TYPE_ constants; it only takes effect if set before the view is created.
     */
    public void setType(int type) {
        this.dialogType = type;
    }

    /**
     * True from the start of requestAuth until any of its three callbacks runs. Each callback
     * resets it so the button works again.
     */
    private boolean authRequesting;

    /**
     * Posts an empty parameter map to the auth endpoint through ApiClient.upload.
     */
    private void requestAuth() {
        authRequesting = true;
        ApiClient.upload(context, ServiceInterface.auth, new HashMap<>(), new SignedCallback<AddictionBean>(context, AddictionBean.class) {
            @Override
            public void onError(int errorId, String errorMsg) {
                ToastUtils.showShort(errorMsg);
                authRequesting = false;
            }

            @Override
            public void onFailed(int id, String msg) {
                authRequesting = false;
            }

            @Override
            public void onSuccess(AddictionBean bean, int id) {
                // Only an isAuth value of 2 opens FunctionActivity, passing type 46 and request
                // code 204; any other value just ends the request.
                if (bean.getIsAuth() == 2) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 46);
                    // context here is the callback's own context
                    ActivityNavigator.startActivityForResult((AppCompatActivity) context, FunctionActivity.class, bundle, 204);
                }
                authRequesting = false;
            }
        });
    }
}
