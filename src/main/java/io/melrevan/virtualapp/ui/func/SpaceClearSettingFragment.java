/*
 * Space-clearing settings screen with two checkboxes and a list of clear-time options loaded from
 * the server. Each checkbox state is saved as a boolean in PreferenceHelper. initViews restores
 * the checkbox states, sets up the adapter and its SpaceClearTimeDelegate, then requests the time
 * config. The response is kept in clearTimeBean, and applyClearTimeConfig renders it in one of two
 * forms, chosen by whether ivClearTimeSelect is selected: the full option list or a single chosen
 * value. Clicking the toggle icon flips that state and re-renders, but only after items exist.
 */
package io.melrevan.virtualapp.ui.func;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.gelaiyun.cloud.R;
import com.google.gson.reflect.TypeToken;

import common.ui.toast.ToastUtils;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.adapter.ItemViewDelegate.SpaceClearTimeDelegate;
import io.melrevan.virtualapp.bean.SpaceClearTimeBean;
import io.melrevan.virtualapp.http.SignedCallback;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.PreferenceHelper;
import io.melrevan.virtualapp.view.StrokeTextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SpaceClearSettingFragment extends BaseLogicFragment {


    @BindView(R.id.view_clear_content_bg)
    ImageView viewClearContentBg;
    @BindView(R.id.tv_space_clear)
    StrokeTextView tvSpaceClear;
    @BindView(R.id.tv_game_package)
    TextView tvGamePackage;
    @BindView(R.id.tv_game_data)
    TextView tvGameData;
    @BindView(R.id.checkbox_game_apk_package)
    CheckBox checkboxGameApkPackage;
    @BindView(R.id.checkbox_game_apk_data)
    CheckBox checkboxGameApkData;
    @BindView(R.id.iv_clear_time_bg)
    ImageView ivClearTimeBg;
    @BindView(R.id.tv_clear_time)
    StrokeTextView tvClearTime;
    @BindView(R.id.iv_clear_time_select)
    ImageView ivClearTimeSelect;
    @BindView(R.id.rv_clear_time)
    RecyclerView rvClearTime;
    private MultiTypeAdapter adapter;
    /**
     * Last config from the server; it stays null until requestClearTimeConfig succeeds, and the
     * data checkbox handler checks this before showing its prompt.
     */
    private SpaceClearTimeBean clearTimeBean;
    /**
     * Built once, from the first config that arrives: the comma-separated times plus a trailing
     * "-1" entry. Later calls reuse it unchanged.
     */
    private List<String> timeOptions;
    /**
     * Carries the default time and the selected position that the rows are drawn with.
     */
    private SpaceClearTimeDelegate timeDelegate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_space_clear_setting;
    }

    /**
     * Saves the data checkbox state. Checking the box also shows the server's prompt in a dialog
     * whose button does nothing more; if no config has arrived yet, no dialog appears.
     */
    private void onDataCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceHelper.getInstance().putBoolean(
                "space_clear_setting_data",
                isChecked
        );
        if (isChecked && clearTimeBean != null) {
            DialogUtils.showTitleDialog(activity, "温馨提示", clearTimeBean.getSpaceClearPrompt(), (dialog, which) -> {
            });
        }
    }

    private void requestClearTimeConfig() {
        Type type = new TypeToken<SpaceClearTimeBean>() {
        }.getType();
        // Runs asynchronously; on an error or failure only the server message is toasted and
        // nothing is rendered.
        ApiClient.requestWithoutCache(activity, ServiceInterface.spaceClearTime, new HashMap<>(),
                new SignedCallback<SpaceClearTimeBean>(activity, type) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onSuccess(SpaceClearTimeBean data, int id) {
                        // Kept so that a later toggle click can re-render without a new request.
                        clearTimeBean = data;
                        // Applies the form that matches the current state of the toggle icon.
                        applyClearTimeConfig(data, ivClearTimeSelect.isSelected());
                    }
                });
    }

    /**
     * Picks the option to highlight: the stored preference if timeOptions contains it, otherwise
     * the server default. For example, with times "1,3,7" and default "3", timeOptions is [1, 3,
     * 7, -1] and index is 1. A stored "7" moves index to 2, while a stored "5" is removed from
     * preferences and index stays 1.
     */
    private void applyClearTimeConfig(SpaceClearTimeBean data, boolean open) {
        String timeConfig = data.getSpaceClearTime();
        // String.split drops trailing empty strings, so "1,3," yields two entries.
        String[] times = timeConfig.split(",");

        if (timeOptions == null) {
            timeOptions = new ArrayList<>(Arrays.asList(times));
            timeOptions.add("-1");
        }
        // indexOf gives -1 when the server default is not among the options.
        int index = timeOptions.indexOf(data.getSpaceClearDefault());

        timeDelegate.setDefaultTime(data.getSpaceClearDefault());
        String timeStr = PreferenceHelper.getInstance().getString("space_clear_setting_time");
        if (!TextUtils.isEmpty(timeStr)) {
            int indexTime = timeOptions.indexOf(timeStr);
            // A stored value that the server no longer offers is deleted from preferences.
            if (indexTime < 0) {
                PreferenceHelper.getInstance().removeKeys("space_clear_setting_time");
            } else {
                index = indexTime;
            }
        } else {
            // With nothing stored, the single-row form shows the server default.
            timeStr = data.getSpaceClearDefault();
        }
        if (open) {
            timeDelegate.setSelectedPosition(index);
            adapter.setItems(timeOptions);
        } else {
            List<String> allData = new ArrayList<>();
            allData.add(timeStr);
            // The lone row sits at position 0, so it is marked selected.
            timeDelegate.setSelectedPosition(0);
            adapter.setItems(allData);
        }
        // setItems does not refresh the RecyclerView by itself, and the list length changes
        // between the two forms, so a full notify is needed.
        adapter.notifyDataSetChanged();
    }

    /**
     * Flips the open state first, so the icon toggles even before data arrives. The empty-adapter
     * check keeps applyClearTimeConfig from reading a null clearTimeBean.
     */
    private void onClearTimeSelectClick(View v) {
        ivClearTimeSelect.setSelected(!ivClearTimeSelect.isSelected());
        if (adapter.getItemCount() <= 0) {
            return;
        }
        applyClearTimeConfig(clearTimeBean, ivClearTimeSelect.isSelected());
    }

    @Override
    protected void initViews() {
        // When nothing is stored, package cleanup defaults to checked and data cleanup to
        // unchecked.
        checkboxGameApkPackage.setChecked(
                PreferenceHelper.getInstance().getBoolean(
                        "space_clear_setting_package",
                        true
                )
        );
        checkboxGameApkData.setChecked(
                PreferenceHelper.getInstance().getBoolean(
                        "space_clear_setting_data",
                        false
                )
        );

        // Options are stacked vertically in their normal order.
        rvClearTime.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        adapter = new MultiTypeAdapter();
        timeDelegate = new SpaceClearTimeDelegate();
        adapter.register(String.class, timeDelegate);
        rvClearTime.setAdapter(adapter);
        ivClearTimeSelect.setOnClickListener(this::onClearTimeSelectClick);

        // The config arrives later; onSuccess renders it using the toggle icon's state at that
        // moment.
        requestClearTimeConfig();

        // Listeners are attached after setChecked, so restoring the saved states neither writes
        // them back nor opens the data prompt.
        checkboxGameApkPackage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            PreferenceHelper.getInstance().putBoolean(
                    "space_clear_setting_package",
                    isChecked
            );
        });
        checkboxGameApkData.setOnCheckedChangeListener(this::onDataCheckedChanged);

        //初始化设置为打开状态
        ivClearTimeSelect.setSelected(true);
    }
}
