/*
 * Lets the user pick one of three video modes, saved as an int under "video_mode": 0 for the
 * any-net row, 1 for only-wifi and 2 for no-auto. initViews replays the saved mode by clicking its
 * row, so the check icon and the preference go through the same onViewClicked path as a real tap.
 * The any-net row also counts fast taps, and ten of them within 3 seconds of the first open
 * ProxySwitchDialog.
 */
package io.melrevan.virtualapp.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.dialog.ProxySwitchDialog;
import io.melrevan.virtualapp.ui.BaseLogicFragment;
import io.melrevan.virtualapp.utils.PreferenceHelper;

public class VideoSettingFragment extends BaseLogicFragment {

    @BindView(R.id.ll_only_wifi)
    LinearLayout llOnlyWifi;
    @BindView(R.id.iv_only_wifi)
    ImageView ivOnlyWifi;
    @BindView(R.id.ll_any_net)
    LinearLayout llAnyNet;
    @BindView(R.id.iv_any_net)
    ImageView ivAnyNet;
    @BindView(R.id.ll_no_auto)
    LinearLayout llNoAuto;
    @BindView(R.id.iv_no_auto)
    ImageView ivNoAuto;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_setting;
    }


    /**
     * Hides all three check icons and then shows one; a mode outside 0 to 2 leaves all hidden and
     * writes nothing.
     */
    private void setVideoMode(int mode) {
        ivOnlyWifi.setVisibility(View.GONE);
        ivAnyNet.setVisibility(View.GONE);
        ivNoAuto.setVisibility(View.GONE);
        switch (mode) {
            case 0:
                ivAnyNet.setVisibility(View.VISIBLE);
                PreferenceHelper.getInstance().putInt("video_mode", 0);
                break;
            case 1:
                ivOnlyWifi.setVisibility(View.VISIBLE);
                PreferenceHelper.getInstance().putInt("video_mode", 1);
                break;
            case 2:
                ivNoAuto.setVisibility(View.VISIBLE);
                PreferenceHelper.getInstance().putInt("video_mode", 2);
                break;

        }
    }

    @Override
    protected void initViews() {
        // Any saved value other than 0 or 1 selects the no-auto row.
        int save_mode = PreferenceHelper.getInstance().getInt("video_mode");
        if (save_mode == 0) {
            // performClick goes through the click listener, so restoring mode 0 also counts as one
            // any-net tap.
            llAnyNet.performClick();
        } else if (save_mode == 1) {
            llOnlyWifi.performClick();
        } else {
            llNoAuto.performClick();
        }
    }

    /**
     * The tap counter and the time of the first tap in the current 3-second window.
     */
    private int clickCount;
    private long lastClickTime;


    @OnClick({R.id.ll_only_wifi, R.id.ll_any_net, R.id.ll_no_auto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_only_wifi:
                setVideoMode(1);
                break;
            case R.id.ll_any_net:
                setVideoMode(0);
                if (clickCount == 0) {
                    lastClickTime = System.currentTimeMillis(); // 记录第一次点击的时间
                } else {
                    long currentTime = System.currentTimeMillis();
                    // A tap more than 3000 ms after the window began starts a new window; the
                    // increment below then makes it tap 1.
                    if (currentTime - lastClickTime > 3000) { // 距第一次点击超过3秒，重置计数器
                        clickCount = 0;
                        lastClickTime = System.currentTimeMillis();
                    }
                }
                clickCount++;
                // The counter is reset at ten either way. Ten taps 200 ms apart reach ten at 1800
                // ms and show the dialog; a tenth tap at exactly 3000 ms is not reset above but
                // fails this check.
                if (clickCount == 10) {
                    clickCount=0;
                    if (System.currentTimeMillis()-lastClickTime<3000){
                        new ProxySwitchDialog.Builder(activity).create().show();
                    }
                }
                break;
            case R.id.ll_no_auto:
                setVideoMode(2);
                break;
            default:
                break;
        }
    }
}
