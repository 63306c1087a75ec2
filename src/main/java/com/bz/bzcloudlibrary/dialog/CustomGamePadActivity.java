/*
 * Runs a full-screen editor for an on-screen gamepad. It loads a list of LocationBean key
 * descriptions from CacheStore, using the per-game custom layout or, when none is saved, the
 * official one. It creates one view per bean inside a FrameLayout and keeps each view's layout
 * params and its bean in step. Views are placed at preset spots chosen by position number or at
 * the margins stored in the bean, and a shared touch listener drags them and writes new margins
 * back into the list. A tap opens an edit dialog, the MiniGamePadModel panel adds single or combo
 * keys, and saving serializes the whole list back under the custom cache key.
 */
package com.bz.bzcloudlibrary.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.ValueCallback2;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.utils.CacheStore;
import com.bz.bzcloudlibrary.utils.KeyComboUtils;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.view.ButtonCircleStyleView;
import com.bz.bzcloudlibrary.view.ButtonCircleTextStyle2View;
import com.bz.bzcloudlibrary.view.ButtonSquareStyleView;
import com.bz.bzcloudlibrary.view.ButtonSquareTextStyleView;
import com.bz.bzcloudlibrary.view.MiniGamePadModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briteto.common.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义摇杆、键盘
 * <p>
 * LeftMargin：从屏幕左侧边缘到按键左侧的距离
 */
public class CustomGamePadActivity extends BaseActivity {

    /**
     * Distance in raw touch pixels, on either axis from the down point, beyond which a gesture
     * counts as a drag and no longer as a tap that opens the edit dialog.
     */
    private static final int DRAG_SLOP = 20;

    private String openId;
    /**
     * Prefix for both cache entries this screen reads and writes: gameKey + "_customPad" for the
     * player's layout and gameKey + "_officialPad" for the default one.
     */
    private String gameKey;
    /**
     * Real screen size in pixels. Preset key positions are computed from it, and it is stored into
     * every bean that gets laid out.
     */
    private int screenWidth, screenHeight;

    /**
     * Holds every key view plus padModel and topLayout. Lookups cast each child's tag to
     * LocationBean and compare positions, so each child must carry such a tag.
     */
    private FrameLayout container;

    private View topLayout;

    /**
     * Restore-default button. It is made clickable with white text whenever the current layout
     * differs from the official one, and greyed out (0xff666666) and unclickable while the
     * official layout is shown.
     */
    private TextView recoverButton;

    /**
     * Live layout list. It is serialized by saveConfig, replaced wholesale by a restore, and
     * edited in place by drags, adds, merges and deletes. Key views carry elements of this list as
     * their tags.
     */
    List<LocationBean> beans = null;

    /**
     * Key-picker panel, added to the container in initViews and shown or hidden by the mode
     * buttons. Its type (1 single key, 2 combo) decides how onKeyAdded treats a picked key.
     */
    private MiniGamePadModel padModel;

    /**
     * Default key sizes in pixels, converted from dp once in onCreate. computeWidth and
     * computeHeight scale them by a bean's radioSize.
     */
    private int buttonSize;
    private int squareWidth;
    private int squareHeight;
    private int directionSize;
    private int rockerSize;

    /**
     * Touch bookkeeping written by DragTouchListener. wasDragged is reset on each press and set
     * once the movement passes DRAG_SLOP, so the release can tell a tap from a drag.
     */
    private int pressCount;
    private boolean isTouchUp;
    private boolean wasDragged;
    /**
     * True when no custom layout was cached. In that mode layoutButton keeps its preset
     * coordinates for fixed positions instead of copying the bean's stored margins over them.
     */
    private boolean usingOfficialLayout;
    /**
     * hasChanges marks unsaved edits and restoredDefault marks a restore that has not been saved.
     * Either one makes confirmExit ask whether to save before leaving.
     */
    private boolean hasChanges;
    private boolean restoredDefault;

    /**
     * The up to three keys picked in combo mode, filled by slot index 1 to 3 from onKeyAdded. An
     * empty string or null means the slot is free.
     */
    private String selectedKey1, selectedKey2, selectedKey3;
    /**
     * Lowest position number in use. New keys take --minPosition, so with loaded positions 0 to 19
     * it stays -10 and the first added key gets -11, the next -12. It never rises again.
     */
    private int minPosition = -10;

