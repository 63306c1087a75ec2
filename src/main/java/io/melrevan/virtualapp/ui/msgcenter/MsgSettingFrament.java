/*
 * Screen of message-notification switches that keeps one MsgSwitchSettingBean in step with six
 * switches, the server and local preferences. initData first shows the bean saved as JSON in
 * preferences, then attaches the listeners, then asks the server for its current values. Server
 * values are applied with suppressListeners set, so they update the bean but are not sent back.
 * Each user toggle writes the bean and posts only the changed switch. onDestroy saves the bean
 * again, and tapping the notify icon or its row opens the system notification settings.
 */
package io.melrevan.virtualapp.ui.msgcenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;
import com.google.gson.Gson;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.MsgSwitchSettingBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.manager.UserManager;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.PreferenceHelper;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 消息通知设置
 */
public class MsgSettingFrament extends BaseLogicFragment {

    @BindView(R.id.tv_notify_state)
    ImageView mTvNotifyState;
    @BindView(R.id.switch_comment_replay)
    SwitchCompat mSwitchCommentReplay;
    @BindView(R.id.switch_zan)
    SwitchCompat mSwitchZan;
    @BindView(R.id.switch_other)
    SwitchCompat mSwitchOther;
    @BindView(R.id.switch_system_msg)
    SwitchCompat mSwitchSystemMsg;
    @BindView(R.id.switch_game_reserve_msg)
    SwitchCompat mSwitchGmaeReserve;
    @BindView(R.id.switch_game_kaifu)
    SwitchCompat mSwitchGameKaifu;

    /**
     * Local mirror of all six switches, using 1 for on and 0 for off. It is created in initData
     * and written to preferences in onDestroy, so the next visit can show it before the server
     * answers.
     */
    private MsgSwitchSettingBean settingBean;
    /**
     * True only while server values are pushed into the switches. The toggle handlers still write
     * the bean, but uploadSwitchState returns early, so loaded values are stored without being
     * uploaded again.
     */
    private boolean suppressListeners;

    /**
     * Each toggle handler follows the same pattern: bean setter first, then upload with the
     * server's type key. For example, unchecking the comment switch sets comment_msg_switch to 0
     * and posts type "comment_reply" with status 0.
     */
    private void onCommentReplayToggled(CompoundButton compoundButton, boolean isChecked) {
        settingBean.setComment_msg_switch(isChecked ? 1 : 0);
        uploadSwitchState("comment_reply", isChecked ? 1 : 0);
    }

    private void onGoodToggled(CompoundButton compoundButton, boolean isChecked) {
        settingBean.setGood(isChecked ? 1 : 0);
        uploadSwitchState("good", isChecked ? 1 : 0);
    }

    private void onUserMsgToggled(CompoundButton compoundButton, boolean isChecked) {
        settingBean.setUser_msg(isChecked ? 1 : 0);
        uploadSwitchState("user_msg", isChecked ? 1 : 0);
    }

    private void onSystemToggled(CompoundButton compoundButton, boolean isChecked) {
        settingBean.setSystem(isChecked ? 1 : 0);
        uploadSwitchState("system", isChecked ? 1 : 0);
    }

    private void onGameReserveToggled(CompoundButton compoundButton, boolean isChecked) {
        settingBean.setGame_Reserve_switch(isChecked ? 1 : 0);
        uploadSwitchState("book_game", isChecked ? 1 : 0);
    }

    private void onGameKaifuToggled(CompoundButton compoundButton, boolean isChecked) {
        settingBean.setGame_Kaifu_switch(isChecked ? 1 : 0);
        uploadSwitchState("kaifu", isChecked ? 1 : 0);
    }

    public static Fragment newInstance() {
        return new MsgSettingFrament();
    }

