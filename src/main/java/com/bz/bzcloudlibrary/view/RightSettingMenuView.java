/*
 * Builds the slide-in right-hand settings panel for a game session: it inflates the menu layout,
 * restores control mode, key visibility, mouse mode and mouse sensitivity from SharedPrefUtils
 * statics and stored preferences, and highlights the matching icons. Clicks update those same
 * statics and stored values, swap the icons, and then report to the GameControlListener, either
 * through a specific callback or by passing the clicked view to onViewShow. refresh() re-reads the
 * control-mode state so the panel can be resynced later, and animateSlide moves the panel in or
 * out horizontally.
 */
package com.bz.bzcloudlibrary.view;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bz.bzcloudlibrary.CloudConstants;
import com.bz.bzcloudlibrary.GameControlListener;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.DefinitionConfBean;
import com.bz.bzcloudlibrary.entity.zjrx.GamePara;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;

public class RightSettingMenuView extends FrameLayout implements View.OnClickListener {

    /**
     * Optional; when null the VIP badge is not hidden here and custom keys are allowed only
     * through SharedPrefUtils.cachedEnabled.
     */
    private final DefinitionConfBean definitionConf;
    /**
     * 子view,父布局
     */
    private FrameLayout parentView;
    private Context context;

    private TextView stateText;
    private ImageView showHideIcon;
    private ImageView gamepadTypeIcon;
    private ImageView keyboardTypeIcon;
    private ImageView customTypeIcon;
    private ImageView mouseTouchIcon;
    private ImageView mouseSlideIcon;
    private ImageView mouseForbidIcon;
    private TextView gamepadTypeText;
    private TextView keyboardTypeText;
    private ImageView vipFlagIcon;
    private GameControlListener settingListener;
    /**
     * Prefix of the key under which the chosen control mode is stored, so each game keeps its own
     * setting.
     */
    private final String gameKey;
    /**
     * An op mode of 1 makes sliding the default mouse mode; any other value makes touch the
     * default.
     */
    private final int opMode;
    private SeekBar sensitivitySeekBar;

    /**
     * Most click branches call onGameSettingListener without a null check, so a non-null listener
     * is expected; gamePara supplies the game key, op mode and definition config.
     */
    public RightSettingMenuView(Context context, FrameLayout fl, GamePara gamePara, GameControlListener onGameSettingListener) {
        super(context);
        this.parentView = fl;
        this.context = context;
        this.gameKey = gamePara.getGame_key();
        this.opMode = gamePara.getOp_mode();
        this.definitionConf = gamePara.getDefinitionConfBean();
        settingListener = onGameSettingListener;
        // Inflating with this as the root attaches the layout to this view and returns it, so
        // contentView.findViewById and findViewById search the same children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.setting_menu_right, this);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        initViews(contentView);
    }

