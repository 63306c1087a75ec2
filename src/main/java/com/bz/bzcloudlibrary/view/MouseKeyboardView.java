/*
 * Overlays a configurable on-screen keyboard and mouse layer on a streamed screen and turns
 * touches on it into key and mouse events sent through WhaleCloud. loadLayout rebuilds the
 * children from a JSON list of LocationBean entries, addOrUpdateButton picks a view type from each
 * entry's style, and placeView sizes and positions it on a 13-column, 5-row grid derived from the
 * screen size. Button touches go through KeyTouchListener into dispatchButtonEvent, which routes
 * them to mouse, single-key or combo senders, and some touches also reach the cursor holder. One
 * tMouse instance holds the mouse button state for every sender, and each key send first sleeps 20
 * ms on the calling thread.
 */
package com.bz.bzcloudlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bz.bzcloudlibrary.CloudConstants;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.utils.CacheStore;
import com.bz.bzcloudlibrary.utils.KeyComboUtils;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.widget.BzJoystickView;
import com.bz.bzcloudlibrary.widget.CustomRouletteView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briteto.common.util.LogUtil;
import com.briteto.jyengine.WhaleCloud;
import com.briteto.jyengine.input.tMouse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every direct child must carry a LocationBean tag, because addOrUpdateButton casts each child's
 * tag while searching for an existing control by position; the cursor holder meets this with a
 * placeholder entry at position -1.
 */