    /**
     * Posts one switch change as uid, status and type, in insertion order. On error or failure
     * only the server message is toasted, and the switch and settingBean keep the toggled value.
     */
    private void uploadSwitchState(String type, int status) {
        if (suppressListeners) {
            return;
        }
        Map<String, Object> pMap = new LinkedHashMap<>();
        pMap.put("uid", UserManager.getInstance().getUser().getGlUid());
        pMap.put("status", status);
        pMap.put("type", type);
        ApiClient.upload(context, ServiceInterface.messagebox_sms, pMap, new SignedCallback<String>(context, String.class) {
            @Override
            public void onError(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                ToastUtils.show(errorMsg);
            }

            @Override
            public void onSuccess(String bean, int id) {
                // status is the captured argument, so the toast reflects the value that was sent,
                // not the switch's current state.
                ToastUtils.show(status == 1 ? "已开启" : "已关闭");
            }
        });
    }

    /**
     * Fetches every switch value from the server, bypassing any cache. Errors and failures are
     * ignored, so the values restored from preferences stay on screen.
     */
    private void loadSwitchSettings() {
        Map<String, Object> pMap = new HashMap<>();
        pMap.put("uid", UserManager.getInstance().getUser().getGlUid());
        ApiClient.requestWithoutCache(context, ServiceInterface.messagebox_gms, pMap, new SignedCallback<MsgSwitchSettingBean>(context, MsgSwitchSettingBean.class) {
            @Override
            public void onError(int code, String errorMsg) {

            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }

            @Override
            public void onSuccess(MsgSwitchSettingBean bean, int id) {
                // setChecked calls a listener only when the checked state actually changes. Any
                // handler that does fire sees the flag set and skips its upload.
                suppressListeners = true;
                showSwitches(bean);
                suppressListeners = false;
            }
        });
    }

    /** Shows each switch from a bean: 1 is on. */
    private void showSwitches(MsgSwitchSettingBean bean) {
        // Any value other than 1, such as 0, shows the switch as off.
        mSwitchCommentReplay.setChecked(bean.getComment_msg_switch() == 1);
        mSwitchZan.setChecked(bean.getGood() == 1);
        mSwitchOther.setChecked(bean.getUser_msg() == 1);
        mSwitchSystemMsg.setChecked(bean.getSystem() == 1);
        mSwitchGmaeReserve.setChecked(bean.getGame_Reserve_switch() == 1);
        mSwitchGameKaifu.setChecked(bean.getGame_Kaifu_switch() == 1);
    }

    /**
     * From API 26 this opens the app's own notification page, identified by the package extra.
     * Older versions open the app-details screen through a "package:" URI instead.
     */
    public  void openNotificationSettings() {
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= 26) {
            // 8.0及以上
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().getPackageName());
        } else {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));
        }
        startActivity(intent);
    }

    @Override
    protected void initData() {
        // Order matters: the saved state is shown before any listener is attached, so restoring it
        // triggers no upload.
        String switchStateJson = PreferenceHelper.getInstance().getString("msg_switch_state");
        if (TextUtils.isEmpty(switchStateJson)) {
            settingBean = new MsgSwitchSettingBean();
        } else {
            settingBean = new Gson().fromJson(switchStateJson, MsgSwitchSettingBean.class);
        }
        // If the JSON is missing or empty, a fresh bean is shown and later persisted as-is.
        showSwitches(settingBean);

        mSwitchCommentReplay.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onCommentReplayToggled(compoundButton, isChecked);
        });

        mSwitchZan.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onGoodToggled(compoundButton, isChecked);
        });

        mSwitchOther.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onUserMsgToggled(compoundButton, isChecked);
        });

        mSwitchSystemMsg.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onSystemToggled(compoundButton, isChecked);
        });

        mSwitchGmaeReserve.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onGameReserveToggled(compoundButton, isChecked);
        });

        mSwitchGameKaifu.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onGameKaifuToggled(compoundButton, isChecked);
        });

        // This runs last so the listeners already exist. The suppressListeners guard in onSuccess
        // then stops the server values from being uploaded back.
        loadSwitchSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This is the only place the bean is saved. It includes both user toggles and values
        // loaded from the server.
        PreferenceHelper.getInstance().putString("msg_switch_state", new Gson().toJson(settingBean));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg_settting;
    }

    /**
     * The icon and its enclosing row share one handler, so both open the notification settings.
     */
    @OnClick({R.id.tv_notify_state, R.id.ll_notify_switch})
    public void onViewClicked(View view) {
        openNotificationSettings();
    }
}