    private void initViews(View contentView) {

        contentView.findViewById(R.id.hide_see_button_ly).setOnClickListener(this);
        sensitivitySeekBar = contentView.findViewById(R.id.mouse_Sensitivity);

        showHideIcon = contentView.findViewById(R.id.img_button_state);
        stateText = contentView.findViewById(R.id.tv_button_state);

        gamepadTypeIcon = contentView.findViewById(R.id.img_option_gamepad_type);
        keyboardTypeIcon = contentView.findViewById(R.id.img_option_keyboard_type);
        customTypeIcon = contentView.findViewById(R.id.img_custom_type);
        vipFlagIcon = contentView.findViewById(R.id.img_vip_flg);
        mouseTouchIcon = contentView.findViewById(R.id.img_mouse_touch_type);
        mouseSlideIcon = contentView.findViewById(R.id.img_mouse_slide_type);
        mouseForbidIcon = contentView.findViewById(R.id.img_mouse_forbid_type);

        gamepadTypeIcon.setOnClickListener(this);
        keyboardTypeIcon.setOnClickListener(this);
        customTypeIcon.setOnClickListener(this);
        mouseTouchIcon.setOnClickListener(this);
        mouseSlideIcon.setOnClickListener(this);
        mouseForbidIcon.setOnClickListener(this);
        gamepadTypeText = (TextView) findViewById(R.id.tv_option_gamepad_type);
        gamepadTypeText.setOnClickListener(this);
        keyboardTypeText = (TextView) findViewById(R.id.tv_option_keyboard_type);
        keyboardTypeText.setOnClickListener(this);
        contentView.findViewById(R.id.tv_custom_type).setOnClickListener(this);
        contentView.findViewById(R.id.tv_mouse_touch_type).setOnClickListener(this);
        contentView.findViewById(R.id.tv_mouse_slide_type).setOnClickListener(this);
        contentView.findViewById(R.id.tv_mouse_forbid).setOnClickListener(this);

        contentView.findViewById(R.id.img_refresh).setOnClickListener(this);
        contentView.findViewById(R.id.img_exist).setOnClickListener(this);
        contentView.findViewById(R.id.tv_refresh).setOnClickListener(this);
        contentView.findViewById(R.id.tv_exist).setOnClickListener(this);
        findViewById(R.id.tv_small_window).setOnClickListener(this);
        findViewById(R.id.img_small_window).setOnClickListener(this);

        // Reads SharedPrefUtils statics, so the icons reflect whatever values those fields hold
        // when the view is created; refresh() repeats this later.
        updateOptionIcons();
        //是否显示会员标签
        if (definitionConf != null) {
            // Role 1 hides the VIP badge; role 2 is the value that blocks custom keys in onClick.
            if (definitionConf.getCustomKeyRole() == 1) {
                vipFlagIcon.setVisibility(GONE);
            }
        }

        //触摸模式：256 触摸，257 滑动，258 禁用
        int mouseMode = opMode == 1 ? CloudConstants.MOUSE_MODE_SLIDE : CloudConstants.MOUSE_MODE_TOUCH;
        // The icon shows the action a tap will perform: show when keys are hidden, hide when they
        // are visible.
        showHideIcon.setImageResource(SharedPrefUtils.keysHidden ? R.mipmap.cg_show_button : R.mipmap.cg_hide_button);
        // A stored mouse_model overrides the op-mode default; only the selected icon is changed
        // here, the other two keep their layout images, and an unrecognised stored value selects
        // none.
        int mouseModel = SharedPrefUtils.getIntOrLong("mouse_model", mouseMode);
        if (mouseModel == CloudConstants.MOUSE_MODE_SLIDE) {
            mouseSlideIcon.setImageResource(R.mipmap.cg_mouse_slide_sel);
        } else if (mouseModel == CloudConstants.MOUSE_MODE_TOUCH) {
            mouseTouchIcon.setImageResource(R.mipmap.cg_mouse_touch_sel);
        } else if (mouseModel == CloudConstants.MOUSE_MODE_FORBID) {
            mouseForbidIcon.setImageResource(R.mipmap.cg_mouse_forbid_sel);
        }

        sensitivitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress maps linearly to a multiplier of 0.5 plus 0.02 per step, e.g. 25 gives
                // 1.0 and 0 gives 0.5; the raw progress is persisted and the multiplier is kept in
                // a static field.
                SharedPrefUtils.putInt("mouse_sensitivity", progress);
                SharedPrefUtils.mouseSensitivity = 0.5f + progress * 0.02f;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Set after the listener is attached, so restoring a stored value that differs from the
        // layout's starting progress also recomputes mouseSensitivity; the default of 25 means a
        // 1.0 multiplier.
        sensitivitySeekBar.setProgress(SharedPrefUtils.getIntOrLong("mouse_sensitivity", 25));
    }