    /**
     * Reads the game identifiers from the launching intent and converts the fixed dp sizes to
     * pixels before initViews. Both must happen first, because initViews lays out keys from
     * gameKey and these sizes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_gamepad);
        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");
        gameKey = intent.getStringExtra("gameKey");
        // Real, not usable, screen dimensions are taken, so preset positions measure from the
        // physical screen edges.
        screenWidth = ScreenUtils.getRealScreenWidth();
        screenHeight = ScreenUtils.getRealScreenHeight();
        buttonSize = ScreenUtils.dpToPx(60);
        squareWidth = ScreenUtils.dpToPx(88);
        squareHeight = ScreenUtils.dpToPx(80);
        directionSize = ScreenUtils.dpToPx(120);
        rockerSize = ScreenUtils.dpToPx(120);
        initViews();
    }

    /**
     * Wires the top-bar buttons, loads the layout list, creates a view for every bean, then adds
     * padModel and moves topLayout to the top of the stacking order. It finishes the activity
     * early when neither cache entry yields a list.
     */
    private void initViews() {
        container = findViewById(R.id.fl_container);
        topLayout = findViewById(R.id.top_layout);
        recoverButton = findViewById(R.id.tv_keyboard_recover);
        // topLayout lives in container, and the lookups read every child's tag as a LocationBean,
        // so it gets a placeholder bean at position -2 (padModel gets -3 below). New keys are
        // numbered from -11 downward, so these never match them.
        topLayout.setTag(new LocationBean(-2, 0, 0));
        View topOptionDialog1 = findViewById(R.id.top_option_dialog1);
        View topOptionDialog = findViewById(R.id.top_option_dialog);
        // Setting any click listener makes the combo panel clickable, so taps on it are consumed
        // instead of reaching the key views underneath.
        topOptionDialog1.setOnClickListener(v -> {
            // 阻止事件穿透
        });

        // 显示/隐藏上方顶栏
        findViewById(R.id.img_top_extend).setOnClickListener(v -> toggleOptionPanel(topOptionDialog1, topOptionDialog, v));

        // 保存配置
        findViewById(R.id.tv_save_case).setOnClickListener(v -> saveCase(v));

        // 显示可添加单个按键的操作栏配置
        findViewById(R.id.tv_keyboard_single).setOnClickListener(v -> showSingleKeyMode(v));

        // 显示可添加组合按键的操作栏配置
        findViewById(R.id.tv_keyboard_multi).setOnClickListener(v -> showMultiKeyMode(topOptionDialog1, topOptionDialog, v));

        // 关闭可添加组合键的操作栏配置
        findViewById(R.id.dialog_close1).setOnClickListener(v -> closeMultiKeyMode(topOptionDialog1, topOptionDialog, v));

        // 关闭上方顶栏
        findViewById(R.id.dialog_close).setOnClickListener(v -> closeDialog(v));

        // 合成按键
        findViewById(R.id.tv_merge_button).setOnClickListener(v -> mergeButtons(topOptionDialog1, topOptionDialog, v));

        // A saved custom layout takes priority. Only when it is missing or empty is the official
        // layout used and the restore button disabled, since there is nothing different to restore
        // to.
        String cacheJson = CacheStore.getString(this, gameKey + "_customPad");
        if (!TextUtils.isEmpty(cacheJson)) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<LocationBean>, so
            // Gson builds LocationBean elements instead of generic maps.
            Type listType = new TypeToken<ArrayList<LocationBean>>() {
            }.getType();
            beans = new Gson().fromJson(cacheJson, listType);
            recoverButton.setClickable(true);
            recoverButton.setTextColor(Color.WHITE);
        } else {
            // Marks official mode before any view is built. layoutButton reads this flag to decide
            // between preset and stored coordinates.
            usingOfficialLayout = true;
            recoverButton.setClickable(false);
            recoverButton.setTextColor(0xff666666);
            String officialCacheJson = CacheStore.getString(this, gameKey + "_officialPad");
            Type listType = new TypeToken<ArrayList<LocationBean>>() {
            }.getType();
            beans = new Gson().fromJson(officialCacheJson, listType);
        }
        // Neither cache entry produced a list, for example when the official entry is absent. The
        // screen cannot edit anything, so it shows a toast and closes; the return keeps the rest
        // of setup from touching the null list.
        if (beans == null) {
            Toast.makeText(this, "\u672a\u83b7\u53d6\u5230\u64cd\u4f5c\u914d\u7f6e\uff0c\u53ef\u5237\u65b0\u6e38\u620f\u8bd5\u8bd5\uff01", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Each bean gets its view and, through the layout helpers, gets its margins, size and
        // screen size written back. minPosition tracks the lowest loaded position so added keys
        // cannot collide with it.
        for (LocationBean locationBean : beans) {
            addBeanView(locationBean);
            if (minPosition > locationBean.getPosition()) {
                minPosition = locationBean.getPosition();
            }
        }
        // The official list has just been filled with computed margins and sizes by addBeanView.
        // Writing it back stores those coordinates, which a later restore reads when official mode
        // is off and stored margins are used.
        if (usingOfficialLayout) {
            CacheStore.putString(this, gameKey + "_officialPad", new Gson().toJson(beans));
        }

        // Listener is attached after the loading branch, so in official mode the button stays
        // unclickable until an edit re-enables it.
        recoverButton.setOnClickListener(v -> confirmRestoreDefault(v));
        // padModel fills the container (-1 is MATCH_PARENT) and starts hidden. The mode buttons
        // make it visible, and its callbacks below feed single keys, combo slots and close events
        // back into this screen.
        padModel = new MiniGamePadModel(CustomGamePadActivity.this);
        padModel.setTag(new LocationBean(-3, 0, 0));
        padModel.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        container.addView(padModel, layoutParams);
        // The listener is the only path from the picker back to the layout list. Type 1 adds a key
        // at once, type 2 only records a combo slot, and type 3 hides the panel.
        padModel.setListener(new MiniGamePadModel.KeyPadListener() {
            @Override
            public void onKeyRemoved(int type, String key) {
                // Clears only the first slot holding this key. If the same key sits in two slots,
                // a second removal event is needed to clear the other.
                if (key.equals(selectedKey1)) {
                    selectedKey1 = "";
                } else if (key.equals(selectedKey2)) {
                    selectedKey2 = "";
                } else if (key.equals(selectedKey3)) {
                    selectedKey3 = "";
                }
            }

            // Type 1 builds a single-key bean near the screen centre and adds it straight away.
            // Type 2 stores the key in the given combo slot for mergeButtons, and type 3 closes
            // the picker when the main option bar is showing.
            @Override
            public void onKeyAdded(int type, int index, String key) {
                ZjrxGameActivity.lastInputSource = 0;
                if (type == 1) {
                    // Sticks and the direction pad get a 110dp footprint and ordinary keys 50dp.
                    // This size is only used to centre the new key; its drawn size comes from the
                    // layout helpers.
                    int keySize = ScreenUtils.dpToPx(50);
                    if ("direction".equals(key) || "rightYaogan".equals(key) || "leftYaogan".equals(key)) {
                        keySize = ScreenUtils.dpToPx(110);
                    }
                    // Worked example with screenWidth 2400, screenHeight 1080 and dpToPx(50)=150:
                    // leftMargin = (2400-150)/2 = 1125.
                    int leftMargin = (screenWidth - keySize) / 2;
                    // Centres the key in the band left after reserving 246dp, then shifts it down
                    // by 76dp. With the same numbers, 246dp=738 and 76dp=228: (1080-738-150)/2 +
                    // 228 = 96 + 228 = 324.
                    int bottomMargin = (screenHeight - ScreenUtils.dpToPx(246) - keySize) / 2 + ScreenUtils.dpToPx(76);
                    // The pre-decrement gives the new key a position below every existing one, so
                    // position lookups in the update helpers and the drag listener never hit
                    // another key.
                    LocationBean locationBean = new LocationBean(--minPosition, leftMargin, bottomMargin);
                    locationBean.setStyle("1");
                    locationBean.setName(key.toUpperCase());
                    locationBean.setKey_str(new String[]{key});
                    beans.add(locationBean);
                    addBeanView(locationBean);
                    hasChanges = true;
                    recoverButton.setClickable(true);
                    recoverButton.setTextColor(Color.WHITE);
                } else if (type == 2) {
                    switch (index) {
                        case 1:
                            selectedKey1 = key;
                            break;
                        case 2:
                            selectedKey2 = key;
                            break;
                        case 3:
                            selectedKey3 = key;
                            break;
                    }
                } else if (type == 3) {
                    if (topOptionDialog.getVisibility() == View.VISIBLE) {
                        padModel.setVisibility(View.GONE);
                        bringOverlaysToFront();
                    }
                }
            }
        });
        // Removing and re-adding topLayout makes it the last child, so the FrameLayout draws it
        // above every key view created during loading.
        container.removeView(topLayout);
        container.addView(topLayout);
    }

    /**
     * Animates the top bar between its shown position and 44dp above it over 200 ms. The flag is
     * flipped immediately rather than when the animation ends, so callers read the new state
     * straight away.
     */
    private void slideTopBar(boolean slideNext) {
        if (slideNext) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(topLayout, "translationY", -ScreenUtils.dpToPx(44), 0f);
            animator.setDuration(200);
            animator.start();
            isTopBarExpanded = true;
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(topLayout, "translationY", 0f, -ScreenUtils.dpToPx(44));
            animator.setDuration(200);
            animator.start();
            isTopBarExpanded = false;
        }
    }

    /**
     * Starts true to match the bar's untranslated initial position. toggleOptionPanel reads it to
     * choose the slide direction and the arrow icon.
     */
    private boolean isTopBarExpanded = true;

    /**
     * Persists the current list as the custom layout. This is the only place the custom cache
     * entry is written, so edits and restores stay in memory until it runs.
     */
    private void saveConfig(boolean finish) {
        Intent intent = new Intent();
        // The result is set before a possible finish so the caller receives RESULT_OK with the
        // change flag. Any save reports a change, even if nothing was edited.
        intent.putExtra("ischange", true);
        setResult(Activity.RESULT_OK, intent);
        // The beans carry margins, sizes and screen size written by the layout helpers and drags,
        // so the JSON records each key where it currently sits.
        String json = new Gson().toJson(beans);
        CacheStore.putString(this, gameKey + "_customPad", json);

        Toast.makeText(this, "\u4fdd\u5b58\u6210\u529f", Toast.LENGTH_SHORT).show();
        // Clearing hasChanges lets a later exit skip the save prompt; restoredDefault is cleared
        // by the caller in confirmExit.
        hasChanges = false;
        if (finish) {
            finish();
        }
    }

