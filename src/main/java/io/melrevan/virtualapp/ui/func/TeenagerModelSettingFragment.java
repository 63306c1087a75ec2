/*
 * Shows whether teenager mode is on and what its limits are, and launches the screens that change
 * them. initViews shows a 60-minute default and the local "teenager_model" flag, then
 * loadTeenagerSettings fetches the server settings and redraws the header, texts, duration and
 * forbidden hours. The duration row opens a picker with request code 291 only while the mode is
 * off, and onActivityResult writes the chosen minutes back. The open/close button saves the
 * duration and forbidden hours to preferences and opens the password screen at step 0 to turn on
 * or at step 2 to turn off. The modify link opens that screen at step 3.
 */
package io.melrevan.virtualapp.ui.func;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.TeenagerModelSettingBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.util.HashMap;

public class TeenagerModelSettingFragment extends BaseLogicFragment {

    @BindView(R.id.content_text)
    TextView contentText;
    @BindView(R.id.text_time)
    StrokeTextView textTime;
    @BindView(R.id.text_forbid_use_time)
    StrokeTextView textForbidUseTime;
    @BindView(R.id.text_open_teenager_model)
    TextView textOpenTeenagerModel;
    @BindView(R.id.header_text)
    TextView headerText;
    @BindView(R.id.text_modify_password)
    TextView textModifyPassword;
    @BindView(R.id.img_time)
    ImageView imgTime;
    /**
     * 是否已开启青少年模式
     */
    private boolean teenagerModelEnabled;
    /**
     * Minutes of use shown on the duration row; 0 is displayed as the forbidden-use text instead
     * of a number.
     */
    int durationMinutes = 60;
    /**
     * onActivityResult tests the literal 291, so the two must change together.
     */
    int durationRequestCode = 291;

    //    青少年模式设置信息
    private void loadTeenagerSettings() {
        ApiClient.requestWithoutCache(activity, ServiceInterface.sys_ti_config, new HashMap<>(),
                new SignedCallback<TeenagerModelSettingBean>(activity, TeenagerModelSettingBean.class) {
                    // On error or failure the screen keeps what initViews set: 60 minutes and no
                    // server texts.
                    @Override
                    public void onError(int code, String errorMsg) {
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {

                    }

                    @Override
                    public void onSuccess(TeenagerModelSettingBean data, int id) {
                        // A shutdown of 1 clears the local flag before it is read, so the server
                        // can force the off state. For example, a stored true with shutdown 1
                        // shows the mode as off and hides the modify link.
                        if (data.getShutdown() == 1) {
                            PreferenceHelper.getInstance().putBoolean("teenager_model", false);
                        }
                        teenagerModelEnabled = PreferenceHelper.getInstance().getBoolean("teenager_model", false);
                        headerText.setText(teenagerModelEnabled ? "青少年模式已开启" : "青少年模式未开启");
                        textOpenTeenagerModel.setText(teenagerModelEnabled ? "关闭青少年模式" : "开启青少年模式");

                        imgTime.setVisibility(teenagerModelEnabled ? View.GONE : View.VISIBLE);
                        contentText.setText(teenagerModelEnabled ? data.getTeenager_enable_text() : data.getTeenager_disable_text());
                        textModifyPassword.setVisibility(teenagerModelEnabled ? View.VISIBLE : View.GONE);
                        int dailyUseTimes = PreferenceHelper.getInstance().getInt("daily_use_times");
                        // When the mode is on, the minutes come from "daily_use_times", the value
                        // saved by the last open/close click; when it is off, they come from the
                        // server's duration.
                        durationMinutes = teenagerModelEnabled ? dailyUseTimes : data.getTeenager_duration();
                        textTime.setText(durationMinutes == 0 ? "禁止使用" : durationMinutes + "分钟");
                        textForbidUseTime.setText(data.getTeenager_forbidden());
                    }
                });
    }

    public static TeenagerModelSettingFragment newInstance() {

        Bundle args = new Bundle();

        TeenagerModelSettingFragment fragment = new TeenagerModelSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teenager_model_setting;
    }

    @Override
    protected void initViews() {
        textTime.setText(durationMinutes + "分钟");

        teenagerModelEnabled = PreferenceHelper.getInstance().getBoolean("teenager_model", false);
        if (!teenagerModelEnabled) {
            textModifyPassword.setVisibility(View.GONE);
        }

        loadTeenagerSettings();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This needs result code 1 and an intent. A missing "duration_time" extra reads as 0 and
        // is shown as forbidden use, while 45 is shown as 45 minutes.
        if (requestCode == 291 && resultCode == 1 && data != null) {
            durationMinutes = data.getIntExtra("duration_time", 0);
            textTime.setText(durationMinutes == 0 ? "禁止使用" : durationMinutes + "分钟");
        }
    }

    @OnClick({R.id.img_time, R.id.text_time, R.id.text_open_teenager_model, R.id.text_modify_password})
    public void onClick(View view) {
        // One bundle serves whichever branch runs.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.img_time:
            case R.id.text_time:
                // While the mode is on, the duration cannot be changed here, so clicks on the row
                // do nothing.
                if (!teenagerModelEnabled) {
                    bundle.putInt("duration_time", durationMinutes);
                    bundle.putInt("type", FunctionActivity.TYPE_SINGLE_USE_DURATION);
                    ActivityNavigator.startActivityForResult(activity, FunctionActivity.class, bundle, durationRequestCode);
                }

                break;
            case R.id.text_open_teenager_model:
                // The forbidden hours are taken from the displayed text, so they hold the server
                // value only after a successful load.
                String forbidTimes = textForbidUseTime.getText().toString();
                PreferenceHelper.getInstance().putInt("daily_use_times", durationMinutes);
                PreferenceHelper.getInstance().putString("forbid_times", forbidTimes);
                // Step 2 verifies the password to turn the mode off, and step 0 creates one to
                // turn it on.
                bundle.putInt("page_style", teenagerModelEnabled ? 2 : 0);
                bundle.putInt("type", FunctionActivity.TYPE_TEENAGER_PASSWORD);
                ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
                break;
            case R.id.text_modify_password:
                bundle.putInt("page_style", 3);
                bundle.putInt("type", FunctionActivity.TYPE_TEENAGER_PASSWORD);
                ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
                break;
        }
    }


}
