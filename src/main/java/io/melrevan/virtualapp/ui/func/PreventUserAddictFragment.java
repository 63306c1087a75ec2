/*
 * Lock screen shown when the usage-time limit is reached; it asks for the guardian password saved
 * in preferences under "teenagerPassword". A correct entry sets AppContext2.loggedFlag, clears
 * initDone, resets "useTimes" to 0 and finishes the activity. A wrong entry shows a toast and
 * keeps the screen open. The forget-password link opens the URL from config string 1022.
 */
package io.melrevan.virtualapp.ui.func;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gelaiyun.cloud.R;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.AppContext2;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.CEditText;

public class PreventUserAddictFragment extends BaseLogicFragment {
    @BindView(R.id.text_prevent_tip)
    TextView textPreventTip;
    @BindView(R.id.edit_password)
    CEditText editPassword;
    @BindView(R.id.text_commit)
    TextView textCommit;
    @BindView(R.id.text_forget_password)
    TextView textForgetPassword;

    /**
     * Read from the "params" argument in onCreate. Only the value 1 replaces the tip text; any
     * other value keeps the text from the layout.
     */
    private int mode;

    private final String tipText = "您今日累计游戏时间已经到达可使用时长限制，需要监护人输入密码方可继续使用，请合理安排游戏时间，劳逸结合。";

    public static PreventUserAddictFragment newInstance(int prevent){
        Bundle args = new Bundle();
        args.putInt("params",prevent);
        PreventUserAddictFragment fragment = new PreventUserAddictFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prevent_user_addict;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 when the key is absent, so mode is then 0 and the default tip stays.
        mode = getArguments().getInt("params");
    }

    @Override
    protected void initViews() {
        if (mode == 1){
            textPreventTip.setText(tipText);
        }

        // Runs 300 ms later on the view's message queue. It sets AppContext2.initDone to true,
        // then focuses the password field and opens the keyboard.
        editPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                AppContext2.initDone = true;
                editPassword.requestFocus();
                KeyboardUtils.showSoftInput(editPassword);
            }
        }, 300);
    }

    @OnClick({R.id.text_commit, R.id.text_forget_password})
    public void OnViewClick(View v){
        switch (v.getId()){
            case R.id.text_commit:
                String password = PreferenceHelper.getInstance().getString("teenagerPassword");
                // The check is an exact string match, so the stored password and the typed text
                // must be identical.
                if (password.equals(editPassword.getText().toString())) {
                    AppContext2.loggedFlag=true;
                    AppContext2.initDone=false;
                    // Resetting "useTimes" to 0 starts the usage count again after the guardian
                    // unlocks.
                    PreferenceHelper.getInstance().putInt("useTimes",0);
                    activity.finish();
                }else{
                    ToastUtils.show("密码错误，请重新输入");
                }
                break;
            case R.id.text_forget_password:
                String url = StaticConfigManager.getInstance().getConfigString(1022);
                AppUtils.openUri(activity,url);
                break;
            default:
        }
    }
}