    /**
     * The FrameLayout draws children in order, so a key view added after these two would cover
     * them. Re-adding padModel and then topLayout puts the picker above the keys and the top bar
     * above everything.
     */
    private void bringOverlaysToFront() {
        container.removeView(padModel);
        container.addView(padModel);
        container.removeView(topLayout);
        container.addView(topLayout);
    }

    /**
     * Builds layout params for a key view. Fixed positions 0-3, 7-12 and 15-19 get preset
     * coordinates, any other position uses the bean's margins, and outside official mode the
     * bean's margins win. The final margins and size are then written back into the bean.
     */
    private void layoutButton(View view, LocationBean locationBean) {
        // Visibility comes from the bean, so hidden keys keep their view and layout and can be
        // shown again without being rebuilt.
        view.setVisibility(locationBean.getVisible());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                computeWidth(buttonSize, locationBean),
                computeHeight(buttonSize, locationBean));
        // Each preset is measured from the screen edges. For position 0 with screenWidth 2400,
        // screenHeight 1080, buttonSize 180 and dp95=285, dp30=90: left = 2400-180-285 = 1935, top
        // = 1080-180-90 = 810.
        int position = locationBean.getPosition();
        switch (position) {
            case 0:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = screenWidth - buttonSize - ScreenUtils.dpToPx(95);
                lp.topMargin = screenHeight - buttonSize - ScreenUtils.dpToPx(30);
                addToContainer(view, lp);
                break;
            case 1:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = screenWidth - buttonSize - ScreenUtils.dpToPx(50);
                lp.topMargin = screenHeight - buttonSize - ScreenUtils.dpToPx(75);
                addToContainer(view, lp);
                break;
            case 2:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = screenWidth - buttonSize * 2 - ScreenUtils.dpToPx(80);
                lp.topMargin = screenHeight - buttonSize - ScreenUtils.dpToPx(75);
                addToContainer(view, lp);
                break;
            case 3:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = screenWidth - buttonSize - ScreenUtils.dpToPx(95);
                lp.topMargin = screenHeight - buttonSize * 2 - ScreenUtils.dpToPx(65);
                addToContainer(view, lp);
                break;
            case 7:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = ScreenUtils.dpToPx(25);
                lp.topMargin = screenHeight - buttonSize - ScreenUtils.dpToPx(135);
                addToContainer(view, lp);
                break;
            case 8:
                // Styles 3 and 4 are square keys. At this position they use the square size and
                // are rotated 135 degrees, and the rotation is stored in the bean so
                // addOrUpdateKeyView can reapply it when updating.
                if ("3".equals(locationBean.getStyle()) || "4".equals(locationBean.getStyle())) {
                    lp = new FrameLayout.LayoutParams(
                            computeWidth(squareWidth, locationBean),
                            computeHeight(squareHeight, locationBean));
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = ScreenUtils.dpToPx(80);
                    lp.topMargin = ScreenUtils.dpToPx(80);
                    view.setRotation(135);
                    locationBean.setRotation(view.getRotation());
                } else {
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = ScreenUtils.dpToPx(85);
                    lp.topMargin = ScreenUtils.dpToPx(85);
                }
                addToContainer(view, lp);
                break;
            case 9:
                if ("3".equals(locationBean.getStyle()) || "4".equals(locationBean.getStyle())) {
                    lp = new FrameLayout.LayoutParams(
                            computeWidth(squareWidth, locationBean),
                            computeHeight(squareHeight, locationBean));
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = ScreenUtils.dpToPx(40);
                    lp.topMargin = ScreenUtils.dpToPx(40);
                    view.setRotation(-45);
                    locationBean.setRotation(view.getRotation());
                } else {
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = ScreenUtils.dpToPx(40);
                    lp.topMargin = ScreenUtils.dpToPx(40);
                }
                addToContainer(view, lp);
                break;
            case 10:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = screenWidth - buttonSize - ScreenUtils.dpToPx(20);
                lp.topMargin = screenHeight - buttonSize - ScreenUtils.dpToPx(150);
                addToContainer(view, lp);
                break;
            case 11:
                if ("3".equals(locationBean.getStyle()) || "4".equals(locationBean.getStyle())) {
                    lp = new FrameLayout.LayoutParams(
                            computeWidth(squareWidth, locationBean),
                            computeHeight(squareHeight, locationBean));
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = screenWidth - ScreenUtils.dpToPx(160);
                    lp.topMargin = ScreenUtils.dpToPx(80);
                    view.setRotation(-135);
                    locationBean.setRotation(view.getRotation());
                } else {
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = screenWidth - ScreenUtils.dpToPx(165);
                    lp.topMargin = ScreenUtils.dpToPx(85);
                }
                addToContainer(view, lp);
                break;
            case 12:
                if ("3".equals(locationBean.getStyle()) || "4".equals(locationBean.getStyle())) {
                    lp = new FrameLayout.LayoutParams(
                            computeWidth(squareWidth, locationBean),
                            computeHeight(squareHeight, locationBean));
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = screenWidth - ScreenUtils.dpToPx(120);
                    lp.topMargin = ScreenUtils.dpToPx(40);
                    view.setRotation(45);
                    locationBean.setRotation(view.getRotation());
                } else {
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = screenWidth - ScreenUtils.dpToPx(120);
                    lp.topMargin = ScreenUtils.dpToPx(40);
                }
                addToContainer(view, lp);
                break;
            case 15:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = screenWidth - buttonSize - ScreenUtils.dpToPx(170);
                lp.topMargin = screenHeight - buttonSize * 2 - ScreenUtils.dpToPx(175);
                addToContainer(view, lp);
                break;
            case 16:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = screenWidth - buttonSize - ScreenUtils.dpToPx(170);
                lp.topMargin = screenHeight - buttonSize * 2 - ScreenUtils.dpToPx(100);
                addToContainer(view, lp);
                break;
            case 17:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = ScreenUtils.dpToPx(165);
                lp.topMargin = screenHeight - buttonSize - ScreenUtils.dpToPx(130);
                addToContainer(view, lp);
                break;
            case 18:
                if ("3".equals(locationBean.getStyle()) || "4".equals(locationBean.getStyle())) {
                    lp = new FrameLayout.LayoutParams(
                            computeWidth(squareWidth, locationBean),
                            computeHeight(squareHeight, locationBean));
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = screenWidth - ScreenUtils.dpToPx(208);
                    lp.topMargin = ScreenUtils.dpToPx(22);
                    view.setRotation(45);
                    locationBean.setRotation(45);
                } else {
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = screenWidth - ScreenUtils.dpToPx(208);
                    lp.topMargin = ScreenUtils.dpToPx(22);
                }
                addToContainer(view, lp);
                break;
            case 19:
                if ("3".equals(locationBean.getStyle()) || "4".equals(locationBean.getStyle())) {
                    lp = new FrameLayout.LayoutParams(
                            computeWidth(squareWidth, locationBean),
                            computeHeight(squareHeight, locationBean));
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = screenWidth - ScreenUtils.dpToPx(248);
                    lp.topMargin = ScreenUtils.dpToPx(62);
                    view.setRotation(-135);
                    locationBean.setRotation(-135);
                } else {
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = screenWidth - ScreenUtils.dpToPx(253);
                    lp.topMargin = ScreenUtils.dpToPx(67);
                }
                addToContainer(view, lp);
                break;
            default:
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = locationBean.getLeftMargin();
                lp.topMargin = locationBean.getTopMargin();
                container.addView(view, lp);
                break;
        }
        // With a custom layout the stored margins replace the preset ones on the view that was
        // just added, so a saved position survives for fixed keys too.
        if (!usingOfficialLayout) {
            lp = (FrameLayout.LayoutParams) view.getLayoutParams();
            lp.leftMargin = locationBean.getLeftMargin();
            lp.topMargin = locationBean.getTopMargin();
            view.setLayoutParams(lp);
        }
        // Writes back whatever params the view ended with. In official mode this turns preset
        // coordinates into stored margins that drags, saves and updates then work from.
        locationBean.setLeftMargin(lp.leftMargin);
        locationBean.setTopMargin(lp.topMargin);
        locationBean.setHeight(lp.height);
        locationBean.setWidth(lp.width);