    /**
     * Mode 0 is the gamepad and 1 is keyboard-mouse, as in onClick. A single entry in the
     * comma-separated supportedControlModes means only one mode is offered, so the other gets a
     * lock icon and is made unclickable; an empty string also splits into one entry and takes this
     * path. The active mode's icon is drawn selected only while default keys are in use.
     */
    private void updateOptionIcons() {
        String supportedControlModes = SharedPrefUtils.supportedControlModes;
        String[] nameArray = supportedControlModes.split(",");
        if (nameArray.length == 1) {
            int controlMode = SharedPrefUtils.controlMode;
            if (controlMode == 0) {
                keyboardTypeIcon.setImageResource(R.mipmap.cg_mouse_keyboard_lock);
                keyboardTypeIcon.setClickable(false);
                keyboardTypeText.setClickable(false);
                gamepadTypeIcon.setImageResource(SharedPrefUtils.useDefaultKeys ? R.mipmap.cg_gamepad_icon_sel : R.mipmap.cg_gamepad_icon_normal);
            } else if (1 == controlMode) {
                gamepadTypeIcon.setImageResource(R.mipmap.cg_gamepad_lock);
                keyboardTypeIcon.setImageResource(SharedPrefUtils.useDefaultKeys ? R.mipmap.cg_keyboard_mouse_icon_sel : R.mipmap.cg_keyboard_mouse_icon_normal);
                gamepadTypeIcon.setClickable(false);
                gamepadTypeText.setClickable(false);
            }
        } else {
            int controlMode = SharedPrefUtils.controlMode;
            if (controlMode == 0) {
                keyboardTypeIcon.setImageResource(R.mipmap.cg_keyboard_mouse_icon_normal);
                gamepadTypeIcon.setImageResource(SharedPrefUtils.useDefaultKeys ? R.mipmap.cg_gamepad_icon_sel : R.mipmap.cg_gamepad_icon_normal);
            } else if (1 == controlMode) {
                gamepadTypeIcon.setImageResource(R.mipmap.cg_gamepad_icon_normal);
                keyboardTypeIcon.setImageResource(SharedPrefUtils.useDefaultKeys ? R.mipmap.cg_keyboard_mouse_icon_sel : R.mipmap.cg_keyboard_mouse_icon_normal);
            }
        }
        // Custom is drawn selected exactly when default keys are not in use, the opposite of the
        // mode icons above.
        customTypeIcon.setImageResource(SharedPrefUtils.useDefaultKeys ? R.mipmap.cg_option_custon : R.mipmap.cg_option_custom_sel);
    }

