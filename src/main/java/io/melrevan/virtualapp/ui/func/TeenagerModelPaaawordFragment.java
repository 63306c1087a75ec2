/*
 * Drives the teenager-mode password screens, with pageStyle choosing one of six steps: create,
 * confirm, verify to turn off, enter the old password, enter a new one, and confirm the new one.
 * initViews sets the labels for the step and wires the CEditText. Steps 0 and 1 hide the commit
 * button and advance when the field reports it is finished, while steps 2 to 5 act on the commit
 * click. A pending password is kept in the preference "teenagerModifyPassword" and the current one
 * in "teenagerPassword". Turning the mode on or off goes through requestTeenagerModeSwitch, which
 * writes preferences only after the server call succeeds, and steps 3 and 4 open the next step as
 * a new FunctionActivity.
 */
package io.melrevan.virtualapp.ui.func;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.StaticConfigManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.ui.MainActivity;
import io.melrevan.virtualapp.utils.AppUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.CEditText;

import java.util.HashMap;
import java.util.Map;

public class TeenagerModelPaaawordFragment extends BaseLogicFragment {

    @BindView(R.id.text_title)
    TextView textTitle;

    @BindView(R.id.text_commit)
    TextView textCommit;

    @BindView(R.id.text_password_tip)
    TextView textPasswordTip;

    @BindView(R.id.text_forget_password)
    TextView textForgetPassword;

    @BindView(R.id.edit_password)
    CEditText editPassword;
    private boolean passwordEntered;// 是否输入过密码

    //设置页面的样式 ： 0 创建密码  1 确认密码 2 验证密码 3 修改密码  4 输入新密码  5 确认新密码
    private int pageStyle;
    private final int stepOne = 1;
    private final int stepZero = 0;

    /**
     * The step travels in the "page_style" argument, which onCreate reads back; a value outside 0
     * to 5 leaves the labels as the layout has them and matches no branch in either listener.
     */
    public static TeenagerModelPaaawordFragment newInstance(int pageStyle) {

        Bundle args = new Bundle();

        args.putInt("page_style",pageStyle);

        TeenagerModelPaaawordFragment fragment = new TeenagerModelPaaawordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts status (1 to turn on, 0 to turn off) to sys_ut. On success it resets "useTimes" to 0,
     * sets the "teenager_model" flag to match status, and starts MainActivity with "from" set to
     * "TeenagerModeL". onError and onFailure show the same retry toast and change no preference.
     */
    private void requestTeenagerModeSwitch(final int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("status", status);
        ApiClient.upload(activity, ServiceInterface.sys_ut, params, new SignedCallback<String>(activity, String.class) {
            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(status == 1 ? "青少年模式开启失败，请重试！" : "青少年模式关闭失败，请重试！");
            }

            @Override
            public void onSuccess(String data, int id) {
                // The field is read when the response arrives, so for status 1 this stores the
                // password confirmed on step 1; for status 0 the stored password is cleared to an
                // empty string instead.
                PreferenceHelper.getInstance().putString("teenagerPassword",status == 1 ? editPassword.getText().toString() : "");
                PreferenceHelper.getInstance().putInt("useTimes",0);
                ToastUtils.show(status == 1 ? "青少年模式已开启" : "青少年模式已关闭");
                PreferenceHelper.getInstance().putBoolean("teenager_model",status == 1);
                Bundle bundle = new Bundle();
                bundle.putString("from","TeenagerModeL");
                ActivityNavigator.startActivity(activity, MainActivity.class,bundle);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(status == 1 ? "青少年模式开启失败，请重试！" : "青少年模式关闭失败，请重试！");
            }
        });
    }