        // Records the screen the coordinates were computed on, so the saved layout carries the
        // resolution its margins belong to.
        locationBean.setScreenWidth(screenWidth);
        locationBean.setScreenHeight(screenHeight);
    }

    /**
     * Adds the view with its params in one call. Callers must have filled the params fully before
     * this, since the container lays the view out from them.
     */
    private void addToContainer(View view, FrameLayout.LayoutParams lp) {
        container.addView(view, lp);
    }

    /**
     * Creates the start button as a circle view. key_str is forced to "start" whatever the bean
     * held, and the params are returned so addBeanView can copy margins and size into the bean.
     */
    @NonNull
    private FrameLayout.LayoutParams addStartButton(LocationBean locationBean) {
        locationBean.setKey_str(new String[]{"start"});
        ButtonCircleStyleView button = new ButtonCircleStyleView(CustomGamePadActivity.this);
        button.setBackgroundResource(R.mipmap.cg_start_btn_normal);
        button.setTag(locationBean);
        button.setFunState(locationBean.getFunState());
        button.setVisibility(locationBean.getVisible());
        button.setOnTouchListener(touchListener);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(computeWidth(buttonSize, locationBean), computeHeight(buttonSize, locationBean));
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        // Both margins are read from the bean, with 0 meaning unset. The default left margin is
        // derived from the screen centre.
        lp.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : screenWidth / 2 + ScreenUtils.dpToPx(30);
        lp.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : ScreenUtils.dpToPx(30);
        addToContainer(button, lp);
        return lp;
    }

    /**
     * Creates the back button the same way as the start button, with key_str forced to "back". Its
     * default left margin is 104dp left of the screen centre; with screenWidth 2400 and 104dp=312
     * that is 888, against start at 1200+90=1290.
     */
    @NonNull
    private FrameLayout.LayoutParams addBackButton(LocationBean locationBean) {
        locationBean.setKey_str(new String[]{"back"});
        ButtonCircleStyleView button = new ButtonCircleStyleView(CustomGamePadActivity.this);
        button.setVisibility(locationBean.getVisible());
        button.setBackgroundResource(R.mipmap.cg_back_btn_normal);
        button.setTag(locationBean);
        button.setFunState(locationBean.getFunState());
        button.setOnTouchListener(touchListener);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(computeWidth(buttonSize, locationBean), computeHeight(buttonSize, locationBean));
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : screenWidth / 2 - ScreenUtils.dpToPx(104);
        lp.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : ScreenUtils.dpToPx(30);
        addToContainer(button, lp);
        return lp;
    }

    /**
     * Scales a default size by the bean's radioSize around 0.5. Zero means unset, and values from
     * 0.45 to 0.52 are treated as default. Example: radioSize 0.7, defaultSize 180, 48dp=144 gives
     * rate 0.2 and height 180 + (int)28.8 = 208; radioSize 0.3 gives 152.
     */
    private int computeHeight(int defaultSize, LocationBean locationBean) {
        float radioSize = locationBean.getRadioSize();
        float rate = 0;
        if (radioSize != 0 && (radioSize > 0.52f || radioSize < 0.45f)) {
            rate = radioSize - 0.5f;
        }
        // Square styles 3 and 4 grow by 43dp per unit of rate and round styles by 48dp, so square
        // keys scale more slowly in height than in width.
        int heightRatio = ("3".equals(locationBean.getStyle()) || "4".equals(locationBean.getStyle()))
                ? ScreenUtils.dpToPx(43) : ScreenUtils.dpToPx(48);
        return defaultSize + (int) (heightRatio * rate);
    }

    /**
     * Same scaling as computeHeight, but the step is always 48dp regardless of style. The first
     * argument is the default width, not a ratio.
     */
    private int computeWidth(int widthRatio, LocationBean locationBean) {
        float radioSize = locationBean.getRadioSize();
        float rate = 0;
        if (radioSize != 0 && (radioSize > 0.52f || radioSize < 0.45f)) {
            rate = radioSize - 0.5f;
        }
        // The cast truncates toward zero, so small rates add nothing: rate 0.006 times 144px is
        // 0.864, which becomes 0.
        return widthRatio + (int) (ScreenUtils.dpToPx(48) * rate);
    }

    // 组合键
    private void mergeButtons(View topOptionDialog1, View topOptionDialog, View v) {
        // Gathers the filled combo slots in slot order 1, 2, 3; the key order in the new bean
        // follows that order, not the order the keys were picked.
        List<String> keys = new ArrayList<>();
        if (!TextUtils.isEmpty(selectedKey1)) {
            keys.add(selectedKey1);
        }
        if (!TextUtils.isEmpty(selectedKey2)) {
            keys.add(selectedKey2);
        }
        if (!TextUtils.isEmpty(selectedKey3)) {
            keys.add(selectedKey3);
        }
        // A combo needs at least two keys. With fewer, the slots stay as they are and the picker
        // stays open so the user can keep choosing.
        if (keys.size() < 2) {
            Toast.makeText(CustomGamePadActivity.this, "\u81f3\u5c11\u9009\u62e92\u4e2a\u6309\u952e\u7ec4\u5408\uff01", Toast.LENGTH_SHORT).show();
            keys.clear();
            return;
        }
        // Switches back from the combo panel to the main option bar and hides the picker before
        // adding the merged key.
        topOptionDialog1.setVisibility(View.GONE);
        topOptionDialog.setVisibility(View.VISIBLE);
        padModel.setVisibility(View.GONE);

        // Centres the combo key horizontally. Its third constructor value, for example with
        // screenHeight 1080 and buttonSize 180, is (1080 - 180*3/2)/3 = (1080-270)/3 = 270; the
        // multiplication runs before the division, so no half-pixel is lost.
        int leftMargin = (screenWidth - buttonSize) / 2;
        int bottomMargin = (screenHeight - buttonSize * 3 / 2) / 3;
        LocationBean locationBean = new LocationBean(--minPosition, leftMargin, bottomMargin);
        locationBean.setStyle("1");
        locationBean.setName("\u7ec4\u5408\u952e");
        // All selected keys go into key_str, so a length above one marks a combo.
        // addOrUpdateKeyView uses that length when choosing the button's fallback text.
        locationBean.setKey_str(keys.toArray(new String[keys.size()]));
        beans.add(locationBean);
        addBeanView(locationBean);
        hasChanges = true;
        recoverButton.setClickable(true);
        recoverButton.setTextColor(Color.WHITE);
        // The new key view was added last and would cover the picker and top bar, so they are
        // raised again.
        bringOverlaysToFront();
    }

    // 编辑键盘
    private void showKeyEditDialog(View v) {
        // The edit dialog receives the view's bean with mode 1. Its callback passes an action code
        // and a bean on to handleKeyAction together with the tapped view.
        new GamepadEditDialog(CustomGamePadActivity.this, (LocationBean) v.getTag(), 1, (type, data) -> {
            handleKeyAction(v, type, data);
        });
    }

    // 关闭可添加组合键的操作栏配置
    private void closeMultiKeyMode(View topOptionDialog1, View topOptionDialog, View v) {
        // Leaves combo mode without merging. The selected slots are kept, so reopening combo mode
        // sees the earlier picks.
        topOptionDialog1.setVisibility(View.GONE);
        topOptionDialog.setVisibility(View.VISIBLE);
        padModel.setVisibility(View.GONE);
    }

    // 显示可添加组合按键的操作栏配置
    private void showMultiKeyMode(View topOptionDialog1, View topOptionDialog, View v) {
        // Type 2 makes the picker report keys as combo slots. The main option bar is hidden while
        // the combo panel is shown.
        padModel.setVisibility(View.VISIBLE);
        padModel.setType(2);
        topOptionDialog1.setVisibility(View.VISIBLE);
        topOptionDialog.setVisibility(View.GONE);
    }

    // 显示可添加单个按键的操作栏配置
    private void showSingleKeyMode(View v) {
        // Type 1 makes each picked key become its own key at once. The option panels are left as
        // they are.
        padModel.setVisibility(View.VISIBLE);
        padModel.setType(1);
    }

    // 关闭上方顶栏
    private void closeDialog(View v) {
        // Hides the picker and slides the bar away, then runs the exit flow, which may finish at
        // once or show the save prompt. The final re-stack applies when the activity stays open.
        padModel.setVisibility(View.GONE);
        slideTopBar(false);
        confirmExit();
        bringOverlaysToFront();
    }

    // 保存当前方案
    private void saveCase(View v) {
        saveConfig(true);
    }

    // 显示/隐藏上方顶栏
    private void toggleOptionPanel(View topOptionDialog1, View topOptionDialog, View v) {
        // slideTopBar flips isTopBarExpanded before returning, so the icon chosen on the last line
        // already reflects the new state. Every toggle also closes the picker and combo panel.
        slideTopBar(!isTopBarExpanded);
        padModel.setVisibility(View.GONE);
        topOptionDialog1.setVisibility(View.GONE);
        topOptionDialog.setVisibility(View.VISIBLE);
        ((ImageView) v).setImageResource(isTopBarExpanded ? R.mipmap.cg_more_up_arrow : R.mipmap.cg_more_down_arrow);
    }

    // 恢复默认编辑键盘
    private void confirmRestoreDefault(View v) {
        // Asks for confirmation before replacing the current layout with the official one. Nothing
        // is written to the cache here; the restored list is only saved through saveConfig.
        new TipCancelSureDialog(CustomGamePadActivity.this, "\u8fd8\u539f\u9ed8\u8ba4\u65b9\u6848",
                "\u8fd8\u539f\u9ed8\u8ba4\u65b9\u6848\uff0c\u5c06\u6e05\u7a7a\u5f53\u524d\u65b9\u6848\u6240\u6709\u914d\u7f6e\uff0c\u662f\u5426\u7ee7\u7eed\uff1f",
                "\u786e\u5b9a", "\u53d6\u6d88",
                new ValueCallback2() {
                    @Override
                    public void onItem(Object data, int type) {
                        // 200 is the confirm code from the dialog callback; any other code leaves
                        // the layout untouched.
                        if (type == 200) {
                            // hasChanges is cleared but restoredDefault is set, so leaving still
                            // offers to save, which would overwrite the custom layout with the
                            // official one.
                            hasChanges = false;
                            restoredDefault = true;
                            // Removes, for each current bean, the first child whose tag has the
                            // same position. Children with other positions, such as topLayout and
                            // padModel, stay in place.
                            int childCount = childCount();
                            for (LocationBean bean : beans) {
                                for (int i = 0; i < childCount; i++) {
                                    View childAt = childAt(i);
                                    if (((LocationBean) childAt.getTag()).getPosition() == bean.getPosition()) {
                                        container.removeView(childAt);
                                        break;
                                    }
                                }
                            }
                            // The official list is read fresh from the cache, so beans becomes a
                            // new list and later edits no longer touch the objects the removed
                            // views held.
                            String cacheJson = CacheStore.getString(CustomGamePadActivity.this, gameKey + "_officialPad");
                            Type listType = new TypeToken<ArrayList<LocationBean>>() {
                            }.getType();
                            beans = new Gson().fromJson(cacheJson, listType);
                            // Rebuilds the views from the official beans. minPosition only moves
                            // downward, so keys added after the restore still get numbers below
                            // all earlier ones.
                            for (LocationBean locationBean : beans) {
                                addBeanView(locationBean);
                                if (minPosition > locationBean.getPosition()) {
                                    minPosition = locationBean.getPosition();
                                }
                            }
                            // The screen now shows the official layout, so there is nothing to
                            // restore until the next edit.
                            recoverButton.setClickable(false);
                            recoverButton.setTextColor(0xff666666);
                            bringOverlaysToFront();
                        }
                    }
                });
    }

    // 处理键盘编辑操作
    private void handleKeyAction(View view, int type, LocationBean bean) {
        // Action 1 deletes the key: its view leaves the container and its bean leaves the list, so
        // the next save drops it.
        if (type == 1) {
            container.removeView(view);
            beans.remove(bean);
            hasChanges = true;
            recoverButton.setClickable(true);
            recoverButton.setTextColor(Color.WHITE);
        } else if (type == 2) {
            new GamepadRenameDialog(CustomGamePadActivity.this, bean, new GamepadEditDialog.OnEditActionListener() {
                @Override
                public void onAction(int type, LocationBean data) {
                    // Code 22 means the rename was accepted. A named key switches to the text
                    // variant of its shape: round style 1 becomes 2 and square style 4 becomes 3.
                    if (type == 22) {
                        hasChanges = true;
                        // The style change is what makes addOrUpdateKeyView remove the plain view
                        // and build a text view, since its style 2 and 3 branches delete an
                        // existing plain view at the same position.
                        if ("1".equals(data.getStyle())) {
                            data.setStyle("2");
                        } else if ("4".equals(data.getStyle())) {
                            data.setStyle("3");
                        }
                        addBeanView(data);
                        recoverButton.setClickable(true);
                        recoverButton.setTextColor(Color.WHITE);
                    }
                }
            });
        } else if (type == 3 || type == 5) {
            // Actions 3 and 5 change the bean in place, and addBeanView re-applies its margins and
            // size to the existing view.
            hasChanges = true;
            recoverButton.setClickable(true);
            recoverButton.setTextColor(Color.WHITE);
            addBeanView(bean);
        }
    }

    /**
     * Creates or refreshes the view for one bean, choosing by position: ordinary key slots go to
     * addOrUpdateKeyView, 4 and 6 are the right and left sticks, 5 the direction pad, 13 and 14
     * the start and back buttons. Other positions, including added keys, choose by their first key
     * name.
     */
    private void addBeanView(LocationBean locationBean) {
        FrameLayout.LayoutParams lp = null;
        int position = locationBean.getPosition();
        switch (position) {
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
                // These fixed key slots share one path that picks the view class from the bean's
                // style and uses layoutButton for preset coordinates.
                addOrUpdateKeyView(locationBean);
                break;
            case 4:
                // If a view already exists at this position it is only moved and resized from the
                // bean, so a second call never adds a duplicate view.
                boolean handleRightYaogan = updateExistingView(locationBean);
                if (handleRightYaogan) {
                    return;
                }
                // Position 4 always means the right stick, so its key name is forced here
                // regardless of the cached value.
                locationBean.setKey_str(new String[]{"rightYaogan"});
                ImageView rOptionButton = new ImageView(CustomGamePadActivity.this);
                rOptionButton.setImageResource(R.mipmap.ic_game_keyboard_edit_rocker_r);
                rOptionButton.setTag(locationBean);
                rOptionButton.setVisibility(locationBean.getVisible());
                rOptionButton.setOnTouchListener(touchListener);
                lp = new FrameLayout.LayoutParams(computeWidth(rockerSize, locationBean), computeHeight(rockerSize, locationBean));
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                // A margin of 0 is treated as unset and replaced by a default, so a key placed
                // exactly at the left or top edge returns to the default spot when rebuilt.
                lp.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : screenWidth - ScreenUtils.dpToPx(330);
                lp.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : screenHeight - ScreenUtils.dpToPx(140);
                addToContainer(rOptionButton, lp);
                break;
            // 方向
            case 5:
                boolean handleDirection = updateExistingView(locationBean);
                if (handleDirection) {
                    return;
                }
                locationBean.setKey_str(new String[]{"direction"});
                ImageView directionImage = new ImageView(CustomGamePadActivity.this);
                directionImage.setImageResource(R.mipmap.ic_game_keyboard_edit_direction);
                directionImage.setTag(locationBean);
                directionImage.setVisibility(locationBean.getVisible());
                directionImage.setPadding(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10));
                directionImage.setOnTouchListener(touchListener);
                lp = new FrameLayout.LayoutParams(computeWidth(directionSize, locationBean), computeHeight(directionSize, locationBean));
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : ScreenUtils.dpToPx(190);
                lp.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : screenHeight - ScreenUtils.dpToPx(120);
                addToContainer(directionImage, lp);
                break;
            // 左摇杆
            case 6:
                boolean handleLeftYaogan = updateExistingView(locationBean);
                if (handleLeftYaogan) {
                    return;
                }
                locationBean.setKey_str(new String[]{"leftYaogan"});
                ImageView lOptionButton = new ImageView(CustomGamePadActivity.this);
                lOptionButton.setImageResource(R.mipmap.ic_game_keyboard_edit_rocker_l);
                lOptionButton.setTag(locationBean);
                lOptionButton.setVisibility(locationBean.getVisible());
                lOptionButton.setOnTouchListener(touchListener);
                lp = new FrameLayout.LayoutParams(computeWidth(rockerSize, locationBean), computeHeight(rockerSize, locationBean));
                lp.gravity = Gravity.LEFT | Gravity.TOP;
                lp.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : ScreenUtils.dpToPx(55);
                lp.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : screenHeight - ScreenUtils.dpToPx(150);
                addToContainer(lOptionButton, lp);
                break;
            // 开始按钮
            case 13:
                boolean handleStartButton = updateExistingView(locationBean);
                if (handleStartButton) {
                    return;
                }
                lp = addStartButton(locationBean);
                break;
            // 返回按钮
            case 14:
                boolean handleBackButton = updateExistingView(locationBean);
                if (handleBackButton) {
                    return;
                }
                lp = addBackButton(locationBean);
                break;
            default:
                // Added keys carry negative positions, so their kind is read from the first key
                // name. An unrecognised name falls through to an ordinary key view styled by the
                // bean.
                String s = locationBean.getKey_str()[0];
                if ("rightYaogan".equals(s)) {
                    boolean handleRightYaogan1 = updateExistingView(locationBean);
                    if (handleRightYaogan1) {
                        return;
                    }
                    ImageView imageView = new ImageView(CustomGamePadActivity.this);
                    imageView.setImageResource(R.mipmap.ic_game_keyboard_edit_rocker_r);
                    imageView.setTag(locationBean);
                    imageView.setVisibility(locationBean.getVisible());
                    imageView.setOnTouchListener(touchListener);
                    lp = new FrameLayout.LayoutParams(computeWidth(rockerSize, locationBean), computeHeight(rockerSize, locationBean));
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : screenWidth - ScreenUtils.dpToPx(330);
                    lp.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : screenHeight - ScreenUtils.dpToPx(135);
                    container.addView(imageView, lp);
                } else if ("leftYaogan".equals(s)) {
                    boolean handleLeftYaogan1 = updateExistingView(locationBean);
                    if (handleLeftYaogan1) {
                        return;
                    }
                    ImageView imageView = new ImageView(CustomGamePadActivity.this);
                    imageView.setImageResource(R.mipmap.ic_game_keyboard_edit_rocker_l);
                    imageView.setTag(locationBean);
                    imageView.setVisibility(locationBean.getVisible());
                    imageView.setOnTouchListener(touchListener);
                    lp = new FrameLayout.LayoutParams(computeWidth(rockerSize, locationBean), computeHeight(rockerSize, locationBean));
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : ScreenUtils.dpToPx(55);
                    lp.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : screenHeight - ScreenUtils.dpToPx(135);
                    container.addView(imageView, lp);
                } else if ("direction".equals(s)) {
                    boolean handleDirection1 = updateExistingView(locationBean);
                    if (handleDirection1) {
                        return;
                    }
                    ImageView imageView = new ImageView(CustomGamePadActivity.this);
                    imageView.setImageResource(R.mipmap.ic_game_keyboard_edit_direction);
                    imageView.setTag(locationBean);
                    imageView.setVisibility(locationBean.getVisible());
                    imageView.setOnTouchListener(touchListener);
                    imageView.setPadding(ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(10));
                    lp = new FrameLayout.LayoutParams(computeWidth(directionSize, locationBean), computeHeight(directionSize, locationBean));
                    lp.gravity = Gravity.LEFT | Gravity.TOP;
                    lp.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : ScreenUtils.dpToPx(205);
                    lp.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : screenHeight - ScreenUtils.dpToPx(120);
                    container.addView(imageView, lp);
                } else {
                    addOrUpdateKeyView(locationBean);
                }
                break;
        }

        // lp is set only by the branches that create a stick, pad, start or back view here.
        // Ordinary keys get the same write-back inside layoutButton, and early returns skip it
        // because the bean's values were just applied.
        if (lp != null) {
            locationBean.setLeftMargin(lp.leftMargin);
            locationBean.setTopMargin(lp.topMargin);
            locationBean.setHeight(lp.height);
            locationBean.setWidth(lp.width);

            locationBean.setScreenWidth(screenWidth);
            locationBean.setScreenHeight(screenHeight);
        }
    }

    /**
     * Index lookup into the container. Callers pass an index, despite the parameter name.
     */
    private View childAt(int childCount) {
        return container.getChildAt(childCount);
    }

    private int childCount() {
        return container.getChildCount();
    }

    /**
     * Returns true after moving and resizing the first child whose tag has the bean's position,
     * and false when none matches. Width and height are taken as stored, not recomputed, so the
     * bean must already hold the size from an earlier write-back.
     */
    private boolean updateExistingView(LocationBean locationBean) {
        int childCount = childCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = childAt(i);
                LocationBean currentBean = (LocationBean) view.getTag();
                // Position is the only identity used, so two beans sharing a position would both
                // drive the first matching view.
                if (currentBean.getPosition() == locationBean.getPosition()) {
                    FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) view.getLayoutParams();
                    llp.leftMargin = locationBean.getLeftMargin();
                    llp.topMargin = locationBean.getTopMargin();
                    llp.width = locationBean.getWidth();
                    llp.height = locationBean.getHeight();
                    view.setLayoutParams(llp);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Creates or updates a button view for one bean according to style. Style 1 is a round key, 2
     * a round key with a label, 3 a square key with a label, 4 a plain square key. Style 2 and 3
     * replace a plain view at the same position with the labelled variant.
     */
    private void addOrUpdateKeyView(LocationBean locationBean) {
        boolean updated = false;
        String style = locationBean.getStyle();
        int childCount = childCount();
        int position = locationBean.getPosition();
        // An existing view at this position is assumed to be a ButtonCircleStyleView; only its
        // params, text and state are refreshed.
        if ("1".equals(style)) {
            // 循环遍历找是否已经存在，存在则更新
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = childAt(i);
                    LogUtil.d("handle  view:" + childAt);
                    LocationBean locBean = (LocationBean) childAt.getTag();
                    if (locBean.getPosition() != position) {
                        continue;
                    }
                    ButtonCircleStyleView circleView = (ButtonCircleStyleView) childAt;
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) circleView.getLayoutParams();
                    lp.leftMargin = locationBean.getLeftMargin();
                    lp.topMargin = locationBean.getTopMargin();
                    lp.width = computeWidth(buttonSize, locationBean);
                    lp.height = computeHeight(buttonSize, locationBean);
                    circleView.setLayoutParams(lp);
                    circleView.setText(locationBean.getName());
                    circleView.setFunState(locationBean.getFunState());
                    updated = true;
                    break;
                }
            }
            // No view matched, so a new round key is built and handed to layoutButton, which adds
            // it to the container and writes its geometry back into the bean.
            if (!updated) {
                ButtonCircleStyleView buttonCircleStyleView = new ButtonCircleStyleView(CustomGamePadActivity.this);
                String[] keyStr = locationBean.getKey_str();
                // Combo keys fall back to a fixed label when unnamed, while a single key falls
                // back to its upper-cased key name.
                if (keyStr.length > 1) {
                    buttonCircleStyleView.setText(TextUtils.isEmpty(locationBean.getName()) ? "\u7ec4\u5408\u952e" : locationBean.getName());
                } else {
                    buttonCircleStyleView.setText(TextUtils.isEmpty(locationBean.getName()) ? (keyStr[0].toUpperCase()) : locationBean.getName());
                }
                buttonCircleStyleView.setFunState(locationBean.getFunState());
                buttonCircleStyleView.setTag(locationBean);
                buttonCircleStyleView.setOnTouchListener(touchListener);
                layoutButton(buttonCircleStyleView, locationBean);
            }
        } else if ("2".equals(style)) {
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = childAt(i);
                    LocationBean locBean = (LocationBean) childAt.getTag();
                    if (locBean.getPosition() != position) {
                        continue;
                    }
                    // A plain round view at this position means the key was just renamed from
                    // style 1. It is removed and updated stays false, so the labelled view is
                    // built below in its place.
                    if (childAt instanceof ButtonCircleStyleView) {
                        container.removeView(childAt);
                        break;
                    }
                    ButtonCircleTextStyle2View circleTextView = (ButtonCircleTextStyle2View) childAt;
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) circleTextView.getLayoutParams();
                    lp.leftMargin = locationBean.getLeftMargin();
                    lp.topMargin = locationBean.getTopMargin();
                    lp.width = computeWidth(buttonSize, locationBean);
                    lp.height = computeHeight(buttonSize, locationBean);
                    circleTextView.setLayoutParams(lp);
                    circleTextView.setTopText(locationBean.getName());
                    circleTextView.setFunState(locationBean.getFunState());
                    updated = true;
                    break;
                }
            }
            // The labelled round key shows the name on top and the joined key names from
            // KeyComboUtils underneath.
            if (!updated) {
                ButtonCircleTextStyle2View buttonCircleTextStyleView = new ButtonCircleTextStyle2View(CustomGamePadActivity.this);
                buttonCircleTextStyleView.setTopText(locationBean.getName());
                buttonCircleTextStyleView.setKeyText(KeyComboUtils.joinKeyNames(locationBean.getKey_str()));
                buttonCircleTextStyleView.setTag(locationBean);
                buttonCircleTextStyleView.setFunState(locationBean.getFunState());
                buttonCircleTextStyleView.setOnTouchListener(touchListener);
                layoutButton(buttonCircleTextStyleView, locationBean);
            }
        } else if ("3".equals(style)) {
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = childAt(i);
                    LocationBean locBean = (LocationBean) childAt.getTag();
                    if (locBean.getPosition() != position) {
                        continue;
                    }
                    // Mirrors style 2 for squares: a plain square view is swapped for a labelled
                    // one. New views for styles 3 and 4 are built only when the container already
                    // has a child, since creation sits inside that check.
                    if (childAt instanceof ButtonSquareStyleView) {
                        container.removeView(childAt);
                        break;
                    }
                    ButtonSquareTextStyleView squareTextView = (ButtonSquareTextStyleView) childAt;
                    squareTextView.setRotation(locationBean.getRotation());
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) squareTextView.getLayoutParams();
                    lp.leftMargin = locationBean.getLeftMargin();
                    lp.topMargin = locationBean.getTopMargin();
                    lp.width = computeWidth(squareWidth, locationBean);
                    lp.height = computeHeight(squareHeight, locationBean);
                    squareTextView.setLayoutParams(lp);
                    squareTextView.setText(locationBean.getName());
                    squareTextView.setFunState(locationBean.getFunState());
                    updated = true;
                    break;
                }
                // The rotation set by layoutButton for preset diagonal slots is stored in the
                // bean, so updated square views reuse it rather than a fresh value.
                if (!updated) {
                    ButtonSquareTextStyleView buttonSquareTextStyleView = new ButtonSquareTextStyleView(CustomGamePadActivity.this);
                    buttonSquareTextStyleView.setText(locationBean.getName());
                    buttonSquareTextStyleView.setKeyText(KeyComboUtils.joinKeyNames(locationBean.getKey_str()));
                    buttonSquareTextStyleView.setTag(locationBean);
                    buttonSquareTextStyleView.setFunState(locationBean.getFunState());
                    buttonSquareTextStyleView.setOnTouchListener(touchListener);
                    layoutButton(buttonSquareTextStyleView, locationBean);
                }
            }
        } else if ("4".equals(style)) {
            if (childCount > 0) {
                for (int i = 0; i < childCount; i++) {
                    View childAt = childAt(i);
                    LocationBean locBean = (LocationBean) childAt.getTag();
                    if (locBean.getPosition() != position) {
                        continue;
                    }
                    // An existing view at this position is assumed to be a ButtonSquareStyleView;
                    // rotation, params, text and state come from the bean.
                    ButtonSquareStyleView squareView = (ButtonSquareStyleView) childAt;
                    squareView.setRotation(locationBean.getRotation());
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) squareView.getLayoutParams();
                    lp.leftMargin = locationBean.getLeftMargin();
                    lp.topMargin = locationBean.getTopMargin();
                    lp.width = computeWidth(squareWidth, locationBean);
                    lp.height = computeHeight(squareHeight, locationBean);
                    squareView.setLayoutParams(lp);
                    squareView.setText(locationBean.getName());
                    squareView.setFunState(locationBean.getFunState());
                    updated = true;
                    break;
                }
                // Unnamed plain square keys show the upper-cased first key name.
                if (!updated) {
                    ButtonSquareStyleView buttonSquareStyleView = new ButtonSquareStyleView(CustomGamePadActivity.this);
                    String[] keyStr = locationBean.getKey_str();
                    buttonSquareStyleView.setText(TextUtils.isEmpty(locationBean.getName()) ? (keyStr[0].toUpperCase()) : locationBean.getName());
                    buttonSquareStyleView.setTag(locationBean);
                    buttonSquareStyleView.setFunState(locationBean.getFunState());
                    buttonSquareStyleView.setOnTouchListener(touchListener);
                    layoutButton(buttonSquareStyleView, locationBean);
                }
            }
        }
    }

    /**
     * Leaves the editor, asking to save only when something would be lost. The prompt's click
     * handler decides between save-then-finish and finish without saving.
     */
    private void confirmExit() {
        if (hasChanges || restoredDefault) {
            new SaveConfirmDialog(CustomGamePadActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prompt marks its save choice by a non-null tag on the clicked view; an
                    // untagged view means leave without saving.
                    if (v.getTag() != null) {
                        saveConfig(true);
                        restoredDefault = false;
                    } else {
                        finish();
                    }
                }
            });
        } else {
            finish();
        }
    }

    /**
     * The back key is consumed and sent through the same exit flow as the close button, so unsaved
     * edits are never dropped without the prompt.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * One listener instance serves every key view. Its fields hold the state of the gesture in
     * progress, so they describe only the view last pressed.
     */
    DragTouchListener touchListener = new DragTouchListener();

    /**
     * Turns touches on a key view into drags or taps. Down records the start, move shifts the view
     * and its bean by the finger's travel clamped to the root view, and up opens the edit dialog
     * if the finger never passed DRAG_SLOP.
     */
    private class DragTouchListener implements View.OnTouchListener {

        /**
         * Start state captured on ACTION_DOWN. Every move is computed from these values, not from
         * the previous move, so rounding errors do not add up over a long drag.
         */
        private float downRawX;
        private float downRawY;
        private int startLeftMargin;
        private int startRightMargin;
        private int startTopMargin;
        private int startBottomMargin;
        int viewTop;
        int viewRight;
        int viewLeft;
        int viewBottom;

        private int viewWidth;
        private int viewHeight;
        private int rootWidth;
        private int rootHeight;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Resets the shared input-source field on every event, as onKeyAdded does for picker
            // input.
            ZjrxGameActivity.lastInputSource = 0;
            // Margins are copied from the view's params, which must be FrameLayout.LayoutParams;
            // every key view is added to the FrameLayout container, so the cast holds.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressCount++;
                isTouchUp = false;
                wasDragged = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                viewWidth = v.getWidth();
                viewHeight = v.getHeight();
                rootWidth = v.getRootView().getWidth();
                rootHeight = v.getRootView().getHeight();
                viewRight = v.getRight();
                viewTop = v.getTop();
                viewLeft = v.getLeft();
                viewBottom = v.getBottom();
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
                startLeftMargin = flp.leftMargin;
                startRightMargin = flp.rightMargin;
                startTopMargin = flp.topMargin;
                startBottomMargin = flp.bottomMargin;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                isTouchUp = true;
                pressCount = 0;
                // 未拖动视为点击，打开编辑
                if (!wasDragged) {
                    showKeyEditDialog(v);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // Raw coordinates are screen-based, so the delta stays correct even though the
                // view moves under the finger.
                float rawX = event.getRawX();
                float rawY = event.getRawY();
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                float deltaX = rawX - downRawX;
                float deltaY = rawY - downRawY;
                // New bounds are the start bounds shifted by the finger's travel. Example: down at
                // x=500 on a view with left 400, moving to x=515 gives deltaX 15 and left 415.
                int left = (int) (viewLeft + deltaX);
                int top = (int) (viewTop + deltaY);
                int right = (int) (viewRight + deltaX);
                int bottom = (int) (viewBottom + deltaY);
                // Keeps the view inside the root view. With rootWidth 2400 and viewWidth 180, a
                // computed left of 2300 fails 2300+180 < 2400, so left becomes 2220.
                if (left <= 0) {
                    left = 0;
                } else if (left + viewWidth >= rootWidth) {
                    left = rootWidth - viewWidth;
                }
                // Right and bottom are clamped by the same rule so the rectangle passed to layout
                // keeps the view's full size at the edges.
                if (right <= viewWidth) {
                    right = viewWidth;
                } else if (right >= rootWidth) {
                    right = rootWidth;
                }
                if (top <= 0) {
                    top = 0;
                } else if (top + viewHeight >= rootHeight) {
                    top = rootHeight - viewHeight;
                }
                if (bottom <= viewHeight) {
                    bottom = viewHeight;
                } else if (bottom >= rootHeight) {
                    bottom = rootHeight;
                }
                // layout moves the view at once for smooth feedback. The margins set next keep it
                // there on the next layout pass instead of snapping back.
                v.layout(left, top, right, bottom);
                // Right and bottom margins move opposite to the finger and are clamped to the root
                // size; left and top margins take the clamped bounds directly.
                int marginRight = (int) (startRightMargin - deltaX);
                int marginBottom = (int) (startBottomMargin - deltaY);
                if (marginRight <= 0) {
                    marginRight = 0;
                } else if (marginRight + viewWidth > rootWidth) {
                    marginRight = rootWidth - viewWidth;
                }
                if (marginBottom <= 0) {
                    marginBottom = 0;
                } else if (marginBottom + viewHeight > rootHeight) {
                    marginBottom = rootHeight - viewHeight;
                }
                // The updated params become the view's stored placement. A later
                // updateExistingView or save uses these same left and top values through the bean.
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) lp;
                flp.setMargins(left, top, marginRight, marginBottom);
                v.setLayoutParams(flp);
                // The bean is found by matching position in the list rather than taken from the
                // tag, and the first match gets the new left and top. The copy happens on every
                // move, even below the slop.
                for (LocationBean bean : beans) {
                    if (bean.getPosition() == ((LocationBean) v.getTag()).getPosition()) {
                        bean.setTopMargin(top);
                        bean.setLeftMargin(left);
                        break;
                    }
                }
                // Past the slop the gesture is a drag. In the 15-pixel example above the view and
                // bean still moved, but the release opens the editor and hasChanges is not set.
                if (Math.abs(downRawX - rawX) > DRAG_SLOP || Math.abs(downRawY - rawY) > DRAG_SLOP) {
                    wasDragged = true;
                    hasChanges = true;
                    recoverButton.setClickable(true);
                    recoverButton.setTextColor(Color.WHITE);
                }
            }
            // Every event is consumed, so the view keeps receiving the move and up events of the
            // gesture and no other click handling runs on it.
            return true;
        }
    }

}
