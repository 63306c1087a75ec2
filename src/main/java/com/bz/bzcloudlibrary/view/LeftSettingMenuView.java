/*
 * Builds the in-game side settings panel. It inflates the menu layout and wires the action icons
 * and their text labels to one click handler. It also shows the remaining time from allDuration,
 * split into hours and minutes. Toggle state lives in static flags on SharedPrefUtils: the icons
 * read those flags at setup, and each toggle flips its flag before redrawing its icon. Larger
 * settings open dialog fragments on the activity's fragment manager and report the pressed button
 * to the GameControlListener through onViewShow. animateSlide moves the panel in or out
 * horizontally, and remove detaches it from the parent it was given.
 */
package com.bz.bzcloudlibrary.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.GameControlListener;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.archive.GameArchiveListDialogFragment;
import com.bz.bzcloudlibrary.archive.GameScreenSetDialogFragment;
import com.bz.bzcloudlibrary.archive.GameStandbyDialogFragment;
import com.bz.bzcloudlibrary.entity.DefinitionConfBean;
import com.bz.bzcloudlibrary.entity.MyWealthBean;
import com.bz.bzcloudlibrary.entity.WaitTime;
import com.bz.bzcloudlibrary.entity.zjrx.GamePara;
import com.bz.bzcloudlibrary.utils.ScreenBrightnessUtils;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.dialog.ValidTimePopup;
import com.bz.bzcloudlibrary.dialog.GameEventDispatcher;

import java.util.ArrayList;

public class LeftSettingMenuView extends FrameLayout implements View.OnClickListener {

    /**
     * Set to true by remove(); nothing in this class sets it back.
     */
    private boolean closed;
    private FrameLayout parentView;
    private AppCompatActivity activity;
    private ImageView vibratorSwitch;
    private ImageView keyboardSwitch;
    private ImageView displaySetButton;
    private ImageView netinfoSwitch;
    private ImageView archiveButton;
    private ImageView hangUpButton;
    private ImageView vipFlag;
    private TextView validTimesText;
    private SeekBar lightSeekBar;
    private TextView validTimesIntroduceText;
    /**
     * These four values are read from the GamePara once, in the constructor.
     */
    private final String gameKey;
    private final boolean supportArchive;
    private final ArrayList<WaitTime> hangList;
    private final DefinitionConfBean definitionConf;
    /**
     * Remaining time count, shown as hours and minutes; updateWealth replaces it.
     */
    private int allDuration;
    private GameControlListener settingListener;
    /**
     * Null until updateWealth runs or the intro popup's request succeeds. Once it is set, the
     * popup shows it without making a new request.
     */
    private MyWealthBean wealth;