    @Override
    protected void initViews() {

        // Steps 0 and 1 hide the commit button because they advance from the finish listener
        // below; steps 2 and 3 also show the forgot-password link.
        if(pageStyle == 0) {
            textTitle.setText("开启青少年模式");
            textPasswordTip.setText("请设置4位密码");
            textCommit.setVisibility(View.GONE);
        } else if(pageStyle == 1) {
            textTitle.setText("开启青少年模式");
            textPasswordTip.setText("请再次输入密码");
            textCommit.setVisibility(View.GONE);
        } else if(pageStyle == 2) {
            textTitle.setText("验证密码");
            textPasswordTip.setText("请输入4位密码");
            textCommit.setText("确认关闭");
            textForgetPassword.setVisibility(View.VISIBLE);
        } else if(pageStyle == 3) {
            textTitle.setText("修改密码");
            textPasswordTip.setText("请输入原密码");
            textCommit.setText("下一步");
            textForgetPassword.setVisibility(View.VISIBLE);
        } else if(pageStyle == 4) {
            textTitle.setText("输入新密码");
            textPasswordTip.setText("请设置4位密码");
            textCommit.setText("下一步");
        } else if(pageStyle == 5) {
            textTitle.setText("确认新密码");
            textPasswordTip.setText("请再次输入密码");
            textCommit.setText("确认修改");
        }

        editPassword.postDelayed(new Runnable() {
            @Override
            public void run() {
                editPassword.requestFocus();
                KeyboardUtils.showSoftInput(editPassword);
            }
        }, 300);
        // The selected state of the commit button marks an empty field: it is true here, and after
        // each edit it is true only when the text is empty.
        textCommit.setSelected(true);

        editPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // passwordEntered gates the commit click; for example, deleting the last digit
                // sets it false and turns the button back to selected.
                passwordEntered = s.length() > 0;
                textCommit.setSelected(!(s.length() > 0));
            }
        });
        editPassword.setOnFinishListener(new CEditText.OnFinishListener() {
            @Override
            public void onFinish(String password) {
                // Step 0 keeps the first entry as the pending password and turns this same
                // fragment into step 1.
                if(pageStyle == 0) {
                    PreferenceHelper.getInstance().putString("teenagerModifyPassword",editPassword.getText().toString());
                    // The screen switches to step 1 in place, so the labels below repeat the step
                    // 1 setup from initViews.
                    pageStyle = 1;
                    textTitle.setText("开启青少年模式");
                    textPasswordTip.setText("请再次输入密码");
                    textCommit.setVisibility(View.GONE);
                    editPassword.setText("");
                    ToastUtils.show("请再次输入密码");
                } else if(pageStyle == 1) {
                    // Step 1 turns the mode on only when the second entry is non-empty and equals
                    // the pending one saved on step 0.
                    String registerEnterpassword = PreferenceHelper.getInstance().getString("teenagerModifyPassword");
                    String teenagerPassword = editPassword.getText().toString();
                    if(!TextUtils.isEmpty(teenagerPassword) && registerEnterpassword.equals(teenagerPassword)) {
                        requestTeenagerModeSwitch(1);
                    }
                }
            }
        });
    }


    @OnClick({R.id.text_forget_password, R.id.text_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_forget_password:
                // The help link is the config string with id 1022, opened through AppUtils.
                String url = StaticConfigManager.getInstance().getConfigString(1022);
                AppUtils.openUri(activity, url);
                break;
            case R.id.text_commit:
                // The commit click is ignored while the field is empty, so every branch below sees
                // some input.
                if(!passwordEntered) {
                    return;
                }
                if(pageStyle == 2) {
                    // Step 2 checks the entry against the current password and asks the server to
                    // turn the mode off; a mismatch only shows the wrong-password toast.
                    String registerConfirmPassword = PreferenceHelper.getInstance().getString("teenagerPassword");
                    String teenagerPassword = editPassword.getText().toString();
                    if(!TextUtils.isEmpty(teenagerPassword) && registerConfirmPassword.equals(teenagerPassword)) {
                        requestTeenagerModeSwitch(0);
                    } else {
                        ToastUtils.show("密码错误，请重新输入");
                    }
                } else if(pageStyle == 3) {
                    // Step 3 checks the old password, then opens step 4 in a new FunctionActivity
                    // with request code 3.
                    String registerConfirmPassword = PreferenceHelper.getInstance().getString("teenagerPassword");
                    String teenagerPassword = editPassword.getText().toString();
                    if(!TextUtils.isEmpty(teenagerPassword) && registerConfirmPassword.equals(teenagerPassword)) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_style",4);
                        bundle.putInt("type", FunctionActivity.TYPE_TEENAGER_PASSWORD);
                        ActivityNavigator.startActivityForResult(activity, FunctionActivity.class,bundle, 3);
                    } else {
                        ToastUtils.show("密码错误，请重新输入");
                    }
                } else if(pageStyle == 4) {
                    // Step 4 needs exactly four characters: "123" shows the four-digit toast,
                    // while a valid entry becomes the pending password and step 5 opens.
                    if(editPassword.getText().toString().length() == 4) {
                        PreferenceHelper.getInstance().putString("teenagerModifyPassword",editPassword.getText().toString());
                        Bundle bundle = new Bundle();
                        bundle.putInt("page_style",5);
                        bundle.putInt("type", FunctionActivity.TYPE_TEENAGER_PASSWORD);
                        ActivityNavigator.startActivityForResult(activity, FunctionActivity.class,bundle, 3);
                    } else {
                        ToastUtils.show("请输入4位密码");
                    }
                } else if(pageStyle == 5) {
                    // Step 5 compares the entry with the pending password from step 4. On a match
                    // it replaces "teenagerPassword" locally, with no server call, and closes the
                    // activity.
                    String registerConfirmPassword = PreferenceHelper.getInstance().getString("teenagerModifyPassword");
                    String teenagerPassword = editPassword.getText().toString();
                    if(!TextUtils.isEmpty(teenagerPassword) && registerConfirmPassword.equals(teenagerPassword)) {
                        PreferenceHelper.getInstance().putString("teenagerPassword",editPassword.getText().toString());
                        ToastUtils.show("密码修改成功");
                        activity.finish();
                    } else {
                        ToastUtils.show("两次密码输入不一致，请重新输入");
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, or without the key, pageStyle stays 0, the create step.
        Bundle bundle = getArguments();
        if(bundle != null) {
            pageStyle = bundle.getInt("page_style");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teenager_model_password_setting;
    }


}