    /**
     * Both directions travel 261dp over 300ms; the listener is attached only when hiding, so
     * callers learn when the slide-out ends and the argument is ignored when showing.
     */
    public void animateSlide(boolean show, AnimatorListenerAdapter animatorListenerAdapter) {
        if (show) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX", ScreenUtils.dpToPx(261.0F), 0);
            objectAnimator.setDuration(300);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, ScreenUtils.dpToPx(261.0F));
            objectAnimator.setDuration(300);
            objectAnimator.start();
            if (animatorListenerAdapter != null) {
                objectAnimator.addListener(animatorListenerAdapter);
            }
        }
    }

    /**
     * Re-applies only the control-mode icons; mouse mode, key visibility and sensitivity are not
     * re-read.
     */
    public void refresh() {
        updateOptionIcons();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hide_see_button_ly) {
            //显示隐藏按键
            if (settingListener != null) {
                // Inside the null check so the static flag, icon, label and onViewShow
                // notification always change together; the label names the next action.
                SharedPrefUtils.keysHidden = !SharedPrefUtils.keysHidden;
                showHideIcon.setImageResource(SharedPrefUtils.keysHidden ? R.mipmap.cg_show_button : R.mipmap.cg_hide_button);
                stateText.setText(SharedPrefUtils.keysHidden ? "显示按键" : "隐藏按键");
                settingListener.onViewShow(v);
            }
        } else if (v.getId() == R.id.img_option_gamepad_type || v.getId() == R.id.tv_option_gamepad_type) {
            // The static covers the running session and the value is also stored under gameKey +
            // control_mode; useDefaultKeys is left unchanged even though the custom icon is drawn
            // unselected.
            SharedPrefUtils.controlMode = 0;
            SharedPrefUtils.putInt(gameKey + "control_mode", 0);
            gamepadTypeIcon.setImageResource(R.mipmap.cg_gamepad_icon_sel);
            customTypeIcon.setImageResource(R.mipmap.cg_option_custon);
            keyboardTypeIcon.setImageResource(R.mipmap.cg_keyboard_mouse_icon_normal);
            settingListener.onVibrate(1);
        } else if (v.getId() == R.id.img_option_keyboard_type || v.getId() == R.id.tv_option_keyboard_type) {
            SharedPrefUtils.controlMode = 1;
            SharedPrefUtils.putInt(gameKey + "control_mode", 1);
            customTypeIcon.setImageResource(R.mipmap.cg_option_custon);
            gamepadTypeIcon.setImageResource(R.mipmap.cg_gamepad_icon_normal);
            keyboardTypeIcon.setImageResource(R.mipmap.cg_keyboard_mouse_icon_sel);
            settingListener.onVibrate(1);
        } else if (v.getId() == R.id.img_custom_type || v.getId() == R.id.tv_custom_type) {
            //无自定义按键权限时弹出提示
            if (SharedPrefUtils.cachedEnabled || (definitionConf != null && definitionConf.getCustomKeyRole() != 2)) {
                // Reached when cachedEnabled is set or the config exists with a role other than 2;
                // a null config without cachedEnabled goes to the else branch, which calls
                // onStateChange(null).
                gamepadTypeIcon.setImageResource(R.mipmap.cg_gamepad_icon_normal);
                keyboardTypeIcon.setImageResource(R.mipmap.cg_keyboard_mouse_icon_normal);
                customTypeIcon.setImageResource(R.mipmap.cg_option_custom_sel);
                // Only the icons change here; nothing is persisted, and the listener receives the
                // clicked view.
                settingListener.onViewShow(v);
            } else {
                settingListener.onStateChange(null);
            }
        } else if (v.getId() == R.id.img_mouse_touch_type || v.getId() == R.id.tv_mouse_touch_type) {
            // Each mouse-mode branch notifies the listener first, then stores the mode under
            // mouse_model, which initViews reads at the next creation, and sets exactly one of the
            // three icons to its selected image.
            settingListener.onMouseModeChange(CloudConstants.MOUSE_MODE_TOUCH);
            SharedPrefUtils.putInt("mouse_model", CloudConstants.MOUSE_MODE_TOUCH);
            mouseTouchIcon.setImageResource(R.mipmap.cg_mouse_touch_sel);
            mouseForbidIcon.setImageResource(R.mipmap.cg_mouse_forbid_normal);
            mouseSlideIcon.setImageResource(R.mipmap.cg_mouse_slide_normal);
        } else if (v.getId() == R.id.img_mouse_slide_type || v.getId() == R.id.tv_mouse_slide_type) {
            settingListener.onMouseModeChange(CloudConstants.MOUSE_MODE_SLIDE);
            SharedPrefUtils.putInt("mouse_model", CloudConstants.MOUSE_MODE_SLIDE);
            mouseTouchIcon.setImageResource(R.mipmap.cg_mouse_touch_normal);
            mouseForbidIcon.setImageResource(R.mipmap.cg_mouse_forbid_normal);
            mouseSlideIcon.setImageResource(R.mipmap.cg_mouse_slide_sel);
        } else if (v.getId() == R.id.img_mouse_forbid_type || v.getId() == R.id.tv_mouse_forbid) {
            settingListener.onMouseModeChange(CloudConstants.MOUSE_MODE_FORBID);
            SharedPrefUtils.putInt("mouse_model", CloudConstants.MOUSE_MODE_FORBID);
            mouseTouchIcon.setImageResource(R.mipmap.cg_mouse_touch_normal);
            mouseForbidIcon.setImageResource(R.mipmap.cg_mouse_forbid_sel);
            mouseSlideIcon.setImageResource(R.mipmap.cg_mouse_slide_normal);
        } else if (v.getId() == R.id.img_refresh || v.getId() == R.id.tv_refresh) {
            //刷新
            settingListener.onViewShow(v);
        } else if (v.getId() == R.id.img_exist || v.getId() == R.id.tv_exist) {
            //退出
            settingListener.onViewShow(v);
        } else if (v.getId() == R.id.img_small_window || v.getId() == R.id.tv_small_window) {
            //小窗
            settingListener.onViewShow(v);
        }
    }
}