    public LeftSettingMenuView(AppCompatActivity activity, FrameLayout parentView, GamePara gameBean, int allDuration, GameControlListener settingListener) {
        super(activity);
        this.parentView = parentView;
        this.activity = activity;
        gameKey = gameBean.getGame_key();
        supportArchive = gameBean.getSupport_archive() == 1;
        hangList = gameBean.getHang();
        definitionConf = gameBean.getDefinitionConfBean();
        this.allDuration = allDuration;
        this.settingListener = settingListener;
        // Inflating with this as the root attaches the layout's views to this panel, so initViews
        // can find them by id on this.
        LayoutInflater.from(activity).inflate(R.layout.setting_menu_left, this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.LEFT;
        initViews(this);
    }

    private void initViews(View view) {
        lightSeekBar = view.findViewById(R.id.sb_screen_light);
        vibratorSwitch = view.findViewById(R.id.img_vibrator_switch);
        keyboardSwitch = view.findViewById(R.id.img_keyboard_switch);
        netinfoSwitch = view.findViewById(R.id.img_netinfo_switch);
        displaySetButton = view.findViewById(R.id.img_display_set);
        archiveButton = view.findViewById(R.id.img_archive);
        vipFlag = view.findViewById(R.id.img_vip_flg);
        hangUpButton = view.findViewById(R.id.img_hang_up);
        vibratorSwitch.setOnClickListener(this);
        keyboardSwitch.setOnClickListener(this);
        netinfoSwitch.setOnClickListener(this);
        displaySetButton.setOnClickListener(this);
        archiveButton.setOnClickListener(this);
        hangUpButton.setOnClickListener(this);

        validTimesText = view.findViewById(R.id.tv_valid_times);
        validTimesIntroduceText = view.findViewById(R.id.tv_valid_times_introduce);
        validTimesIntroduceText.setOnClickListener(this);
        view.findViewById(R.id.tv_buy_time).setOnClickListener(this);
        view.findViewById(R.id.tv_vibrator).setOnClickListener(this);
        view.findViewById(R.id.tv_keyboard).setOnClickListener(this);
        view.findViewById(R.id.tv_netinfo).setOnClickListener(this);
        view.findViewById(R.id.tv_display_set).setOnClickListener(this);
        view.findViewById(R.id.tv_archive).setOnClickListener(this);
        view.findViewById(R.id.tv_hang_up).setOnClickListener(this);

        // A saveRole of 1 hides the VIP flag, while a null definitionConf leaves the flag visible.
        if (definitionConf != null && definitionConf.getSaveRole() == 1) {
            vipFlag.setVisibility(GONE);
        }
        vibratorSwitch.setImageResource(SharedPrefUtils.vibrationOn ? R.mipmap.cg_vibrator_open : R.mipmap.cg_vibrator_close);
        keyboardSwitch.setImageResource(SharedPrefUtils.keyboardShown ? R.mipmap.cg_keyboard_open : R.mipmap.cg_keyboard_close);
        netinfoSwitch.setImageResource(SharedPrefUtils.netInfoShown ? R.mipmap.cg_netinfo_open : R.mipmap.cg_netinfo_close);
        // Progress is set before the listener is attached, so loading the current brightness does
        // not write it back through setBrightness.
        int brightness = ScreenBrightnessUtils.getBrightness(activity);
        lightSeekBar.setProgress(brightness);
        lightSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ScreenBrightnessUtils.setBrightness(activity, progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Splits the count by 60: e.g. 125 gives 2 and 5, shown as 2时5分. Neither format pattern
        // pads a single digit, so 605 gives 10时5分.
        int hours = allDuration / 60;
        int min = allDuration % 60;
        String hourStr = String.format(hours > 9 ? "%02d" : "%d", hours);
        String minStr = String.format(min > 9 ? "%02d" : "%d", min);
        String validTimeStr = hourStr + "时" + minStr + "分";
        validTimesText.setText(validTimeStr);
    }

    /**
     * Detaches the panel from the parent passed to the constructor and marks it closed. No
     * animation runs here; the end of a slide-out is reported through the adapter given to
     * animateSlide.
     */
    public void remove() {
        parentView.removeView(this);
        closed = true;
    }

    /**
     * Both directions take 300 ms and move between 0 and a shift of 261 dp to the left. The
     * adapter is only attached when hiding, so the caller hears when the panel has slid out; when
     * showing, the adapter is ignored.
     */
    public void animateSlide(boolean show, AnimatorListenerAdapter adapter) {
        if (show) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX",
                    -ScreenUtils.dpToPx(261.0F), 0.0F);
            animator.setDuration(300);
            animator.start();
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationX",
                    0.0F, -ScreenUtils.dpToPx(261.0F));
            animator.setDuration(300);
            animator.start();
            if (adapter != null)
                animator.addListener(adapter);
        }
    }

    /**
     * wealthBean must be non-null. The method caches it for the intro popup, replaces allDuration
     * with its duration_coin value, and redraws the time text with the same hour and minute split
     * as initViews.
     */
    public void updateWealth(MyWealthBean wealthBean) {
        wealth = wealthBean;
        allDuration = wealthBean.getDuration_coin();
        int hours = allDuration / 60;
        int min = allDuration % 60;
        String hourStr = String.format(hours > 9 ? "%02d" : "%d", hours);
        String minStr = String.format(min > 9 ? "%02d" : "%d", min);
        String validTimeStr = hourStr + "时" + minStr + "分";
        validTimesText.setText(validTimeStr);
    }

    @Override
    public void onClick(View v) {
        // Shows the popup right away. It is filled from the cached wealth, or, when nothing is
        // cached yet, from an asynchronous request whose result is also cached.
        if (v.getId() == R.id.tv_valid_times_introduce) {
            final ValidTimePopup validTimePopup = new ValidTimePopup(activity);
            validTimePopup.showBelow(v);
            if (wealth != null) {
                validTimePopup.showWealth(wealth);
            } else {
                Bundle bundle = new Bundle();
                bundle.putInt("switch", 4);
                GameEventDispatcher.notifySwitch(bundle, new ResultCallback2<MyWealthBean>() {
                    @Override
                    public void onFailure(int resultCode, String resultMessage) {
                        // On failure the popup stays open with no data, and only a toast with the
                        // code and message appears.
                        Toast.makeText(activity, resultCode + "请求失败!" + resultMessage, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(MyWealthBean data, int errCode) {
                        wealth = data;
                        validTimePopup.showWealth(wealth);
                    }
                });
            }
        } else if (v.getId() == R.id.tv_buy_time) {
            // Unlike the dialog branches, this one uses settingListener without a null check, so
            // the listener must be set.
            settingListener.onViewShow(v);
        } else if (v.getId() == R.id.img_vibrator_switch || v.getId() == R.id.tv_vibrator) {
            // The flag is flipped in memory and then saved under gameKey + "vibrator", so each
            // game keeps its own setting.
            SharedPrefUtils.vibrationOn = !SharedPrefUtils.vibrationOn;
            SharedPrefUtils.putVibrationOn(gameKey + "vibrator", SharedPrefUtils.vibrationOn);
            vibratorSwitch.setImageResource(SharedPrefUtils.vibrationOn ? R.mipmap.cg_vibrator_open : R.mipmap.cg_vibrator_close);
        } else if (v.getId() == R.id.img_keyboard_switch || v.getId() == R.id.tv_keyboard) {
            // The flag flips before onViewShow, so the listener sees the new keyboard state; the
            // value is then saved under "keyboard_on" + gameKey.
            SharedPrefUtils.keyboardShown = !SharedPrefUtils.keyboardShown;
            settingListener.onViewShow(keyboardSwitch);
            SharedPrefUtils.putBoolean("keyboard_on" + gameKey, SharedPrefUtils.keyboardShown);
            keyboardSwitch.setImageResource(SharedPrefUtils.keyboardShown ? R.mipmap.cg_keyboard_open : R.mipmap.cg_keyboard_close);
        } else if (v.getId() == R.id.img_netinfo_switch || v.getId() == R.id.tv_netinfo) {
            // Only the in-memory flag and the icon change here; no value is saved.
            SharedPrefUtils.netInfoShown = !SharedPrefUtils.netInfoShown;
            netinfoSwitch.setImageResource(SharedPrefUtils.netInfoShown ? R.mipmap.cg_netinfo_open : R.mipmap.cg_netinfo_close);
        } else if (v.getId() == R.id.img_display_set || v.getId() == R.id.tv_display_set) {
            // The dialog receives the same listener, and the button is reported through onViewShow
            // after the dialog is shown.
            GameScreenSetDialogFragment dialogFragment = GameScreenSetDialogFragment.newInstance(gameKey, settingListener);
            dialogFragment.show(activity.getSupportFragmentManager(), GameScreenSetDialogFragment.class.getSimpleName());
            dialogFragment.setDismissListener(dialogInterface -> onScreenSetDismiss(dialogInterface));
            if (settingListener != null) {
                settingListener.onViewShow(displaySetButton);
            }
        } else if (v.getId() == R.id.img_archive || v.getId() == R.id.tv_archive) {
            // The archive list opens when caching is enabled or the save role is anything other
            // than 2. With no definitionConf and caching off, the else branch runs and passes null
            // to onStateChange.
            if (SharedPrefUtils.cachedEnabled || (definitionConf != null && definitionConf.getSaveRole() != 2)) {
                GameArchiveListDialogFragment dialogFragment = GameArchiveListDialogFragment.newInstance();
                dialogFragment.show(activity.getSupportFragmentManager(), GameArchiveListDialogFragment.class.getSimpleName());
                dialogFragment.setDismissListener(dialogInterface -> onArchiveDismiss(dialogInterface));
                if (settingListener != null) {
                    settingListener.onViewShow(archiveButton);
                }
            } else {
                settingListener.onStateChange(null);
            }
        } else if (v.getId() == R.id.img_hang_up || v.getId() == R.id.tv_hang_up) {
            // Hands the hang times read from the game data to the standby dialog.
            GameStandbyDialogFragment dialogFragment = GameStandbyDialogFragment.newInstance(hangList, settingListener);
            dialogFragment.show(activity.getSupportFragmentManager(), GameStandbyDialogFragment.class.getSimpleName());
            dialogFragment.setDismissListener(dialogInterface -> onStandbyDismiss(dialogInterface));
            if (settingListener != null) {
                settingListener.onViewShow(hangUpButton);
            }
        }
    }

    private void onScreenSetDismiss(DialogInterface dialogInterface) {
    }

    private void onArchiveDismiss(DialogInterface dialogInterface) {
    }

    private void onStandbyDismiss(DialogInterface dialogInterface) {

    }
}
