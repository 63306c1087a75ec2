/*
 * Shows a fixed-width notice whose button labels and actions depend on one of four types: log in,
 * verify identity, notice with an extra verify button, or plain acknowledgment. Callers set type,
 * text and link with setDialogParams, and the close-button flag and listener with
 * setOperationListener, before the view is created, since onViewCreated reads them once. For the
 * identity type with a close button it also keeps a daily show counter in preferences, resetting
 * it on the first show of a new day and recording each show time.
 */
package io.melrevan.virtualapp.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.DensityUtils;
import com.melrevan.base.view.AbsDialogFragment;

import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.login.LoginResigterActivity;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.StrokeTextView;

public class PreventAddictionDialog extends AbsDialogFragment {

    public static final int TYPE_LOGIN = 1;          //登录
    public static final int TYPE_AUTH = 2;           //实名认证
    public static final int TYPE_NOTICE = 3;
    public static final int TYPE_ACKNOWLEDGE = 4;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_close)
    StrokeTextView tvClose;
    @BindView(R.id.tv_auth)
    StrokeTextView tvAuth;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    /**
     * Controls the corner close image and, for TYPE_AUTH, whether the daily show bookkeeping runs.
     */
    private boolean showCloseButton;         //是否显示关闭按钮
    private AddictionOperationListener operationListener;
    private int type;                        //类型
    private String content;                  //提示语
    private String url;                      //跳转链接

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prevent_addiction;
    }

    @Override
    protected void setupWindow(Window window) {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DensityUtils.dp2px(290.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tvContent.setText(content);

        // A type outside 1 to 4 leaves tvClose with the layout's text; only TYPE_NOTICE makes the
        // second button visible here.
        switch (type) {
            case TYPE_LOGIN:
                tvClose.setText("去登录");
                break;
            case TYPE_AUTH:
                tvClose.setText("去认证");
                if (showCloseButton) {
                    //上次展示不在今天时，重置当天展示次数
                    if (!TimeUtils.isToday(PreferenceHelper.getInstance().getLong("auth_dialog_show_time"))) {
                        PreferenceHelper.getInstance().putInt("auth_dialog_today_count", 0);
                    }
                    //记录展示时间
                    PreferenceHelper.getInstance().putLong("auth_dialog_show_time",
                            System.currentTimeMillis());
                }
                break;
            case TYPE_NOTICE:
                tvClose.setText("我知道了");
                tvAuth.setVisibility(View.VISIBLE);
                break;
            case TYPE_ACKNOWLEDGE:
                tvClose.setText("我知道了");
                break;
        }

        mIvClose.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

        // tvClose is the main button for every type; its handler navigates only for TYPE_LOGIN.
        tvClose.setOnClickListener(v -> onLoginClicked(v));
        tvAuth.setOnClickListener(v -> onAuthClicked(v));
        mIvClose.setOnClickListener(v -> onCloseClicked(v));
    }

    private void onLoginClicked(View view) {
        if (type == TYPE_LOGIN) {
            // For every other type, including TYPE_AUTH, this button only dismisses.
            ActivityNavigator.startActivity((AppCompatActivity) context, LoginResigterActivity.class);
        }
        dismiss();
    }

    private void onAuthClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 46);
        // Opens FunctionActivity with type 46 for a result under request code 204, so the host
        // activity's onActivityResult receives the outcome.
        ActivityNavigator.startActivityForResult((AppCompatActivity) context, FunctionActivity.class, bundle, 204);
        dismiss();
    }

    private void onCloseClicked(View view) {
        // Only the corner close image notifies the listener; the other two buttons dismiss without
        // calling close().
        if (operationListener != null) {
            operationListener.close();
        }
        dismiss();
    }

    public void setOperationListener(AddictionOperationListener addictionOperationListener, boolean isShowCloseBtn) {
        this.operationListener = addictionOperationListener;
        this.showCloseButton = isShowCloseBtn;
    }

    public void setDialogParams(int type, String content, String url) {
        this.type = type;
        this.content = content;
        this.url = url;
    }


    public interface AddictionOperationListener {
        void close();
    }

}