public class MouseKeyboardView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private final Window window;
    private final ViewGroup.LayoutParams layoutParams;
    /**
     * Three reusable ClampedPoint objects per layout position, created on the first cursor-routed
     * touch of that position and passed to cursorHolder.handleTouch; loadLayout does not clear
     * this map, so a reloaded position keeps its points.
     */
    private Map<Integer, List<ClampedPoint>> touchPointsByPosition = new HashMap<>();
    /**
     * Set by loadLayout when any entry had no saved left margin, so the margins that placeView
     * computed get written back to the cache; reset right after saving.
     */
    private boolean needSaveLayout;
    /**
     * Which joystick direction keys are currently held, so each key gets one down on entering its
     * range and one up on leaving it.
     */
    private boolean wPressed, sPressed, dPressed, aPressed;
    /**
     * Re-added as the first child on every load, so buttons added later are drawn above it; it
     * also receives the raw touches of mouse-button and funState 2 controls.
     */
    private final CursorHolderView cursorHolder;
    /**
     * Long and short sides of the real screen regardless of rotation; the grid and the screen size
     * stored in each entry use them.
     */
    private final int screenLong;
    private final int screenShort;
    private Vibrator vibrator;

    //布局
    private int marginTop; //第一行距离顶部距离
    private int marginLeft; //第一列距离左边距离
    private int gap; //按钮横向之间间距
    private int buttonSize; //按钮大小
    private int rowGap; //按钮纵向之间间距
    int mouseModel;
    /**
     * Shared by sendMouseButton and handleBackKey: the setters change single flags and every send
     * transmits the whole object, so a button set by one control stays down until some path clears
     * that flag.
     */
    tMouse mouse = new tMouse();
    private final String logTag = "MouseKeyboardView";

    public MouseKeyboardView(@NonNull Context context, ViewGroup.LayoutParams layoutParams) {
        super(context);
        this.context = context;
        this.layoutParams = layoutParams;
        vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        mouseModel = SharedPrefUtils.getIntOrLong("mouse_model", CloudConstants.MOUSE_MODE_SLIDE);

        screenLong = Math.max(ScreenUtils.getRealScreenWidth(), ScreenUtils.getRealScreenHeight());
        screenShort = Math.min(ScreenUtils.getRealScreenWidth(), ScreenUtils.getRealScreenHeight());
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        window = ((Activity) context).getWindow();

        marginTop = ScreenUtils.dpToPx(14.0F);//第一行距离顶部距离
        marginLeft = ScreenUtils.dpToPx(20.0F);//第一列距离左边距离

        gap = ScreenUtils.dpToPx(6.0F);//按钮横向之间间距
        // Thirteen buttons and twelve gaps fill the long side between the two side margins. If
        // dpToPx gives a 60 px margin and 18 px gap on a 2400 px side, (2400 − 120 − 216) / 13 =
        // 158 after integer division.
        buttonSize = (this.screenLong - marginLeft * 2 - gap * 12) / 13;

        // Five rows and four gaps fill the short side. With a 42 px top margin, 1080 px short side
        // and 158 px buttons, (1080 − 84 − 790) / 4 = 51.
        rowGap = (screenShort - marginTop * 2 - buttonSize * 5) / 4;

        // The cursor holder takes the size passed in by the caller, centred in this view, not a
        // grid cell.
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        lp1.gravity = Gravity.CENTER;
        cursorHolder = new CursorHolderView(getContext(), mouse, null);
        cursorHolder.setTag(new LocationBean(-1, 0, 0));
        cursorHolder.setLayoutParams(lp1);
        addCursorHolder();
    }

    /**
     * Entries with radioSize 0 or between 0.45 and 0.52 keep the default; otherwise the width
     * grows by (radioSize − 0.5) of 48 dp. At a density where 48 dp is 144 px, 0.8 adds 43 px
     * (43.2 truncated) and 0.4 removes 14 px.
     */
    private int adjustWidth(int defaultWidth, LocationBean locationBean) {
        float radioSize = 0;
        float v = locationBean.getRadioSize();
        if (v != 0 && (v > 0.52f || v < 0.45f)) {
            radioSize = v - 0.5f;
        }
        return defaultWidth + (int) (ScreenUtils.dpToPx(48.0F) * radioSize);
    }

    /**
     * Sets or clears one flag on the shared mouse for down or up; any other action changes
     * nothing. up_slide and down_slide both use set_scrollup, differing in the first argument.
     */
    private void sendMouseButton(int action, String keycode) {
        if (action == KeyEvent.ACTION_DOWN) {
            if ("left_mouse".equals(keycode)) {
                mouse.set_leftButton(true);
            } else if ("right_mouse".equals(keycode)) {
                mouse.set_RightButton(true);
            } else if ("up_slide".equals(keycode)) {
                mouse.set_scrollup(true, true);
            } else if ("down_slide".equals(keycode)) {
                mouse.set_scrollup(false, true);
            } else if ("middle_mouse".equals(keycode)) {
                mouse.set_ScrollButton(true);
            }

        } else if (action == KeyEvent.ACTION_UP) {
            if ("left_mouse".equals(keycode)) {
                mouse.set_leftButton(false);
            } else if ("right_mouse".equals(keycode)) {
                mouse.set_RightButton(false);
            } else if ("up_slide".equals(keycode)) {
                mouse.set_scrollup(true, false);
            } else if ("down_slide".equals(keycode)) {
                mouse.set_scrollup(false, false);
            } else if ("middle_mouse".equals(keycode)) {
                mouse.set_ScrollButton(false);
            }
        }

        // Sent even when neither the action nor the key name matched, in which case the current
        // state is simply re-sent.
        WhaleCloud.getInstance().sendMouse(mouse);
    }

    /**
     * Waits 20 ms before sending, which spaces out consecutive sends such as combos and joystick
     * changes; the wait blocks the calling thread.
     */
    private void sendKeyDown(int Keycode) {
        pause();
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, Keycode);
        WhaleCloud.getInstance().sendKeyBoardStatus(keyEvent);
    }

    /**
     * Same 20 ms wait as sendKeyDown, then the release of the given code.
     */
    private void sendKeyUp(int Keycode) {
        pause();
        KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_UP, Keycode);
        WhaleCloud.getInstance().sendKeyBoardStatus(keyEvent);
    }

    /**
     * Mode 1 taps each key in order; mode 2 holds all keyboard keys and releases them in reverse;
     * any other mode sends nothing. Keycode and keys are parallel arrays of equal length.
     */
    private void sendComboKeys(int clickMode, int[] Keycode, String[] keys) {
        if (clickMode == 1) { //每个键依次按下并抬起
            for (int index = 0; index < Keycode.length; index++) {
                // A code of -1 marks a mouse entry; its name comes from keys at the same index.
                if (Keycode[index] == -1) {
                    sendMouseButton(KeyEvent.ACTION_DOWN, keys[index]);
                    LogUtil.d("cursorLayout btnEvent keyboard:" + keys[index] + "---down");
                    sendMouseButton(KeyEvent.ACTION_UP, keys[index]);
                    LogUtil.d("cursorLayout btnEvent keyboard:" + keys[index] + "---up");
                } else {
                    sendKeyDown(Keycode[index]);
                    LogUtil.d("cursorLayout btnEvent keyboard:" + Keycode[index] + "---down");
                    sendKeyUp(Keycode[index]);
                    LogUtil.d("cursorLayout btnEvent keyboard:" + Keycode[index] + "---up");
                }
            }
        } else if (clickMode == 2) {//键盘键全部按下后再倒序抬起
            // Holds the keyboard events sent so far; each send passes the whole list, not only the
            // newest event.
            ArrayList<KeyEvent> keyEvents = new ArrayList<>();
            for (int index = 0; index < Keycode.length; index++) {
                if (Keycode[index] == -1) {
                    sendMouseButton(KeyEvent.ACTION_DOWN, keys[index]);
                    LogUtil.d("cursorLayout btnEvent keyboard:" + keys[index] + "---down");
                    // Mouse entries are clicked immediately here rather than held along with the
                    // keyboard keys.
                    pause();
                    sendMouseButton(KeyEvent.ACTION_UP, keys[index]);
                    LogUtil.d("cursorLayout btnEvent keyboard:" + keys[index] + "---up");
                } else {
                    keyEvents.add(new KeyEvent(KeyEvent.ACTION_DOWN, Keycode[index]));
                    WhaleCloud.getInstance().sendKeyBoardStatus(keyEvents);
                    LogUtil.d("cursorLayout btnEvent keyboard:" + Keycode[index] + "---down");
                    pause();
                }
            }
            // Each step swaps the last held down for its up. For downs [D1, D2, D3] the sends
            // carry [D1, D2, U3], then [D1, U3, U2], then [U3, U2, U1].
            for (int index = keyEvents.size() - 1; index >= 0; index--) {
                KeyEvent keyEvent = keyEvents.remove(index);
                keyEvents.add(new KeyEvent(KeyEvent.ACTION_UP, keyEvent.getKeyCode()));
                WhaleCloud.getInstance().sendKeyBoardStatus(keyEvents);
                LogUtil.d("cursorLayout btnEvent keyboard:" + keyEvent.getKeyCode() + "---up");
                pause();
            }
        }
    }

    /**
     * Computes a default size and margins from the grid by position, adds the view, then applies
     * saved margins or records the computed ones in the entry. A saved left margin of 0 counts as
     * unset.
     */
    private void placeView(@Nullable View view, LocationBean locationBean, int position) {

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(adjustWidth(buttonSize, locationBean), adjustHeight(buttonSize, locationBean));
        // Top row, column equal to the position; position 3 sits at marginLeft + 3 × (buttonSize +
        // gap), and the position 0 case gives the same value as the general formula.
        if (position >= 0 && position < 10) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.leftMargin = (position == 0) ? marginLeft : marginLeft + (buttonSize + gap) * position;
            lp.topMargin = marginTop;
            addView(view, lp);
        } else if (position >= 10 && position < 13) {//右上的3个键位
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Columns 10 to 12 of the top row, by the same formula.
            lp.leftMargin = marginLeft + (buttonSize + gap) * position;
            lp.topMargin = marginTop;
            addView(view, lp);
        } else if (position >= 13 && position < 17) {//最右一列
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Column 12, rows 1 to 4: position 13 is row 1 and 16 is row 4.
            lp.leftMargin = marginLeft + (buttonSize + gap) * 12;
            lp.topMargin = marginTop + (buttonSize + rowGap) * (position - 12);
            addView(view, lp);
        } else if (position >= 17 && position < 22) {//底部第一行
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Row 4 filled right to left: position 17 is column 11 and 21 is column 7.
            lp.leftMargin = marginLeft + (buttonSize + gap) * (28 - position);
            lp.topMargin = marginTop + (buttonSize + rowGap) * 4;
            addView(view, lp);
        } else if (position == 22 || position == 23) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Row 4, half a button right of column 4 for position 22 and of column 3 for position
            // 23.
            lp.leftMargin = marginLeft + (buttonSize + gap) * (26 - position) + buttonSize / 2;
            lp.topMargin = marginTop + (buttonSize + rowGap) * 4;
            addView(view, lp);
        } else if (position == 24) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Row 3, one button width right of where column 2 starts.
            lp.leftMargin = marginLeft + (buttonSize + gap) * 2 + (buttonSize);
            lp.topMargin = marginTop + (buttonSize + rowGap) * 3;
            addView(view, lp);
        } else if (position == 25) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // The left margin works out to exactly column 2, marginLeft + 2 × (buttonSize + gap);
            // the top is half a button below row 2.
            lp.leftMargin = marginLeft + (buttonSize + gap * 2) + buttonSize;
            lp.topMargin = marginTop + (buttonSize + rowGap) * 2 + buttonSize / 2;
            addView(view, lp);
        } else if (position == 26) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Column 0, stacked under the top row using gap rather than rowGap as vertical
            // spacing: 26 is one step down, 27 two steps.
            lp.leftMargin = marginLeft;
            lp.topMargin = marginTop + buttonSize + gap;
            addView(view, lp);
        } else if (position == 27) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.leftMargin = marginLeft;
            lp.topMargin = marginTop + (buttonSize + gap) * 2;
            addView(view, lp);
        } else if (position > 27 && position < 31) {//右侧第二列
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            // Column 11, rows 1 to 3.
            lp.leftMargin = marginLeft + (buttonSize + gap) * 11;
            lp.topMargin = marginTop + (buttonSize + rowGap) * (position - 27);
            addView(view, lp);
        } else if (position >= 31 && position < 37) {//两行三列
            // The first row starts at a fixed 110 dp; positions 31 to 33 form it and 34 to 36 sit
            // buttonSize + marginTop lower. Columns begin half a button right of column 7 and
            // advance by (position − 31) mod 3, so 34 lines up under 31.
            int yStart = ScreenUtils.dpToPx(110.0F);
            ScreenUtils.dpToPx(440.0F);
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            lp.leftMargin = marginLeft + (buttonSize + gap) * 7 + buttonSize / 2 + (buttonSize + gap) * ((position - 31) % 3);
            lp.topMargin = position > 33 ? yStart + buttonSize + marginTop : yStart;
            addView(view, lp);
        } else if (position == 37 || position == 38 || position == 39) {

            // Movement controls ignore the view argument and build their own from key_str[0],
            // which must exist; they wrap content except the joystick, and saved margins of 0 fall
            // back to the defaults below.
            String keycodeType = locationBean.getKey_str()[0];
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.TOP | Gravity.LEFT;

            if (position == 37) {
                lp.leftMargin = locationBean.getLeftMargin() == 0 ? marginLeft * 2 : locationBean.getLeftMargin();
                lp.topMargin = locationBean.getTopMargin() == 0 ? ScreenUtils.dpToPx(230.0F) : locationBean.getTopMargin();
            } else if (position == 38) {

                lp.leftMargin = locationBean.getLeftMargin() == 0 ? marginLeft + buttonSize + gap : locationBean.getLeftMargin();
                lp.topMargin = locationBean.getTopMargin() == 0 ? marginTop + buttonSize + gap : locationBean.getTopMargin();
            } else if (position == 39) {
                int cyToDp = ScreenUtils.dpToPx(110.0F);
                lp.leftMargin = locationBean.getLeftMargin() == 0 ? marginLeft + (buttonSize + gap) * 7 + buttonSize : locationBean.getLeftMargin();
                lp.topMargin = locationBean.getTopMargin() == 0 ? cyToDp + marginTop * 2 + buttonSize : locationBean.getTopMargin();
            }

            View keyboardMoveView = null;

            // An unrecognised type leaves keyboardMoveView null and nothing is added.
            switch (keycodeType) {
                case "move":
                    keyboardMoveView = createJoystick();
                    // The joystick is 120 dp square before radioSize scaling; the pads use cells
                    // of 0.9 × buttonSize.
                    lp.width = adjustWidth(ScreenUtils.dpToPx(120.0F), locationBean);
                    lp.height = adjustHeight(ScreenUtils.dpToPx(120.0F), locationBean);
                    break;

                case "arrow_move":
                    keyboardMoveView = createArrowPad(adjustWidth((int) (buttonSize * 0.9f), locationBean));
                    break;

                case "letter_move":
                    keyboardMoveView = createWasdPad(adjustWidth((int) (buttonSize * 0.9f), locationBean));
                    break;
            }
            if (keyboardMoveView != null) {
                // The tag lets addOrUpdateButton find this control by position on a later load.
                keyboardMoveView.setTag(locationBean);
                addView(keyboardMoveView, lp);
            }
        } else if (position >= 40 && position < 44) {
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            int defaultLeftMargin = 0;
            // Columns start two margins in from the left. Position 40 sits at column 1, two steps
            // above the bottom edge; 41 to 43 take columns 0 to 2 one step up, each step being
            // buttonSize + marginLeft.
            int startX = marginLeft * 2;
            if (position > 40) {
                defaultLeftMargin = startX + (buttonSize + gap) * (position - 41); //计算对应列的左边距
            } else {
                defaultLeftMargin = startX + (buttonSize + gap) * 1; //计算对应列的左边距
            }

            int defaultTopMargin = screenShort - marginTop - (buttonSize + marginLeft) * ((position == 40) ? 2 : 1);
            lp.leftMargin = locationBean.getLeftMargin() == 0 ? defaultLeftMargin : locationBean.getLeftMargin();
            lp.topMargin = locationBean.getTopMargin() == 0 ? defaultTopMargin : locationBean.getTopMargin();
            addView(view, lp);
        } else {
            // Any other position, negative or above 43, starts at margin 0 unless saved margins
            // apply below; merge roulettes get a 150 dp base size here.
            lp.gravity = Gravity.TOP | Gravity.LEFT;
            if ("merge".equals(locationBean.getStyle())) {
                lp.width = adjustWidth(ScreenUtils.dpToPx(150.0F), locationBean);
                lp.height = adjustHeight(ScreenUtils.dpToPx(150.0F), locationBean);
            }
            addView(view, lp);
        }

        // A saved left margin overrides both computed margins, including a saved top of 0.
        // Movement controls pass a null view and skip this, having used the saved values above.
        if (locationBean.getLeftMargin() != 0 && view != null) {
            FrameLayout.LayoutParams layoutParams1 = (LayoutParams) view.getLayoutParams();
            layoutParams1.leftMargin = locationBean.getLeftMargin();
            layoutParams1.topMargin = locationBean.getTopMargin();
            view.setLayoutParams(layoutParams1);
        } else {
            // Recording the computed margins lets loadLayout persist them for entries that had
            // none.
            locationBean.setLeftMargin(lp.leftMargin);
            locationBean.setTopMargin(lp.topMargin);
        }
    }

    /**
     * Blocks the calling thread for 20 ms; an interruption ends the wait early and only prints the
     * stack trace.
     */
    private void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * For style 1, style 2 and movement positions, an existing child at the same position is moved
     * to the entry's margins instead of being rebuilt; otherwise a new control is created and
     * placed. Merge entries always add a new roulette, and other styles add nothing.
     */
    private void addOrUpdateButton(LocationBean locationBean) {
        int position = locationBean.getPosition();
        int childCount = getChildCount();
        View childView = null;
        if (position == 37 || position == 38 || position == 39) {
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View oldView = getChildAt(i);
                    // Casts every child's tag, so a child without a LocationBean tag would fail
                    // here.
                    if (((LocationBean) oldView.getTag()).getPosition() == position) {
                        childView = oldView;
                        LayoutParams layoutParams1 = (LayoutParams) oldView.getLayoutParams();
                        layoutParams1.leftMargin = locationBean.getLeftMargin();
                        layoutParams1.topMargin = locationBean.getTopMargin();
                        oldView.setLayoutParams(layoutParams1);
                        break;
                    }
                }
            }
            if (childView == null) {
                // childView is null on this path, so placeView builds the joystick or pad itself.
                placeView(childView, locationBean, position);
            }
        } else if ("1".equals(locationBean.getStyle())) {
            // Style 1: a single round button with either an icon or one line of text.
            boolean find = false;
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View oldView = getChildAt(i);
                    if (((LocationBean) oldView.getTag()).getPosition() == position) {
                        LayoutParams layoutParams1 = (LayoutParams) oldView.getLayoutParams();
                        layoutParams1.leftMargin = locationBean.getLeftMargin();
                        layoutParams1.topMargin = locationBean.getTopMargin();
                        oldView.setLayoutParams(layoutParams1);
                        find = true;
                        break;
                    }
                }
            }
            if (!find) {
                ButtonCircleStyleView buttonCommonLayoutContainer = new ButtonCircleStyleView(context);
                // Mouse names and the arrow codes 37 to 40 get icons; any other single key shows
                // the entry's name, or the upper-cased key string when the name is empty, so "q"
                // becomes "Q".
                if (locationBean.getKey_str().length == 1) {
                    String keyStr = locationBean.getKey_str()[0];
                    switch (keyStr) {
                        case "left_mouse":
                            buttonCommonLayoutContainer.setImageResource(R.mipmap.cg_mouse_left);
                            break;
                        case "right_mouse":
                            buttonCommonLayoutContainer.setImageResource(R.mipmap.cg_mouse_right);
                            break;
                        case "middle_mouse":
                            buttonCommonLayoutContainer.setImageResource(R.mipmap.cg_mouse_middle);
                            break;
                        case "up_slide":
                            buttonCommonLayoutContainer.setImageResource(R.mipmap.cg_mouse_up_slide);
                            break;
                        case "down_slide":
                            buttonCommonLayoutContainer.setImageResource(R.mipmap.cg_mouse_down_slide);
                            break;
                        case "38":
                            buttonCommonLayoutContainer.setImageResource(R.mipmap.cg_kegboard_up);
                            break;
                        case "40":
                            buttonCommonLayoutContainer.setImageResource(R.mipmap.cg_kegboard_down);
                            break;
                        case "37":
                            buttonCommonLayoutContainer.setImageResource(R.mipmap.cg_kegboard_left);
                            break;
                        case "39":
                            buttonCommonLayoutContainer.setImageResource(R.mipmap.cg_kegboard_right);
                            break;
                        default:
                            String name = TextUtils.isEmpty(locationBean.getName()) ? keyStr.toUpperCase() : locationBean.getName();
                            buttonCommonLayoutContainer.setText(name);
                            break;
                    }
                } else {
                    // Combos show only the entry's name.
                    buttonCommonLayoutContainer.setText(locationBean.getName());
                }

                // funState 1 makes the button latch in dispatchButtonEvent; 2 also routes its
                // touches to the cursor holder in KeyTouchListener.
                buttonCommonLayoutContainer.setFunState(locationBean.getFunState());
                buttonCommonLayoutContainer.setTag(locationBean);
                buttonCommonLayoutContainer.setOnTouchListener(new KeyTouchListener());
                placeView(buttonCommonLayoutContainer, locationBean, position);
            }
        } else if ("2".equals(locationBean.getStyle())) {
            // Style 2: the same lookup, but the view has a top label and a key line.
            boolean find = false;
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View oldView = getChildAt(i);
                    if (((LocationBean) oldView.getTag()).getPosition() == position) {
                        LayoutParams layoutParams1 = (LayoutParams) oldView.getLayoutParams();
                        layoutParams1.leftMargin = locationBean.getLeftMargin();
                        layoutParams1.topMargin = locationBean.getTopMargin();
                        oldView.setLayoutParams(layoutParams1);
                        find = true;
                        break;
                    }
                }
            }
            if (!find) {
                ButtonCircleTextStyle2View view1 = new ButtonCircleTextStyle2View(context);
                if (locationBean.getKey_str().length == 1) {
                    String keyStr = locationBean.getKey_str()[0];
                    switch (keyStr) {
                        case "left_mouse":
                            view1.setImageResource(R.mipmap.cg_mouse_left);
                            break;
                        case "right_mouse":
                            view1.setImageResource(R.mipmap.cg_mouse_right);
                            break;
                        case "middle_mouse":
                            view1.setImageResource(R.mipmap.cg_mouse_middle);
                            break;
                        case "up_slide":
                            view1.setImageResource(R.mipmap.cg_mouse_up_slide);
                            break;
                        case "down_slide":
                            view1.setImageResource(R.mipmap.cg_mouse_down_slide);
                            break;
                        case "38":
                            view1.setImageResource(R.mipmap.cg_kegboard_up);
                            break;
                        case "40":
                            view1.setImageResource(R.mipmap.cg_kegboard_down);
                            break;
                        case "37":
                            view1.setImageResource(R.mipmap.cg_kegboard_left);
                            break;
                        case "39":
                            view1.setImageResource(R.mipmap.cg_kegboard_right);
                            break;
                        default:
                            // Unlike style 1, the key line always shows the upper-cased key
                            // string, and the name goes in the top label.
                            String name = keyStr.toUpperCase();
                            view1.setKeyText(name);
                            break;
                    }
                    view1.setTopText(locationBean.getName());
                } else {
                    view1.setTopText(locationBean.getName());
                    // Combos list all their key names in the key line.
                    view1.setKeyText(KeyComboUtils.joinKeyNames(locationBean.getKey_str()));
                }

                view1.setFunState(locationBean.getFunState());
                view1.setTag(locationBean);
                view1.setOnTouchListener(new KeyTouchListener());
                placeView(view1, locationBean, position);
            }
        } else if ("merge".equals(locationBean.getStyle())) {
            // Slice labels come from the sub-entries: the name, else getKeyLabel of the first key
            // string, which must exist.
            String[] titles = new String[locationBean.getButtonList().size()];
            for (int i = 0; i < locationBean.getButtonList().size(); i++) {
                LocationBean bean = locationBean.getButtonList().get(i);
                titles[i] = TextUtils.isEmpty(bean.getName()) ? getKeyLabel(bean.getKey_str()[0]) : bean.getName();
            }
            CustomRouletteView customRouletteView = new CustomRouletteView(context);
            customRouletteView.setTag(locationBean);
            customRouletteView.setCenterText(locationBean.getName())
                    .setSliceTexts(titles)
                    .setCircleStrokeWidth(6) // 圆圈笔触宽度
                    .setCircleColor(0x44FFFFFF) // 更改圆圈的颜色，带透明度
                    .setSelSliceColor(0x3069FF7D) // 选中扇区的颜色，带透明度

                    .setSliceColor(0x14000000) // 未选中扇区的颜色，带透明度

                    .setCenterTextColor(0x62FFFFFF) // 中心文本颜色，带透明度

                    .setSliceTextColor(0xFFC1C1C1) // 设置扇区文字颜色

                    .setCenterSrc(R.mipmap.cg_lunpan) // 未按下图标
                    .setSelCenterSrc(R.mipmap.cg_lunpan_press)
                    .setStrokeWidth(2) // 中心圆的笔触宽度
                    .setStrokeColor(0x44FFFFFF) // 中心圆的颜色，带透明度
                    .refresh(); // 重绘布局以应用新的样式



            // Placed before the listener is set; a merge entry only gets the 150 dp size when its
            // position falls outside the grid ranges.
            placeView(customRouletteView, locationBean, position);
            customRouletteView.setOnSelectedSliceListener(new CustomRouletteView.OnSliceSelectedListener() {
                @Override
                public void onSliceSelected(int position) {
                    // A throwaway view carries the sub-entry so dispatchButtonEvent has a target;
                    // needLockCheck false means no vibration, pressed state or latching. position
                    // here is the slice index into buttonList, shadowing the entry's position.
                    View view = new View(context);
                    view.setTag(locationBean.getButtonList().get(position));
                    dispatchButtonEvent(view, KeyEvent.ACTION_DOWN, false, locationBean.getButtonList().get(position));
                    pause();
                    dispatchButtonEvent(view, KeyEvent.ACTION_UP, false, locationBean.getButtonList().get(position));
                }
            });
        }
    }

    /**
     * Builds a three-cell-wide, two-cell-high pad: W on top, S below it, A and D on either side of
     * S, each a button sending 87, 83, 65 or 68, the codes the joystick uses for W, S, A and D.
     * Its negative positions belong to views inside the RelativeLayout, so the child scan in
     * addOrUpdateButton never sees them.
     */
    @NonNull
    private View createWasdPad(int view_WH) {
        RelativeLayout.LayoutParams lp;
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        ButtonCircleStyleView stick3 = new ButtonCircleStyleView(getContext());
        stick3.setId(View.generateViewId());
        lp = new RelativeLayout.LayoutParams(view_WH, view_WH);
        stick3.setText("W");
        LocationBean locationBean3 = new LocationBean(-2, 0, 0);
        locationBean3.setKey_code(new int[]{87});
        locationBean3.setKey_str(new String[]{"w"});
        stick3.setTag(locationBean3);
        stick3.setOnTouchListener(new KeyTouchListener());
        // Margins of one cell on each side centre W over the three-cell row below.
        lp.rightMargin = view_WH;
        lp.leftMargin = view_WH;
        ButtonCircleStyleView stick4 = new ButtonCircleStyleView(getContext());
        stick4.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(view_WH, view_WH);
        stick4.setText("S");
        LocationBean locationBean4 = new LocationBean(-4, 0, 0);
        locationBean4.setKey_code(new int[]{83});
        locationBean4.setKey_str(new String[]{"s"});
        stick4.setTag(locationBean4);
        stick4.setOnTouchListener(new KeyTouchListener());
        // S goes under W; A and D are then anchored to S by id.
        lp2.addRule(RelativeLayout.ALIGN_LEFT, stick3.getId());
        lp2.addRule(RelativeLayout.BELOW, stick3.getId());

        ButtonCircleStyleView stick1 = new ButtonCircleStyleView(getContext());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(view_WH, view_WH);
        stick1.setText("A");
        LocationBean locationBean1 = new LocationBean(-1, 0, 0);
        locationBean1.setKey_code(new int[]{65});
        locationBean1.setKey_str(new String[]{"a"});
        stick1.setTag(locationBean1);
        stick1.setOnTouchListener(new KeyTouchListener());
        lp1.addRule(RelativeLayout.ALIGN_BOTTOM, stick4.getId());
        lp1.addRule(RelativeLayout.LEFT_OF, stick4.getId());

        ButtonCircleStyleView stick2 = new ButtonCircleStyleView(getContext());
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(view_WH, view_WH);
        stick2.setText("D");
        LocationBean locationBean2 = new LocationBean(-3, 0, 0);
        locationBean2.setKey_code(new int[]{68});
        locationBean2.setKey_str(new String[]{"d"});
        stick2.setTag(locationBean2);
        stick2.setOnTouchListener(new KeyTouchListener());
        lp3.addRule(RelativeLayout.ALIGN_BOTTOM, stick4.getId());
        lp3.addRule(RelativeLayout.RIGHT_OF, stick4.getId());


        relativeLayout.addView(stick3, lp);
        relativeLayout.addView(stick4, lp2);
        relativeLayout.addView(stick1, lp1);
        relativeLayout.addView(stick2, lp3);
        return relativeLayout;
    }

    /**
     * Same layout as createWasdPad with up, down, left and right arrows.
     */
    @NonNull
    private View createArrowPad(int view_WH) {
        RelativeLayout.LayoutParams lp;
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        ButtonCircleStyleView stick3 = new ButtonCircleStyleView(getContext());
        stick3.setId(View.generateViewId());
        lp = new RelativeLayout.LayoutParams(view_WH, view_WH);
        stick3.setText("↑");
        LocationBean locationBean3 = new LocationBean(-2, 0, 0);
        locationBean3.setKey_code(new int[]{38});
        // The key string holds the code digits, so dispatchButtonEvent treats it as a keyboard key
        // and addOrUpdateButton's icon cases match the same strings.
        locationBean3.setKey_str(new String[]{"38"});
        stick3.setTag(locationBean3);
        stick3.setOnTouchListener(new KeyTouchListener());
        lp.rightMargin = view_WH;
        lp.leftMargin = view_WH;
        ButtonCircleStyleView stick4 = new ButtonCircleStyleView(getContext());
        stick4.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(view_WH, view_WH);
        stick4.setText("↓");
        LocationBean locationBean4 = new LocationBean(-4, 0, 0);
        locationBean4.setKey_code(new int[]{40});
        locationBean4.setKey_str(new String[]{"40"});
        stick4.setTag(locationBean4);
        stick4.setOnTouchListener(new KeyTouchListener());
        lp2.addRule(RelativeLayout.ALIGN_LEFT, stick3.getId());
        lp2.addRule(RelativeLayout.BELOW, stick3.getId());

        ButtonCircleStyleView stick1 = new ButtonCircleStyleView(getContext());
        stick1.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(view_WH, view_WH);
        stick1.setText("←");
        LocationBean locationBean1 = new LocationBean(-1, 0, 0);
        locationBean1.setKey_code(new int[]{37});
        locationBean1.setKey_str(new String[]{"37"});
        stick1.setTag(locationBean1);
        stick1.setOnTouchListener(new KeyTouchListener());
        lp1.addRule(RelativeLayout.ALIGN_BOTTOM, stick4.getId());
        lp1.addRule(RelativeLayout.LEFT_OF, stick4.getId());

        ButtonCircleStyleView stick2 = new ButtonCircleStyleView(getContext());
        stick2.setId(View.generateViewId());
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(view_WH, view_WH);
        stick2.setText("→");
        LocationBean locationBean2 = new LocationBean(-3, 0, 0);
        locationBean2.setKey_code(new int[]{39});
        locationBean2.setKey_str(new String[]{"39"});
        stick2.setTag(locationBean2);
        stick2.setOnTouchListener(new KeyTouchListener());
        lp3.addRule(RelativeLayout.ALIGN_BOTTOM, stick4.getId());
        lp3.addRule(RelativeLayout.RIGHT_OF, stick4.getId());


        relativeLayout.addView(stick3, lp);
        relativeLayout.addView(stick4, lp2);
        relativeLayout.addView(stick1, lp1);
        relativeLayout.addView(stick2, lp3);
        return relativeLayout;
    }

    /**
     * Called from the constructor and after every removeAllViews in loadLayout, keeping the cursor
     * holder as the bottom child.
     */
    private void addCursorHolder() {
        addView(cursorHolder);
    }

    /**
     * MotionEvent and KeyEvent share the values 0 and 1 for down and up, so raw touch actions can
     * be passed here. Cancel is handled as up. Any other action, such as move, sends nothing. needLockCheck is
     * true only for direct touches and drives vibration, pressed state and the latch. Key strings
     * and key codes are parallel arrays, and a single keyboard key needs key_code[0].
     */
    private void dispatchButtonEvent(View v, int action, boolean needLockCheck, LocationBean locationBean) {

        // Codes are read by index without a length check, so keyboard entries need a code at each
        // used index.
        int[] Keycode = locationBean.getKey_code();

        String[] keys = locationBean.getKey_str();

        if (action == KeyEvent.ACTION_DOWN) {
            if (needLockCheck) {
                vibrateShort();
                v.setPressed(true);
            }
            // Single entries are held for the length of the touch: the down is sent here and the
            // up on release.
            if (keys.length == 1) {
                switch (keys[0]) {
                    case "left_mouse":
                    case "right_mouse":
                    case "middle_mouse":
                    case "up_slide":
                    case "down_slide":
                        sendMouseButton(action, keys[0]);
                        break;
                    case "37":
                    case "38":
                    case "39":
                    case "40":
                        LogUtil.d("cursorLayout btnEvent keyboard:" + Keycode[0] + "---down");
                        sendKeyDown(Keycode[0]);
                        break;
                    default:
                        sendKeyDown(Keycode[0]);
                        break;
                }
            } else {
                LogUtil.d("cursorLayout btnEvent 组合键:");
                // Combos play their whole press-and-release sequence on down; the up branch below
                // sends nothing for them.
                sendComboKeys(locationBean.getClick_mod(), Keycode, locationBean.getKey_str());
            }
        } else if (action == KeyEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Rewritten so sendMouseButton's up branch also covers cancel.
            action = KeyEvent.ACTION_UP;
            if (needLockCheck) {
                v.setPressed(false);
            }
            if (needLockCheck) {
                // 锁定按钮：每次抬起切换选中状态，仅在取消选中时发送抬起
                if (v instanceof BaseStyleView && locationBean.getFunState() == 1) {
                    // First tap: the down sends a press, the up marks the button selected and
                    // returns, so the key stays held. Second tap: another press is sent, the up
                    // clears the selection and the release is sent.
                    boolean selected = v.isSelected();
                    v.setSelected(!selected);
                    if (!selected) {
                        return;
                    }

                }
            }

            if (keys.length == 1) {
                switch (keys[0]) {
                    case "left_mouse":
                    case "right_mouse":
                    case "middle_mouse":
                    case "up_slide":
                    case "down_slide":
                        sendMouseButton(action, keys[0]);
                        break;
                    case "37":
                    case "38":
                    case "39":
                    case "40":
                        LogUtil.d("cursorLayout btnEvent keyboard:" + Keycode[0] + "---down");
                        sendKeyUp(Keycode[0]);
                        break;
                    default:
                        sendKeyUp(Keycode[0]);
                        break;
                }
            }
        }
    }

    /**
     * Translates joystick position into W, A, S and D presses, tracked by the pressed flags, and
     * vibrates when the stick asks.
     */
    @NonNull
    private View createJoystick() {
        BzJoystickView joystickView = new BzJoystickView(context);
        joystickView.setImageResource(R.mipmap.cg_yaogan_insize);
        joystickView.setBackgroundResource(R.mipmap.cg_yaogan_adws);
        joystickView.setOnJoystickListener(new BzJoystickView.OnJoystickListener() {
            @Override
            public void onPosition(float mPosX, float mPosY) {
                // Each axis presses its key at |value| ≥ 0.5. It releases once the value leaves
                // that range on either side. Both axes can hold at once: (0.7, −0.7) holds D and
                // W. A jump from 0.6 straight to −0.6 releases D and then presses A.
                if (mPosX >= 0.5) {
                    if (!dPressed) {
                        dPressed = true;
                        sendKeyDown(68); //D
                    }
                } else {
                    if (dPressed) {
                        dPressed = false;
                        sendKeyUp(68); //D
                    }
                }

                if (mPosX <= -0.5) {
                    if (!aPressed) {
                        aPressed = true;
                        sendKeyDown(65); //A
                    }
                } else {
                    if (aPressed) {
                        aPressed = false;
                        sendKeyUp(65); //A
                    }
                }

                if (mPosY >= 0.5) {
                    if (!sPressed) {
                        sPressed = true;
                        sendKeyDown(83); //S
                    }
                } else {
                    if (sPressed) {
                        sPressed = false;
                        sendKeyUp(83); //S
                    }
                }

                if (mPosY <= -0.5) {
                    if (!wPressed) {
                        wPressed = true;
                        sendKeyDown(87); //W
                    }
                } else {
                    if (wPressed) {
                        wPressed = false;
                        sendKeyUp(87); //W
                    }
                }

                // Returning exactly to centre re-sends all four releases, even though the branches
                // above have already released any held key.
                if (mPosX == 0 && mPosY == 0) {
                    sendKeyUp(65);//A
                    sendKeyUp(68);//D
                    sendKeyUp(83);//S
                    sendKeyUp(87);//W
                }
            }

            @Override
            public void onVibrator() {
                // Same preference and API gating as vibrateShort, for 60 ms.
                vibrate(60);
            }
        });

        return joystickView;
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Vibrates only when SharedPrefUtils.vibrationOn is set and the API level is 23 or higher.
     */
    private void vibrateShort() {
        if (SharedPrefUtils.vibrationOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (vibrator != null) {
                    vibrator.vibrate(50);
                }
            }
        }
    }

    /**
     * Same gating as vibrateShort, for a duration in milliseconds chosen by the caller.
     */
    private void vibrate(int m) {
        if (SharedPrefUtils.vibrationOn) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (vibrator != null) {
                    vibrator.vibrate(m);
                }
            }
        }
    }

    /**
     * Returns Chinese labels for scroll up, scroll down and the middle button; every other string
     * comes back unchanged, so "left_mouse" stays "left_mouse".
     */
    private String getKeyLabel(String keyCode) {
        switch (keyCode) {
            case "up_slide":
                return "滚轮上";
            case "down_slide":
                return "滚轮下";
            case "middle_mouse":
                return "鼠标中键";
        }
        return keyCode;
    }

    /**
     * Same radioSize rule as adjustWidth, but styles "3" and "4" scale 43 dp instead of 48 dp;
     * with 43 dp at 129 px, radioSize 0.8 adds 38 px (38.7 truncated).
     */
    private int adjustHeight(int defaultHeight, LocationBean locationBean) {
        float radioSize = 0;
        float v = locationBean.getRadioSize();
        if (v != 0 && (v > 0.52f || v < 0.45f)) {
            radioSize = v - 0.5f;
        }
        return defaultHeight + (int) ((("3".equals(locationBean.getStyle()) || "4".equals(locationBean.getStyle())) ? ScreenUtils.dpToPx(43.0F) : ScreenUtils.dpToPx(48.0F)) * radioSize);
    }

    /**
     * Shared by every grid button and pad button; each reads its entry from the view's tag.
     */
    private class KeyTouchListener implements OnTouchListener {

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            LocationBean locationBean = (LocationBean) view.getTag();
            // Move events pass through here too, but dispatchButtonEvent sends nothing for them.
            dispatchButtonEvent(view, motionEvent.getAction(), true, locationBean);
            if (locationBean.getKey_str().length == 1) {
                String keyStr = locationBean.getKey_str()[0];

                // Scroll keys are not in this list, so they move the cursor only when funState is
                // 2.
                if ("left_mouse".equals(keyStr) || "right_mouse".equals(keyStr) || "middle_mouse".equals(keyStr) || locationBean.getFunState() == 2) {
                    List<ClampedPoint> points = touchPointsByPosition.get(locationBean.getPosition());
                    if (points == null) {
                        points = new ArrayList<>();
                        points.add(new ClampedPoint(0.0f, 0.0f));
                        points.add(new ClampedPoint(0.0f, 0.0f));
                        points.add(new ClampedPoint(0.0f, 0.0f));
                        touchPointsByPosition.put(locationBean.getPosition(), points);
                    }
                    // The same touch event is handed to the cursor holder, and its result decides
                    // whether the gesture keeps coming.
                    return cursorHolder.handleTouch(motionEvent, false, points.get(0), points.get(1), points.get(2));
                }
            }
            // Returning true keeps delivering the rest of the gesture, including the up that
            // releases the key.
            return true;
        }
    }

    /**
     * Pointer capture exists from API 26, so older versions do nothing.
     */
    public void releasePointer() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && cursorHolder != null) {
            cursorHolder.releasePointerCapture();
        }
    }

    /**
     * The back key maps to the right mouse button; any other key still re-sends the current mouse
     * state unchanged.
     */
    public void handleBackKey(int keyBoard, boolean isDown) {
        if (isDown) {
            if (keyBoard == KeyEvent.KEYCODE_BACK) {
                mouse.set_RightButton(true);
            }
        } else {
            if (keyBoard == KeyEvent.KEYCODE_BACK) {
                mouse.set_RightButton(false);
            }
        }
        WhaleCloud.getInstance().sendMouse(mouse);
    }

    /**
     * Clears all controls and re-adds the cursor holder; with state false only the cursor holder
     * remains. Otherwise each entry gets the current screen size and is built, and if any lacked a
     * saved left margin the whole list, now holding computed margins, is cached under appName +
     * "_official_keyboard".
     */
    public void loadLayout(String keyJson, String appName, boolean state) {
        this.removeAllViews();
        this.addCursorHolder();
        if (!state) {
            return;
        }
        // Gson returns null for null or empty input, and the loop below would then throw.
        List<LocationBean> data = new Gson().fromJson(keyJson, new TypeToken<List<LocationBean>>() {
        }.getType());
        for (LocationBean child : data) {
            if (child.getLeftMargin() == 0) {
                needSaveLayout = true;
            }
            child.setCurScreenW(this.screenLong);
            child.setCurScreenH(this.screenShort);
            this.addOrUpdateButton(child);
        }
        if (needSaveLayout) {
            needSaveLayout = false;
            String json = new Gson().toJson(data);
            CacheStore.putString(context, appName + "_official_keyboard", json);
        }
    }

    /**
     * Forwarded unchanged to the cursor holder.
     */
    public void setCursorIcon(byte[] iconBuf, byte iconX, byte iconY) {
        this.cursorHolder.setCursorIcon(iconBuf, iconX, iconY);
    }

    public void setCursorSize(int width, int height) {
        this.cursorHolder.setViewSize(width, height);
    }

    public void setCursorMode(int mode) {
        cursorHolder.setMouseMode(mode);
    }

}
