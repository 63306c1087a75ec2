/*
 * Builds an on-screen virtual gamepad as a FrameLayout overlay and turns touches on its controls
 * into one shared tController state, which is sent to the engine after each change. loadConfig
 * parses a JSON list of LocationBean entries. For each entry, applyLayout picks a builder from the
 * position and key name: styled key buttons, start and back buttons, two joysticks or an inflated
 * direction pad. Every child view carries its LocationBean as its tag, and the lookup loops use it
 * to find an existing control by position and update it instead of adding a second one. Key
 * listeners, joystick callbacks, the cursor view callback and the direction pad handler all change
 * gamepadState and then call sendGamepadState. setup, reached only through the layout-params
 * constructor, must run before loadConfig because it fills the context, sizes, key map and cursor
 * view.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bz.bzcloudlibrary.Logger;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.utils.CacheStore;
import com.bz.bzcloudlibrary.utils.KeyComboUtils;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.widget.BzJoystickView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.input.tController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VirtualGamePadView extends FrameLayout {
    final String logTag = getClass().getSimpleName();
    /**
     * Single controller state shared by every control. Buttons set or clear bits in it, triggers
     * set its trigger bytes and sticks set axes, and the whole object is resent after each change,
     * so a held button stays set while another control moves.
     */
    tController gamepadState = new tController((byte) 0);
    /**
     * Maps key names to button bits and is filled by initKeyCodes; keyCodeOf turns a name that is
     * not here into 0.
     */
    HashMap<String, Short> keyCodes = new HashMap<>();
    private Context context;
    private ViewGroup.LayoutParams videoLayoutParams;
    /**
     * Screen size in pixels, used for default control positions. These starting values last only
     * until setup replaces them with the real screen size, oriented to match the video.
     */
    int screenWidth = 1280;
    int screenHeight = 720;
    private CursorHolderView cursorView;
    private Map<Integer, tController> touchStates = new HashMap<>();
    private Vibrator vibrator;
    //直径大小
    private int buttonSize;
    //宽度
    private int squareWidth;
    //高度
    private int squareHeight;
    private int directWidth;
    //摇杆直径
    private int joystickSize;
    /**
     * The direction pad segment held by the current dpad gesture, or null. handleTouch uses it to
     * clear the old segment's bits before pressing a new one as the finger slides.
     */
    private View pressedView = null;
    /**
     * Bound from the most recently inflated dpad by bindDpad. The four diagonal images have no
     * bits of their own; they light up and send the two neighbouring cardinal directions instead.
     */
    private ImageView upButton, downButton, leftButton, rightButton;
    private ImageView upRightButton, upLeftButton, downRightButton, downLeftButton;


    /**
     * The only constructor that calls setup, so loadConfig and the cursor methods depend on it.
     * videoLp sizes the cursor view and decides whether the screen is treated as portrait or
     * landscape.
     */
    public VirtualGamePadView(@NonNull Context context, ViewGroup.LayoutParams videoLp) {
        super(context);
        setup(context, videoLp);
    }

    /**
     * Does not call setup, so context, cursorView, the key map and the control sizes stay unset
     * when the view is built this way.
     */
    public VirtualGamePadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VirtualGamePadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VirtualGamePadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    /**
     * Blocks the calling thread for 20 ms. An interrupt is caught and printed, and Thread.sleep
     * leaves the thread's interrupt flag cleared.
     */
    private void pauseBriefly() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException er) {
            er.printStackTrace();
        }

    }

    /**
     * 根据配置添加或更新单个控件
     *
     * @param bean 控件配置
     */
    private void applyLayout(LocationBean bean, boolean isOfficial) {
        // Stays null for styled buttons, which record their own margins in addPositioned, and for
        // controls that already exist. Only a newly built joystick, dpad, start or back button
        // fills it, so its margins can be copied back at the end.
        FrameLayout.LayoutParams layoutParams = null;
        switch (bean.getPosition()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
                addStyledButton(bean, isOfficial);
                break;
            case 4://右摇杆控制
                // findExistingView also moves a found view to the bean's margins. An existing
                // right stick is therefore repositioned here, but its visibility and size stay as
                // they were.
                if (findExistingView(bean) == null) {
                    layoutParams = addRightJoystick(bean);
                }
                break;
            case 5://方向键
                if (findExistingView(bean) == null) {
                    layoutParams = addDirectView(bean);
                }
                break;
            case 6://左摇杆控制
                if (findExistingView(bean) == null) {
                    layoutParams = addLeftJoystick(bean);
                }
                break;
            case 13://start
                // For start and back, findExistingView moves a found view, and this branch then
                // updates only its visibility.
                View view = findExistingView(bean);
                if (view == null) {
                    ButtonCircleStyleView startBtn = new ButtonCircleStyleView(context);
                    startBtn.setClickable(true);
                    startBtn.setBackgroundResource(R.drawable.start_btn_sel);
                    startBtn.setVisibility(bean.getVisible());
                    startBtn.setTag(bean);
                    startBtn.setFunState(bean.getFunState());
                    startBtn.setOnTouchListener(new KeyTouchListener(keyCodeOf(bean.getKey_str()[0]), false));
                    layoutParams = new LayoutParams(scaledWidth(buttonSize, bean), scaledHeight(buttonSize, bean));
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    // A stored margin of 0 counts as unset and selects the default: half the
                    // screen width plus 30 dp. For example, with screenWidth 1280 and dpToPx(30)
                    // returning 90, that is 640 + 90 = 730 px. A saved margin of exactly 0
                    // therefore cannot be kept.
                    layoutParams.leftMargin = bean.getLeftMargin() != 0 ? bean.getLeftMargin() : screenWidth / 2 + ScreenUtils.dpToPx(30);
                    layoutParams.topMargin = bean.getTopMargin() != 0 ? bean.getTopMargin() : ScreenUtils.dpToPx(25);
                    addView(startBtn, layoutParams);

                } else {
                    view.setVisibility(bean.getVisible());
                }
                break;
            case 14://back
                View view1 = findExistingView(bean);
                if (view1 == null) {
                    ButtonCircleStyleView backBtn = new ButtonCircleStyleView(context);
                    backBtn.setClickable(true);
                    backBtn.setBackgroundResource(R.drawable.back_btn_sel);
                    backBtn.setVisibility(bean.getVisible());
                    backBtn.setTag(bean);
                    backBtn.setFunState(bean.getFunState());
                    backBtn.setOnTouchListener(new KeyTouchListener(keyCodeOf(bean.getKey_str()[0]), false));
                    layoutParams = new LayoutParams(scaledWidth(buttonSize, bean), scaledHeight(buttonSize, bean));
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    // Back defaults to 104 dp left of the screen centre, and start defaults to 30
                    // dp right of it; both sit 25 dp from the top unless the bean gives a margin.
                    layoutParams.leftMargin = bean.getLeftMargin() != 0 ? bean.getLeftMargin() : screenWidth / 2 - ScreenUtils.dpToPx(104);
                    layoutParams.topMargin = bean.getTopMargin() != 0 ? bean.getTopMargin() : ScreenUtils.dpToPx(25);
                    addView(backBtn, layoutParams);
                } else {
                    view1.setVisibility(bean.getVisible());
                }
                break;
            default:
                // Positions not listed above are routed by their first key name instead. Only
                // element 0 is read, so the key array must not be empty.
                String keyStr = bean.getKey_str()[0];
                if ("rightYaogan".equals(keyStr)) {
                    //右摇杆控制
                    layoutParams = addRightJoystick(bean);

                } else if ("leftYaogan".equals(keyStr)) {
                    //左摇杆控制
                    layoutParams = addLeftJoystick(bean);

                } else if ("direction".equals(keyStr)) {
                    //方向控制
                    layoutParams = addDirectView(bean);
                } else {
                    addStyledButton(bean, isOfficial);
                }
                break;
        }
        // Copies the resolved, possibly default, margins back into the bean, so the list that
        // loadConfig may cache holds real coordinates rather than zeros.
        if (layoutParams != null) {
            bean.setLeftMargin(layoutParams.leftMargin);
            bean.setTopMargin(layoutParams.topMargin);
        }

    }

    /**
     * Creates or updates a key button from the bean's style string: 1 and 2 build circle views, 3
     * and 4 build square views, and any other style adds nothing. An existing child with the same
     * position is updated in place (margins, visibility, label, function state). It is cast to the
     * class for the bean's style, so a position must keep the same style across reloads.
     */
    private void addStyledButton(LocationBean bean, boolean isOfficial) {
        String style = bean.getStyle();
        int childCount = getChildCount();
        int position = bean.getPosition();
        String[] key_str = bean.getKey_str();
        boolean isExist = false;
        if ("1".equals(style)) {
            //圆形文字按钮
            if (childCount > 0) {
                // Each child tag is cast to LocationBean. This works because loadConfig adds
                // cursorView with a LocationBean tag as the first child, and every builder tags
                // its view the same way; that first child also keeps childCount above zero.
                for (int i = 0; i < childCount; i++) {
                    View view = getChildAt(i);
                    LocationBean viewBean = (LocationBean) view.getTag();
                    if (viewBean.getPosition() == position) {
                        isExist = true;
                        ButtonCircleStyleView styleView = (ButtonCircleStyleView) view;
                        LayoutParams layoutParams = (LayoutParams) styleView.getLayoutParams();
                        layoutParams.leftMargin = bean.getLeftMargin();
                        layoutParams.topMargin = bean.getTopMargin();
                        styleView.setLayoutParams(layoutParams);
                        styleView.setVisibility(bean.getVisible());
                        styleView.setFunState(bean.getFunState());
                        // With no name the label falls back to the first key name in upper case,
                        // so key a shows A.
                        styleView.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : bean.getKey_str()[0].toUpperCase());
                        break;
                    }
                }
            }
            if (!isExist) {
                ButtonCircleStyleView buttonCircleStyleView = new ButtonCircleStyleView(context);
                buttonCircleStyleView.setTag(bean);
                // A single key listens with one resolved bit. Several keys keep the name array,
                // and KeyTouchListener ORs the names together on each press and release.
                if (key_str.length == 1) {
                    buttonCircleStyleView.setOnTouchListener(new KeyTouchListener(keyCodeOf(key_str[0]), false));
                    buttonCircleStyleView.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : bean.getKey_str()[0].toUpperCase());
                } else {
                    buttonCircleStyleView.setOnTouchListener(new KeyTouchListener(key_str, false));
                    buttonCircleStyleView.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : "组合键");
                }
                buttonCircleStyleView.setFunState(bean.getFunState());
                addPositioned(buttonCircleStyleView, bean, isOfficial);
            }
        } else if ("2".equals(style)) {
            //圆形文字按钮2
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View view = getChildAt(i);
                    LocationBean viewBean = (LocationBean) view.getTag();
                    if (viewBean.getPosition() == position) {
                        isExist = true;
                        ButtonCircleTextStyle2View styleView = (ButtonCircleTextStyle2View) view;
                        LayoutParams layoutParams = (LayoutParams) styleView.getLayoutParams();
                        layoutParams.leftMargin = bean.getLeftMargin();
                        layoutParams.topMargin = bean.getTopMargin();
                        styleView.setLayoutParams(layoutParams);
                        styleView.setVisibility(bean.getVisible());
                        // Style 2 has a top text and a key text. An update refreshes only the top
                        // text; the key text set at creation stays.
                        styleView.setTopText(bean.getName());
                        styleView.setFunState(bean.getFunState());

                        break;
                    }

                }
            }
            if (!isExist) {
                ButtonCircleTextStyle2View buttonCircleStyleView = new ButtonCircleTextStyle2View(context);
                buttonCircleStyleView.setTopText(bean.getName());
                buttonCircleStyleView.setTag(bean);
                buttonCircleStyleView.setFunState(bean.getFunState());
                if (key_str.length == 1) {
                    buttonCircleStyleView.setKeyText(key_str[0].toUpperCase());
                    buttonCircleStyleView.setOnTouchListener(new KeyTouchListener(keyCodeOf(key_str[0]), false));
                } else {
                    buttonCircleStyleView.setOnTouchListener(new KeyTouchListener(key_str, false));
                    // Several keys are shown as one label built by KeyComboUtils.joinKeyNames,
                    // while one key shows its upper-cased name.
                    buttonCircleStyleView.setKeyText(KeyComboUtils.joinKeyNames(key_str));
                }
                addPositioned(buttonCircleStyleView, bean, isOfficial);
            }

        } else if ("3".equals(style)) {
            //方形文字按钮
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View view = getChildAt(i);
                    LocationBean viewBean = (LocationBean) view.getTag();
                    if (viewBean.getPosition() == position) {
                        isExist = true;
                        ButtonSquareTextStyleView styleView = (ButtonSquareTextStyleView) view;
                        // Square styles carry a rotation in the bean that is reapplied on update;
                        // addPositioned sets it at creation for the corner positions.
                        styleView.setRotation(bean.getRotation());
                        LayoutParams layoutParams = (LayoutParams) styleView.getLayoutParams();
                        layoutParams.leftMargin = bean.getLeftMargin();
                        layoutParams.topMargin = bean.getTopMargin();
                        styleView.setLayoutParams(layoutParams);
                        styleView.setVisibility(bean.getVisible());
                        styleView.setText(bean.getName());
                        styleView.setFunState(bean.getFunState());
                        break;
                    }
                }
                // This creation branch is inside the childCount check. That check holds once
                // loadConfig has run, because cursorView is then the first child.
                if (!isExist) {
                    ButtonSquareTextStyleView buttonSquareTextStyleView = new ButtonSquareTextStyleView(context);
                    buttonSquareTextStyleView.setText(bean.getName());
                    buttonSquareTextStyleView.setTag(bean);
                    buttonSquareTextStyleView.setFunState(bean.getFunState());
                    if (key_str.length == 1) {
                        buttonSquareTextStyleView.setKeyText(key_str[0].toUpperCase());
                        buttonSquareTextStyleView.setOnTouchListener(new KeyTouchListener(keyCodeOf(key_str[0]), false));
                    } else {
                        buttonSquareTextStyleView.setKeyText(KeyComboUtils.joinKeyNames(key_str));
                        buttonSquareTextStyleView.setOnTouchListener(new KeyTouchListener(key_str, false));
                    }
                    addPositioned(buttonSquareTextStyleView, bean, isOfficial);
                }
            }

        } else if ("4".equals(style)) {
            //方形按钮
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View view = getChildAt(i);
                    LocationBean viewBean = (LocationBean) view.getTag();
                    if (viewBean.getPosition() == position) {
                        isExist = true;
                        ButtonSquareStyleView styleView = (ButtonSquareStyleView) view;
                        styleView.setRotation(bean.getRotation());
                        LayoutParams layoutParams = (LayoutParams) styleView.getLayoutParams();
                        layoutParams.leftMargin = bean.getLeftMargin();
                        layoutParams.topMargin = bean.getTopMargin();
                        styleView.setLayoutParams(layoutParams);
                        styleView.setVisibility(bean.getVisible());
                        // The plain square style falls back to the upper-cased first key name when
                        // the bean has no name, like style 1.
                        styleView.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : key_str[0].toUpperCase());
                        styleView.setFunState(bean.getFunState());
                        break;
                    }

                }
                if (!isExist) {
                    ButtonSquareStyleView buttonSquareTextStyleView = new ButtonSquareStyleView(context);
                    buttonSquareTextStyleView.setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : key_str[0].toUpperCase());
                    buttonSquareTextStyleView.setTag(bean);
                    buttonSquareTextStyleView.setFunState(bean.getFunState());
                    // For the plain square style, one key gets its resolved bit and several keys
                    // get the name array for a combo press.
                    if (key_str.length == 1) {
                        buttonSquareTextStyleView.setOnTouchListener(new KeyTouchListener(keyCodeOf(key_str[0]), false));
                    } else {
                        buttonSquareTextStyleView.setOnTouchListener(new KeyTouchListener(key_str, true));
                    }
                    addPositioned(buttonSquareTextStyleView, bean, isOfficial);
                }
            }
        }


    }


    @NonNull
    private LayoutParams addDirectView(LocationBean bean) {
        FrameLayout.LayoutParams layoutParams;
        // Inflated without a parent, so the layout root's own size params are dropped; the size
        // comes from the LayoutParams built below.
        View directView = LayoutInflater.from(context).inflate(R.layout.direct_view, null);
        directView.setTag(bean);
        // bindDpad rebinds the eight segment fields to this new view, so handleTouch's
        // highlighting acts on the most recently built dpad.
        bindDpad(directView);
        //设置方向键位置
        layoutParams = new LayoutParams(scaledWidth(directWidth, bean), scaledHeight(directWidth, bean));

        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Default spot is 205 dp from the left and 120 dp above the bottom edge, used only when
        // the bean's margins are 0.
        layoutParams.leftMargin = bean.getLeftMargin() != 0 ? bean.getLeftMargin() : ScreenUtils.dpToPx(205);
        layoutParams.topMargin = bean.getTopMargin() != 0 ? bean.getTopMargin() : screenHeight - ScreenUtils.dpToPx(120);
        addView(directView, layoutParams);
        directView.setVisibility(bean.getVisible());

        return layoutParams;
    }

    @NonNull
    private LayoutParams addLeftJoystick(LocationBean bean) {
        FrameLayout.LayoutParams layoutParams;
        BzJoystickView leftJoystickView = new BzJoystickView(context);
        leftJoystickView.setImageResource(R.mipmap.ic_game_keyboard_rocker_left);
        leftJoystickView.setBackgroundResource(R.mipmap.cg_yaogan_outsize);
        leftJoystickView.setTag(bean);
        leftJoystickView.setVisibility(bean.getVisible());
        layoutParams = new LayoutParams(scaledWidth(joystickSize, bean), scaledHeight(joystickSize, bean));
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Left stick defaults to 55 dp from the left and 135 dp above the bottom; the right stick
        // mirrors it 330 dp in from the right edge.
        layoutParams.leftMargin = bean.getLeftMargin() != 0 ? bean.getLeftMargin() : ScreenUtils.dpToPx(55);
        layoutParams.topMargin = bean.getTopMargin() != 0 ? bean.getTopMargin() : screenHeight - ScreenUtils.dpToPx(135);
        addView(leftJoystickView, layoutParams);
        leftJoystickView.setOnJoystickListener(new BzJoystickView.OnJoystickListener() {
            @Override
            public void onPosition(float xPercent, float yPercent) {
                //0~0.45范围内.x,y都置成0
                xPercent = (xPercent >= 0 && xPercent < 0.45f) ? 0 : xPercent;
                // Together with the check above, this gives a symmetric dead zone: 0.3 and -0.44
                // become 0, while 0.45 and -0.45 pass unchanged. Each axis is zeroed on its own,
                // so (0.8, 0.2) is sent as (0.8, 0).
                xPercent = (xPercent < 0 && xPercent > -0.45f) ? 0 : xPercent;
                yPercent = (yPercent >= 0 && yPercent < 0.45f) ? 0 : yPercent;
                yPercent = (yPercent < 0 && yPercent > -0.45f) ? 0 : yPercent;
                // Passes true as the third argument; the right stick and the cursor view pass
                // false.
                gamepadState.setXY(xPercent, yPercent, true);
                sendGamepadState();
            }

            @Override
            public void onVibrator() {
                vibrate(60);
            }
        });
        return layoutParams;
    }

    @NonNull
    private LayoutParams addRightJoystick(LocationBean bean) {
        FrameLayout.LayoutParams layoutParams;
        BzJoystickView rightJoystickView = new BzJoystickView(context);
        rightJoystickView.setImageResource(R.mipmap.ic_game_keyboard_rocker_right);
        rightJoystickView.setBackgroundResource(R.mipmap.cg_yaogan_outsize);
        rightJoystickView.setTag(bean);
        rightJoystickView.setVisibility(bean.getVisible());
        layoutParams = new LayoutParams(scaledWidth(joystickSize, bean), scaledHeight(joystickSize, bean));
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.leftMargin = bean.getLeftMargin() != 0 ? bean.getLeftMargin() : screenWidth - ScreenUtils.dpToPx(330);
        layoutParams.topMargin = bean.getTopMargin() != 0 ? bean.getTopMargin() : screenHeight - ScreenUtils.dpToPx(135);
        addView(rightJoystickView, layoutParams);
        rightJoystickView.setOnJoystickListener(new BzJoystickView.OnJoystickListener() {
            @Override
            public void onPosition(float xPercent, float yPercent) {
                // The right stick sends its raw values without the dead zone applied to the left
                // stick.
                gamepadState.setXY(xPercent, yPercent, false);
                sendGamepadState();
            }

            @Override
            public void onVibrator() {
                vibrate(60);
            }
        });
        return layoutParams;
    }

    /**
     * Fixed 40 ms pulse used on presses. It runs only when the preference flag is on, the API
     * level is 23 or higher and setup obtained a vibrator.
     */
    private void vibrateShort() {
        if (SharedPrefUtils.vibrationOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (vibrator != null) {
                    vibrator.vibrate(40);
                }
            }
        }
    }

    /**
     * Same checks as vibrateShort, with a duration chosen by the caller: 60 ms from the joysticks
     * and 30 ms on releases.
     */
    private void vibrate(int time) {
        if (SharedPrefUtils.vibrationOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (vibrator != null) {
                    vibrator.vibrate(time);
                }
            }
        }
    }

    /*
     * 判断是否存在控件
     * */
    private View findExistingView(LocationBean bean) {
        // Matches children by position only. As a side effect, it moves the found child to the
        // bean's margins before returning it, so margins of 0 place the found view at the top-left
        // corner.
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                LocationBean locationBean = (LocationBean) childAt.getTag();
                if (locationBean.getPosition() == bean.getPosition()) {
                    LayoutParams layoutParams = (LayoutParams) childAt.getLayoutParams();
                    layoutParams.leftMargin = bean.getLeftMargin();
                    layoutParams.topMargin = bean.getTopMargin();
                    childAt.setLayoutParams(layoutParams);
                    return childAt;
                }
            }
        }
        return null;
    }

    /**
     * A name missing from keyCodes, or null, gives 0, which sets or clears no button bit.
     */
    private short keyCodeOf(String key_str) {
        Short code = keyCodes.get(key_str);
        return code == null ? 0 : code;
    }

    /**
     * Adds an offset taken from the bean's radioSize. A radioSize of 0, or one from 0.45 to 0.52,
     * keeps the base size. Otherwise the base grows by (radioSize - 0.5) times 43 dp for square
     * styles or 48 dp for the rest. Example: radioSize 0.7 gives offset 0.2, and if dpToPx(48) is
     * 144 the size grows by 28 px after truncation; 0.3 shrinks it by 28.
     */
    private int scaledHeight(int res, LocationBean bean) {
        float radioSize = bean.getRadioSize();
        float offset = 0;
        if (radioSize != 0 && (radioSize > 0.52f || radioSize < 0.45f)) {
            offset = radioSize - 0.5f;
        }
        if ("3".equals(bean.getStyle()) || "4".equals(bean.getStyle())) {
            return res + (int) (ScreenUtils.dpToPx(43) * offset);
        } else {
            return res + (int) (ScreenUtils.dpToPx(48) * offset);
        }
    }

    /**
     * Uses the same offset rule but always scales by 48 dp, so square buttons grow a little more
     * in width than in height for the same radioSize.
     */
    private int scaledWidth(int res, LocationBean bean) {
        float radioSize = bean.getRadioSize();
        float offset = 0;
        if (radioSize != 0 && (radioSize > 0.52f || radioSize < 0.45f)) {
            offset = radioSize - 0.5f;
        }
        return res + (int) (ScreenUtils.dpToPx(48) * offset);
    }

    /**
     * Drives the direction pad from one gesture. Down presses the segment under the finger, move
     * swaps segments when the finger crosses into another one, and up or cancel releases whatever
     * is held. A diagonal highlights its two neighbouring cardinal images.
     */
    private boolean handleTouch(MotionEvent event, View eventView) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (eventView != null) {
                    if (eventView == upRightButton) {
                        upButton.setPressed(true);
                        rightButton.setPressed(true);
                    } else if (eventView == upLeftButton) {
                        upButton.setPressed(true);
                        leftButton.setPressed(true);
                    } else if (eventView == downRightButton) {
                        downButton.setPressed(true);
                        rightButton.setPressed(true);
                    } else if (eventView == downLeftButton) {
                        downButton.setPressed(true);
                        leftButton.setPressed(true);
                    } else {
                        eventView.setPressed(true);
                    }
                    // Diagonal tags hold two bits written by onDpadTouch just before this call,
                    // and cardinal tags hold one bit from bindDpad. All of them are set in the
                    // shared state before a single send.
                    short[] event_key_code_arr = (short[]) eventView.getTag();
                    for (short event_key_code : event_key_code_arr) {
                        gamepadState.setButton(event_key_code, true);
                    }
                    sendGamepadState();
                    vibrateShort();
                    pressedView = eventView;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Sliding within the same segment sends nothing. Only a change of segment clears
                // the old bits and sets the new ones.
                if (pressedView == eventView)
                    return true;

                if (pressedView != null) {
                    if (pressedView == upRightButton) {
                        upButton.setPressed(false);
                        rightButton.setPressed(false);
                    } else if (pressedView == upLeftButton) {
                        upButton.setPressed(false);
                        leftButton.setPressed(false);
                    } else if (pressedView == downRightButton) {
                        downButton.setPressed(false);
                        rightButton.setPressed(false);
                    } else if (pressedView == downLeftButton) {
                        downButton.setPressed(false);
                        leftButton.setPressed(false);
                    } else {
                        pressedView.setPressed(false);
                    }
                    // Old bits are cleared and sent before the new ones are set. Moving from
                    // up-right to up therefore sends up released for a moment before up is pressed
                    // again.
                    short[] event_key_code_arr = (short[]) pressedView.getTag();
                    for (short event_key_code : event_key_code_arr) {
                        gamepadState.setButton(event_key_code, false);
                    }
                    sendGamepadState();
                    vibrate(30);
                }

                // A null eventView means the finger is over no segment. pressedView then becomes
                // null below, so nothing more is released until another segment is touched.
                if (eventView != null) {
                    if (eventView == upRightButton) {
                        upButton.setPressed(true);
                        rightButton.setPressed(true);
                    } else if (eventView == upLeftButton) {
                        upButton.setPressed(true);
                        leftButton.setPressed(true);
                    } else if (eventView == downRightButton) {
                        downButton.setPressed(true);
                        rightButton.setPressed(true);
                    } else if (eventView == downLeftButton) {
                        downButton.setPressed(true);
                        leftButton.setPressed(true);
                    } else {
                        eventView.setPressed(true);
                    }
                    short[] event_key_code_arr = (short[]) eventView.getTag();
                    for (short event_key_code : event_key_code_arr) {
                        gamepadState.setButton(event_key_code, true);
                    }
                    sendGamepadState();
                    vibrateShort();
                }
                pressedView = eventView;
                return true;
            // A down over no segment still returns true, which keeps later moves and the final up
            // of that gesture coming to this handler.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedView != null) {
                    if (pressedView == upRightButton) {
                        upButton.setPressed(false);
                        rightButton.setPressed(false);
                    } else if (pressedView == upLeftButton) {
                        upButton.setPressed(false);
                        leftButton.setPressed(false);
                    } else if (pressedView == downRightButton) {
                        downButton.setPressed(false);
                        rightButton.setPressed(false);
                    } else if (pressedView == downLeftButton) {
                        downButton.setPressed(false);
                        leftButton.setPressed(false);
                    } else {
                        pressedView.setPressed(false);
                    }
                    short[] event_key_code_arr = (short[]) pressedView.getTag();
                    for (short event_key_code : event_key_code_arr) {
                        gamepadState.setButton(event_key_code, false);
                    }
                    sendGamepadState();
                    vibrate(30);
                }
                pressedView = null;
                return true;

        }

        // Other actions, such as extra pointers going down, are not handled and return false.
        return false;
    }

    /**
     * Looks up the eight segment images in the inflated dpad and gives the four cardinal ones
     * their bits: up 0x0001, down 0x0002, left 0x0004, right 0x0008. The touch listener goes on
     * the whole dpad rather than on each segment, so one gesture can slide across segments.
     */
    private void bindDpad(View dpadView) {
        upButton = dpadView.findViewById(R.id.dpad_up);
        downButton = dpadView.findViewById(R.id.dpad_down);
        leftButton = dpadView.findViewById(R.id.dpad_left);
        rightButton = dpadView.findViewById(R.id.dpad_right);
        upRightButton = dpadView.findViewById(R.id.dpad_up_right);
        upLeftButton = dpadView.findViewById(R.id.dpad_up_left);
        downRightButton = dpadView.findViewById(R.id.dpad_down_right);
        downLeftButton = dpadView.findViewById(R.id.dpad_down_left);

        upButton.setTag(new short[]{0x0001});
        downButton.setTag(new short[]{0x0002});
        leftButton.setTag(new short[]{0x0004});
        rightButton.setTag(new short[]{0x0008});

        dpadView.setOnTouchListener((View.OnTouchListener) this::onDpadTouch);
    }

    /**
     * Takes the orientation from the video params: a taller-than-wide video makes screenWidth the
     * smaller real dimension. Example: on a 2400 x 1080 screen, a 1080 x 1920 video gives width
     * 1080 and height 2400, while a landscape video gives 2400 x 1080.
     */
    private void setup(Context context, ViewGroup.LayoutParams videoLp) {
        this.context = context;
        videoLayoutParams = videoLp;
        initKeyCodes();
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        if (videoLp.width < videoLp.height) {

            screenWidth = Math.min(ScreenUtils.getRealScreenWidth(), ScreenUtils.getRealScreenHeight());
            screenHeight = Math.max(ScreenUtils.getRealScreenWidth(), ScreenUtils.getRealScreenHeight());
        } else {

            screenWidth = Math.max(ScreenUtils.getRealScreenWidth(), ScreenUtils.getRealScreenHeight());
            screenHeight = Math.min(ScreenUtils.getRealScreenWidth(), ScreenUtils.getRealScreenHeight());
        }
        // Base control sizes are fixed in dp and converted once here; scaledWidth and scaledHeight
        // then adjust them per bean.
        buttonSize = ScreenUtils.dpToPx(60);
        squareWidth = ScreenUtils.dpToPx(88);
        squareHeight = ScreenUtils.dpToPx(80);
        directWidth = ScreenUtils.dpToPx(120);
        joystickSize = ScreenUtils.dpToPx(120);
        // The cursor view is centred and sized like the video. It is only created here; loadConfig
        // adds it to the layout.
        LayoutParams layoutParams = new LayoutParams(videoLp.width, videoLp.height);
        layoutParams.gravity = Gravity.CENTER;
        cursorView = new CursorHolderView(getContext(), null, new BzJoystickView.OnJoystickListener() {
            @Override
            public void onPosition(float xPercent, float yPercent) {
                gamepadState.setXY(xPercent, yPercent, false);
                sendGamepadState();
            }

            @Override
            public void onVibrator() {

            }
        });
        // Tagged with a LocationBean like every other child so the tag casts in the lookup loops
        // succeed; position -1 keeps it apart from the configured positions.
        cursorView.setTag(new LocationBean(-1, 0, 0));
        cursorView.setLayoutParams(layoutParams);

    }


    /**
     * Bounds are inclusive and read in the parent's coordinates, so they match the touch point
     * only for segments placed directly in the dpad. A point exactly on a shared edge goes to the
     * first segment tested.
     */
    private boolean isPointInside(View view, int x, int y) {
        int left = view.getLeft();
        int top = view.getTop();
        int right = view.getRight();
        int bottom = view.getBottom();
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    private boolean onDpadTouch(View v, MotionEvent event) {
        // Clamps the touch into the dpad's own size, so a finger dragged past the edge maps to the
        // nearest border segment and the key is not released.
        int x = (int) event.getX(), y = (int) event.getY();
        int l = v.getWidth(), h = v.getHeight();
        if (x < 0) {
            x = 0;
        } else if (x > l) {
            x = l;
        }
        if (y < 0) {
            y = 0;
        } else if (y > h) {
            y = h;
        }

        View eventView = null;
        // Cardinal segments are tested before diagonals and the first hit wins, so where a
        // cardinal and a diagonal overlap, the cardinal is chosen.
        View[] buttons = new View[]{upButton, downButton, leftButton, rightButton, upRightButton, upLeftButton, downRightButton, downLeftButton};
        for (View button : buttons) {
            if (isPointInside(button, x, y)) {
                // A diagonal's tag is rewritten on each hit with its two cardinal bits; for
                // example, up-right gets 0x0001 and 0x0008, which handleTouch sets together.
                if (button == upRightButton) {
                    button.setTag(new short[]{0x0001, 0x0008});
                } else if (button == upLeftButton) {
                    button.setTag(new short[]{0x0001, 0x0004});
                } else if (button == downRightButton) {
                    button.setTag(new short[]{0x0002, 0x0008});
                } else if (button == downLeftButton) {
                    button.setTag(new short[]{0x0002, 0x0004});
                }
                eventView = button;
                break;
            }
        }
        return handleTouch(event, eventView);

    }

    /**
     * Sends the whole shared state through the engine singleton. Controls call this after each
     * change, so each send carries the current buttons, triggers and axes together.
     */
    private void sendGamepadState() {
        WhaleCloud.getInstance().sendGamepadStatus(gamepadState);
    }

    /**
     * 按键名到手柄按键位的映射
     */
    private void initKeyCodes() {
        // Names a, b, x and y take 0x1000 to 0x8000. 0x8000 does not fit a positive short, so the
        // cast stores -32768 with the same bit pattern. KeyTouchListener treats the lt and rt
        // values 0x400 and 0x800 as triggers, not bits. start and startBtn share one bit, and so
        // do back and backBtn.
        keyCodes.put("a", (short) 0x1000);
        keyCodes.put("b", (short) 0x2000);
        keyCodes.put("x", (short) 0x4000);
        keyCodes.put("y", (short) 0x8000);
        keyCodes.put("ls", (short) 0x40);
        keyCodes.put("rs", (short) 0x80);
        keyCodes.put("lt", (short) 0x400);
        keyCodes.put("rt", (short) 0x800);
        keyCodes.put("lb", (short) 0x100);
        keyCodes.put("rb", (short) 0x200);
        keyCodes.put("start", (short) 0x10);
        keyCodes.put("startBtn", (short) 0x10);
        keyCodes.put("back", (short) 0x20);
        keyCodes.put("backBtn", (short) 0x20);
    }

    /**
     * Adds a new styled button at a default spot chosen by position, measured from the screen
     * edges in dp. An official layout keeps the defaults and records them in the bean; any other
     * layout replaces them with the bean's saved margins.
     */
    private void addPositioned(View view, LocationBean bean, boolean isOfficial) {
        view.setVisibility(bean.getVisible());
        LayoutParams layoutParams = new LayoutParams(scaledWidth(buttonSize, bean), scaledHeight(buttonSize, bean));
        switch (bean.getPosition()) {
            case 0:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                // For example, if screenWidth is 1280 and dpToPx returned its input, this is 1280
                // - 60 - 95 = 1125 px from the left.
                layoutParams.leftMargin = (screenWidth - buttonSize - ScreenUtils.dpToPx(95));
                layoutParams.topMargin = (screenHeight - buttonSize - ScreenUtils.dpToPx(30));
                addView(view, layoutParams);
                break;
            case 1:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = (screenWidth - buttonSize - ScreenUtils.dpToPx(50));
                layoutParams.topMargin = (screenHeight - buttonSize - ScreenUtils.dpToPx(75));
                addView(view, layoutParams);

                break;
            case 2:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = (screenWidth - buttonSize * 2 - ScreenUtils.dpToPx(80));
                layoutParams.topMargin = (screenHeight - buttonSize - ScreenUtils.dpToPx(75));
                addView(view, layoutParams);

                break;
            case 3:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = (screenWidth - buttonSize - ScreenUtils.dpToPx(95));
                layoutParams.topMargin = (screenHeight - buttonSize * 2 - ScreenUtils.dpToPx(65));
                addView(view, layoutParams);

                break;
            case 7:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = ScreenUtils.dpToPx(25);
                layoutParams.topMargin = screenHeight - buttonSize - ScreenUtils.dpToPx(135);
                addView(view, layoutParams);
                break;
            case 8:
                // Square styles at positions 8, 9, 11, 12, 18 and 19 use the square size and a
                // fixed rotation. The rotation is also written to the bean, so updates and the
                // cached layout keep it.
                if ("3".equals(bean.getStyle()) || "4".equals(bean.getStyle())) {
                    layoutParams = new LayoutParams(scaledWidth(squareWidth, bean), scaledHeight(squareHeight, bean));
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = ScreenUtils.dpToPx(80);
                    layoutParams.topMargin = ScreenUtils.dpToPx(80);
                    view.setRotation(135);
                    bean.setRotation(135);
                } else {
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (ScreenUtils.dpToPx(85));
                    layoutParams.topMargin = (ScreenUtils.dpToPx(85));
                }
                addView(view, layoutParams);

                break;
            case 9:
                if ("3".equals(bean.getStyle()) || "4".equals(bean.getStyle())) {
                    layoutParams = new LayoutParams(scaledWidth(squareWidth, bean), scaledHeight(squareHeight, bean));
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = ScreenUtils.dpToPx(40);
                    layoutParams.topMargin = ScreenUtils.dpToPx(40);
                    view.setRotation(-45);
                    bean.setRotation(-45);
                } else {
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (ScreenUtils.dpToPx(40));
                    layoutParams.topMargin = (ScreenUtils.dpToPx(40));
                }
                addView(view, layoutParams);

                break;
            case 10:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = (screenWidth - buttonSize - ScreenUtils.dpToPx(20));
                layoutParams.topMargin = (screenHeight - buttonSize - ScreenUtils.dpToPx(150));
                addView(view, layoutParams);

                break;
            case 11:
                if ("3".equals(bean.getStyle()) || "4".equals(bean.getStyle())) {
                    layoutParams = new LayoutParams(scaledWidth(squareWidth, bean), scaledHeight(squareHeight, bean));
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (screenWidth - ScreenUtils.dpToPx(160));
                    layoutParams.topMargin = ScreenUtils.dpToPx(80);
                    view.setRotation(-135);
                    bean.setRotation(-135);
                } else {
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (screenWidth - ScreenUtils.dpToPx(165));
                    layoutParams.topMargin = (ScreenUtils.dpToPx(85));
                }
                addView(view, layoutParams);

                break;
            case 12:
                if ("3".equals(bean.getStyle()) || "4".equals(bean.getStyle())) {
                    layoutParams = new LayoutParams(scaledWidth(squareWidth, bean), scaledHeight(squareHeight, bean));
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (screenWidth - ScreenUtils.dpToPx(120));
                    layoutParams.topMargin = ScreenUtils.dpToPx(40);
                    view.setRotation(45);
                    bean.setRotation(45);
                } else {
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (screenWidth - ScreenUtils.dpToPx(120));
                    layoutParams.topMargin = (ScreenUtils.dpToPx(40));
                }
                addView(view, layoutParams);
                break;
            case 15:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = (screenWidth - buttonSize - ScreenUtils.dpToPx(170));
                layoutParams.topMargin = (screenHeight - buttonSize * 2 - ScreenUtils.dpToPx(175));
                addView(view, layoutParams);
                break;
            case 16:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = (screenWidth - buttonSize - ScreenUtils.dpToPx(170));
                layoutParams.topMargin = (screenHeight - buttonSize * 2 - ScreenUtils.dpToPx(100));
                addView(view, layoutParams);
                break;
            case 17:
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.leftMargin = (ScreenUtils.dpToPx(165));
                layoutParams.topMargin = (screenHeight - buttonSize - ScreenUtils.dpToPx(130));
                addView(view, layoutParams);
                break;
            case 18:
                if ("3".equals(bean.getStyle()) || "4".equals(bean.getStyle())) {
                    layoutParams = new LayoutParams(scaledWidth(squareWidth, bean), scaledHeight(squareHeight, bean));
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (screenWidth - ScreenUtils.dpToPx(208));
                    layoutParams.topMargin = ScreenUtils.dpToPx(27);
                    view.setRotation(45);
                    bean.setRotation(45);
                } else {
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (screenWidth - ScreenUtils.dpToPx(208));
                    layoutParams.topMargin = (ScreenUtils.dpToPx(22));
                }
                addView(view, layoutParams);
                break;
            case 19:
                if ("3".equals(bean.getStyle()) || "4".equals(bean.getStyle())) {
                    layoutParams = new LayoutParams(scaledWidth(squareWidth, bean), scaledHeight(squareHeight, bean));
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (screenWidth - ScreenUtils.dpToPx(248));
                    layoutParams.topMargin = ScreenUtils.dpToPx(67);
                    view.setRotation(-135);
                    bean.setRotation(-135);
                } else {
                    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    layoutParams.leftMargin = (screenWidth - ScreenUtils.dpToPx(253));
                    layoutParams.topMargin = (ScreenUtils.dpToPx(67));
                }
                addView(view, layoutParams);
                break;
            default:
                // Positions without a case sit at the top-left corner until the margin step below
                // moves them.
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                addView(view, layoutParams);
                break;
        }
        // A non-official bean overrides the default margins, zeros included, but keeps the
        // rotation set above. An official bean takes the defaults, which loadConfig may then
        // cache.
        if (!isOfficial) {
            layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.leftMargin = bean.getLeftMargin();
            layoutParams.topMargin = bean.getTopMargin();
            view.setLayoutParams(layoutParams);
        } else {
            bean.setLeftMargin(layoutParams.leftMargin);
            bean.setTopMargin(layoutParams.topMargin);
        }

    }

    public void loadConfig(String handle_config, String GameKey, boolean isOfficial, boolean isShow) {
        // Each call rebuilds the overlay from scratch: all children are removed and the cursor
        // view is re-added first. When isShow is false, only the cursor remains.
        removeAllViews();
        addView(cursorView);
        if (!isShow) {
            return;
        }
        String mToJsonfile = handle_config;
        // Parses handle_config as a JSON array of LocationBean. Each bean gets the current screen
        // size before applyLayout places it.
        List<LocationBean> locations = new Gson().fromJson(mToJsonfile, new TypeToken<List<LocationBean>>() {
        }.getType());
        for (LocationBean bean : locations) {
            bean.setCurScreenW(screenWidth);
            bean.setCurScreenH(screenHeight);
            applyLayout(bean, isOfficial);
        }
        // The official layout, with its margins now filled in, is cached under the game key plus
        // _officialPad only when nothing is stored yet, so later loads do not replace the first
        // cached copy.
        String gameKeyHistory = CacheStore.getString(context, GameKey + "_officialPad");
        if (isOfficial && TextUtils.isEmpty(gameKeyHistory)) {
            String toJson = new Gson().toJson(locations);
            CacheStore.putString(context, GameKey + "_officialPad", toJson);
        }

    }

    /**
     * The cursor calls below pass straight to the cursor view created in setup.
     */
    public void setCursorIcon(byte[] bmp, byte hotspot_x, byte hotspot_y) {
        cursorView.setCursorIcon(bmp, hotspot_x, hotspot_y);
    }

    public void setCursorSize(int width, int height) {
        cursorView.setViewSize(width, height);
    }

    public void setCursorMode(int mouseMode) {
        cursorView.setMouseMode(mouseMode);
    }

    public void releasePointer() {
        // Pointer capture exists only from API 26, so on older versions this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (cursorView != null) {
                cursorView.releasePointerCapture();
            }
        }
    }

    /**
     * Returning true consumes touches that reach the overlay itself, so they do not fall through
     * to views behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Holds either one resolved key code or an array of key names. A non-null keyStr selects the
     * combo path on both press and release.
     */
    private class KeyTouchListener implements View.OnTouchListener {
        private short keyCode;
        private boolean consume;
        private String[] keyStr;

        public KeyTouchListener(short keyCode, boolean consume) {
            this.keyCode = keyCode;
            this.consume = consume;
        }

        public KeyTouchListener(String[] key_str, boolean consume) {
            this.keyStr = key_str;
            this.consume = consume;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Object tag = v.getTag();
            LocationBean bean = null;
            if (tag != null && tag instanceof LocationBean) {
                bean = (LocationBean) tag;
            }
            // Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL change key state here. lt and rt set their trigger
            // byte to -1, which is 0xFF, on press and to 0 on release, instead of a button bit.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setPressed(true);
                // Combo example: keys a and lb give ret 0x1000 | 0x100 = 0x1100, set in one call.
                // A combo that includes lt also raises the left trigger, and unknown names add 0.
                if (keyStr != null) {
                    short ret = 0;
                    for (String s : keyStr) {
                        if (keyCodeOf(s) == 0x0400) {
                            gamepadState.bLeftTrigger = -1;
                        } else if (keyCodeOf(s) == 0x0800) {
                            gamepadState.bRightTrigger = -1;
                        } else {

                            ret |= keyCodeOf(s);
                            Logger.warn(logTag, "key down" + s);
                        }
                    }
                    gamepadState.setButton(ret, true);
                    sendGamepadState();

                } else {
                    if (keyCode == 0x0400) {
                        gamepadState.bLeftTrigger = -1;
                    } else if (keyCode == 0x0800) {
                        gamepadState.bRightTrigger = -1;
                    } else {
                        Logger.warn(logTag, "key down" + keyCode);
                        gamepadState.setButton(keyCode, true);
                    }
                    sendGamepadState();

                }
                // Press feedback is the short 40 ms pulse, taken after the state has been sent.
                vibrateShort();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                v.setPressed(false);
                // Release vibrates before the state is sent, and the pressed look is cleared even
                // when the toggle below keeps the key held.
                vibrate(30);
                if (keyStr != null) {
                    short ret = 0;
                    for (String s : keyStr) {
                        if (keyCodeOf(s) == 0x0400) {
                            gamepadState.bLeftTrigger = 0x00;
                        } else if (keyCodeOf(s) == 0x0800) {
                            gamepadState.bRightTrigger = 0x00;
                        } else {

                            ret |= keyCodeOf(s);
                            Logger.warn(logTag, "key down" + s + "---" + ret);
                        }
                    }
                    // The same OR is rebuilt on release, so exactly the bits set on press are
                    // cleared.
                    gamepadState.setButton(ret, false);

                    sendGamepadState();
                } else {
                    // Function state 1 turns a single-key button into a toggle. The first release
                    // selects it and returns early, leaving the key held. The next press sets the
                    // key again, and its release unselects the button and falls through to clear
                    // it.
                    if (bean != null) {
                        if (v instanceof BaseStyleView) {
                            if (bean.getFunState() == 1) {
                                boolean selected = v.isSelected();
                                v.setSelected(!selected);
                                if (!selected) {
                                    return true;
                                }
                            }
                        }
                    }
                    if (keyCode == 0x0400) {
                        gamepadState.bLeftTrigger = 0x00;
                    } else if (keyCode == 0x0800) {
                        gamepadState.bRightTrigger = 0x00;
                    } else {

                        gamepadState.setButton(keyCode, false);
                    }
                    sendGamepadState();

                }

            }
            // Function state 2 also forwards the event to the cursor view after the key handling,
            // and the cursor's result becomes this listener's result. The toggle's early return
            // skips this.
            if (bean != null) {
                if (v instanceof BaseStyleView) {
                    if (bean.getFunState() == 2) {
                        return cursorView.dispatchTouch(event);
                    }
                }
            }
            return true;
        }
    }
}
