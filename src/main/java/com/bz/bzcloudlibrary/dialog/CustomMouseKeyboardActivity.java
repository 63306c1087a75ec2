/*
 * Lets the user lay out an on-screen mouse and keyboard button set for one game and store it as
 * JSON in CacheStore. On start, the saved custom list for the gameKey is loaded, or else the
 * official list. Each LocationBean becomes a view in the FrameLayout container, placed by
 * placeView from its position slot or its stored margins. A shared touch listener drags buttons,
 * writing new margins back into the beans, and turns short touches into taps that open edit
 * dialogs or, in merge mode, number the picked buttons. buttonList is the single model that
 * saveConfig serializes, and views find their bean by the integer position kept as their tag.
 */
package com.bz.bzcloudlibrary.dialog;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.ValueCallback2;
import com.bz.bzcloudlibrary.entity.KeyValueBean;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.utils.CacheStore;
import com.bz.bzcloudlibrary.utils.KeyComboUtils;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.view.AllKeyboardView;
import com.bz.bzcloudlibrary.view.BaseStyleView;
import com.bz.bzcloudlibrary.view.ButtonCircleStyleView;
import com.bz.bzcloudlibrary.view.ButtonCircleTextStyle2View;
import com.bz.bzcloudlibrary.widget.CustomRouletteView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.briteto.common.util.LogUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CustomMouseKeyboardActivity extends BaseActivity {

    private static final int defaultSize = 20;
    /**
     * The editable model: one LocationBean per top-level button, while roulette members live in
     * their parent bean's buttonList instead. saveConfig and the official snapshot serialize this
     * list as JSON, and views are matched back to beans by comparing their integer tag with
     * getPosition.
     */
    List<LocationBean> buttonList = new ArrayList<LocationBean>();
    /**
     * Side of a standard square button in pixels, fixed in onCreate from the real screen width so
     * that 13 buttons and 12 gaps fit between the left and right margins.
     */
    private int buttonSize;
    private ImageView extendArrow;
    private FrameLayout container;
    private View optionDialog, optionDialog1;
    private View topLayout;
    private AllKeyboardView keyboardView;
    /**
     * One listener instance serves every button view, so its per-gesture fields are overwritten on
     * each ACTION_DOWN; each drag is measured from its own down event.
     */
    ButtonTouchListener touchListener = new ButtonTouchListener();
    /**
     * Whether topLayout is currently expanded; toggleTopPanel and mergeButtons read it to decide
     * what to show.
     */
    private boolean topLayoutOpen = true;
    private int screenWidth, screenHeight;
    private int marginLeft;
    private int marginTop;
    private int rowSpacing;
    private int gapSpacing;
    /**
     * True while the layout shown came from the official cache rather than a saved custom list;
     * placeView then writes the computed default coordinates back into each bean.
     */
    private boolean isOfficial;
    private String openId;
    private String gameKey;
    /**
     * The three combination slots filled by the keyboard's type-2 presses; indexKey 0, 1 and 2 map
     * to selectedKey1, 2 and 3, and null means an empty slot.
     */
    private KeyValueBean selectedKey3;
    private KeyValueBean selectedKey2;
    private KeyValueBean selectedKey1;
    private TextView recoverButton;
    /**
     * Set by every edit. confirmExit only prompts to save when this or resetFlag is set, and
     * saveConfig clears it.
     */
    private boolean hasUnsavedChanges;
    private int touchCount;
    private boolean touchReleased;
    /**
     * Merge-mode picks: each picked button view maps to the number badge drawn on it.
     * LinkedHashMap keeps pick order, which drives both the badge numbers and the order in which
     * confirmCombination gathers the members.
     */
    private Map<Object, TextView> serialViews = new LinkedHashMap<>();
    /**
     * Any value other than 1 makes a tap open the edit dialog instead of toggling a pick badge.
     */
    private int editMode;//1合并模式
    private TextView splitButton;
    private static final String multiHint = "选中下方已添加按键进行点击，按键轮盘最多选择10个";
    private static final String comboHint = "点击下方按钮添加组合键，最多可以选择3个按键";
    private TextView funDesc;
    private TextView mergeButton;
    /**
     * Source of positions for buttons created here. It starts at -2 and is lowered to the smallest
     * position found while loading. Each new bean takes --nextPosition, so created buttons get
     * negative positions below those loaded and fall into placeView's stored-coordinates branch.
     */
    private int nextPosition = -2;
    /**
     * The roulette opened for editing by mergeButtons. Its bean is out of buttonList while this is
     * set, and split, cancel or confirm return its remaining members to buttonList.
     */
    private LocationBean mergingBean;
    /**
     * Lets the official layout be written back to the cache at most once per activity instance, on
     * the first placeView call while isOfficial holds.
     */
    private boolean officialSaved;
    /**
     * Set when the user restores the default layout, so leaving still offers to save even though
     * hasUnsavedChanges was cleared; cleared after a save chosen from the exit dialog.
     */
    private boolean resetFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_mouse_keyboard);
        Intent intent = getIntent();
        openId = intent.getStringExtra("openId");
        // Prefix for the two cache keys used here: gameKey + "_custom_keyboard" and gameKey +
        // "_official_keyboard".
        gameKey = intent.getStringExtra("gameKey");
        screenWidth = ScreenUtils.getRealScreenWidth();
        screenHeight = ScreenUtils.getRealScreenHeight();
        marginTop = ScreenUtils.dpToPx(14.0F);
        marginLeft = ScreenUtils.dpToPx(20.0F);
        gapSpacing = ScreenUtils.dpToPx(6.0F);
        // Thirteen buttons and twelve gaps span the width inside the side margins. For example, at
        // a density of 3 on a 2400x1080 screen, marginLeft is 60 and the gap is 18, so (2400 - 120
        // - 216) / 13 = 158.
        buttonSize = (screenWidth - marginLeft * 2 - gapSpacing * 12) / 13;
        // Five button rows with four gaps fill the height inside the top and bottom margins. With
        // the numbers above and marginTop 42: (1080 - 84 - 790) / 4 = 51. Both values must exist
        // before initViews places the loaded buttons.
        rowSpacing = (screenHeight - marginTop * 2 - buttonSize * 5) / 4;
        initViews();
    }

    private void initViews() {
        recoverButton = findViewById(R.id.tv_keyboard_recover);
        recoverButton.setOnClickListener(view -> showRecoverDialog(view));
        container = (FrameLayout) findViewById(R.id.fl_container);
        topLayout = findViewById(R.id.top_layout);
        // Built in code and kept hidden until a keyboard option is chosen. It is added to the
        // container only after the loaded buttons, so it is drawn above them.
        keyboardView = new AllKeyboardView(this);
        keyboardView.setVisibility(View.GONE);
        keyboardView.setOnKeyboardActionListener(new AllKeyboardView.OnKeyboardActionListener() {
            @Override
            public void onKeyCleared(int type, String keyCode) {
                // Only type 2 (combination picking) keeps state here. The first slot whose key
                // code matches is emptied, so if two slots hold the same code only the first is
                // cleared.
                if (type == 2) {
                    if (selectedKey1 != null && keyCode.equals(selectedKey1.getKeyCode())) {
                        selectedKey1 = null;
                    } else if (selectedKey2 != null && keyCode.equals(selectedKey2.getKeyCode())) {
                        selectedKey2 = null;
                    } else if (selectedKey3 != null && keyCode.equals(selectedKey3.getKeyCode())) {
                        selectedKey3 = null;
                    }
                }
            }

            @Override
            public void onKeyPressed(int type, int indexKey, String keyCode, String keyName) {
                ZjrxGameActivity.lastInputSource = 0;
                // Type 1 adds a standalone button for the pressed key straight away.
                if (type == 1) {
                    int buttonWidth = (screenWidth - buttonSize) / 2;
                    int buttonHeight = (screenHeight - buttonSize * 3 / 2) / 3;
                    // The new bean takes a fresh negative position, with (screenWidth -
                    // buttonSize) / 2 and (screenHeight - 1.5 * buttonSize) / 3 as its other
                    // constructor values; with buttonSize 158 on 2400x1080 these are 1121 and 281.
                    LocationBean newAddBean = new LocationBean(--nextPosition, buttonWidth, buttonHeight);
                    // Mouse and slide codes carry no numeric key code and get a fixed label. Arrow
                    // codes also store their numeric code, and any other key keeps its display
                    // name.
                    switch (keyCode) {
                        case "left_mouse":
                            newAddBean.setName("鼠左键");
                            newAddBean.setKey_str(new String[]{keyCode});
                            break;
                        case "right_mouse":
                            newAddBean.setName("鼠右键");
                            newAddBean.setKey_str(new String[]{keyCode});
                            break;
                        case "37":
                            newAddBean.setName("左箭头");
                            newAddBean.setKey_str(new String[]{keyCode});
                            newAddBean.setKey_code(new int[]{Integer.parseInt(keyCode)});
                            break;
                        case "38":
                            newAddBean.setName("上箭头");
                            newAddBean.setKey_str(new String[]{keyCode});
                            newAddBean.setKey_code(new int[]{Integer.parseInt(keyCode)});
                            break;
                        case "39":
                            newAddBean.setName("右箭头");
                            newAddBean.setKey_str(new String[]{keyCode});
                            newAddBean.setKey_code(new int[]{Integer.parseInt(keyCode)});
                            break;
                        case "40":
                            newAddBean.setName("下箭头");
                            newAddBean.setKey_str(new String[]{keyCode});
                            newAddBean.setKey_code(new int[]{Integer.parseInt(keyCode)});
                            break;
                        case "middle_mouse":
                            newAddBean.setName("鼠中键");
                            newAddBean.setKey_str(new String[]{keyCode});
                            break;
                        case "up_slide":
                            newAddBean.setName("上滑动");
                            newAddBean.setKey_str(new String[]{keyCode});
                            break;
                        case "down_slide":
                            newAddBean.setName("下滑动");
                            newAddBean.setKey_str(new String[]{keyCode});
                            break;
                        // The fallback needs a numeric keyCode, since Integer.parseInt throws
                        // NumberFormatException for anything else.
                        default:
                            newAddBean.setKey_str(new String[]{keyName});
                            newAddBean.setKey_code(new int[]{Integer.parseInt(keyCode)});
                            newAddBean.setName(keyName);
                    }
                    // Style "1" makes addButtonView render the bean as a ButtonCircleStyleView.
                    newAddBean.setStyle("1");
                    buttonList.add(newAddBean);
                    // Any added button makes the layout differ from the official one, so restore
                    // becomes available (white and clickable).
                    hasUnsavedChanges = true;
                    addButtonView(newAddBean);
                    recoverButton.setTextColor(Color.WHITE);
                    recoverButton.setClickable(true);
                } else if (type == 2) {
                    //点击组合键
                    if (indexKey == 0) {
                        // Type 2 only records the key in its slot; confirmCombination builds the
                        // combination button later.
                        selectedKey1 = new KeyValueBean(keyCode, keyName);
                    } else if (indexKey == 1) {
                        selectedKey2 = new KeyValueBean(keyCode, keyName);
                    } else if (indexKey == 2) {
                        selectedKey3 = new KeyValueBean(keyCode, keyName);
                    }
                } else if (type == 3) {
                    // Type 3 collapses the top panel by reusing the arrow's click handler, but
                    // only while the main option dialog is visible.
                    if (optionDialog.getVisibility() == View.VISIBLE) {
                        extendArrow.performClick();
                    }
                }
            }
        });
        funDesc = findViewById(R.id.tv_fun_des);
        optionDialog1 = findViewById(R.id.top_option_dialog1);
        splitButton = findViewById(R.id.tv_split_button);
        // Split dissolves the roulette that mergeButtons opened, returning its members to
        // buttonList as separate buttons.
        splitButton.setOnClickListener(v -> splitButtons(v));
        //空实现，为了防止事件点到背景
        optionDialog1.setOnClickListener(v -> {
        });
        findViewById(R.id.dialog_close1).setOnClickListener(v -> cancelMerge(v));
        mergeButton = findViewById(R.id.tv_merge_button);
        mergeButton.setOnClickListener(v -> confirmCombination(v));
        optionDialog = findViewById(R.id.top_option_dialog);
        extendArrow = findViewById(R.id.img_top_extend);
        extendArrow.setOnClickListener(v -> toggleTopPanel(v));
        findViewById(R.id.dialog_close).setOnClickListener(v -> onCloseClicked(v));
        findViewById(R.id.tv_save_case).setOnClickListener(v -> saveCase(v));
        findViewById(R.id.tv_keyboard_combin).setOnClickListener(v -> startCombinationMode(v));
        findViewById(R.id.tv_keyboard_multi).setOnClickListener(v -> startMultiMode(v));
        findViewById(R.id.tv_keyboard_single).setOnClickListener(v -> showSingleKeyboard(v));


        // A stored custom layout wins. An empty or absent string falls back to the official
        // layout, and restore is then greyed out because the official layout is already shown.
        String keyboard = CacheStore.getString(this, gameKey + "_custom_keyboard");
        if (!TextUtils.isEmpty(keyboard)) {
            Type type = new TypeToken<ArrayList<LocationBean>>() {
            }.getType();

            List<LocationBean> list = new Gson().fromJson(keyboard, type);

            if (list != null) {
                buttonList.addAll(list);
            }
            recoverButton.setClickable(true);
            recoverButton.setTextColor(Color.WHITE);
        } else {
            isOfficial = true;
            recoverButton.setClickable(false);
            recoverButton.setTextColor(0xff666666);
            String keyboardOfficial = CacheStore.getString(this, gameKey + "_official_keyboard");


            Type type = new TypeToken<ArrayList<LocationBean>>() {
            }.getType();

            // If the official entry yields null from Gson, buttonList stays empty and no button is
            // drawn.
            List<LocationBean> listOfficial = new Gson().fromJson(keyboardOfficial, type);

            if (listOfficial != null) {
                buttonList.addAll(listOfficial);
            }
        }
        // Each loaded bean is drawn, and nextPosition is lowered to the smallest position seen.
        // For example, starting at -2 with beans at 3 and -3 and a roulette at -6 whose members
        // are -4 and -5, it ends at -6, and the next new button takes -7.
        for (LocationBean locationBean : buttonList) {
            addButtonView(locationBean);
            LogUtil.d("newAddViewPosition bean :" + locationBean.getPosition());
            // Members are only examined when their roulette itself lies below the current minimum.
            if (nextPosition > locationBean.getPosition()) {
                List<LocationBean> buttonList = locationBean.getButtonList();
                if (null != buttonList) {
                    for (LocationBean locationBean1 : buttonList) {
                        LogUtil.d("newAddViewPosition child bean :" + locationBean1.getPosition());
                        if (nextPosition > locationBean1.getPosition()) {
                            nextPosition = locationBean1.getPosition();
                        }
                    }
                }
                if (nextPosition > locationBean.getPosition()) {
                    nextPosition = locationBean.getPosition();
                }
            }
        }
        LogUtil.d("newAddViewPosition:" + nextPosition);
        // The keyboard is docked full width at the bottom of the container.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        container.addView(keyboardView, lp);
        // Removing and re-adding topLayout makes it the last child, so it draws above the buttons
        // and the keyboard and receives touches before them.
        container.removeView(topLayout);
        container.addView(topLayout);
    }

    private void showRecoverDialog(View view) {
        // Asks for confirmation. backCode 200 means confirm; any other code leaves the layout
        // unchanged.
        TipCancelSureDialog tipCancelSureDialog = new TipCancelSureDialog(this, "还原默认方案", "还原默认方案，将清空当前方案所有配置，是否继续？", "确定", "取消", new ValueCallback2() {
            @Override
            public void onItem(Object item, int backCode) {
                if (200 == backCode) {
                    hasUnsavedChanges = false;
                    resetFlag = true;
                    // This also detaches keyboardView and topLayout, which are re-added at the end
                    // of this block. hasUnsavedChanges is cleared, but resetFlag keeps the exit
                    // prompt.
                    container.removeAllViews();
                    buttonList.clear();
                    isOfficial = true;
                    recoverButton.setClickable(false);
                    recoverButton.setTextColor(0xff666666);
                    String keyboardOfficial = CacheStore.getString(CustomMouseKeyboardActivity.this, gameKey + "_official_keyboard");


                    Type type = new TypeToken<ArrayList<LocationBean>>() {
                    }.getType();

                    List<LocationBean> listOfficial = new Gson().fromJson(keyboardOfficial, type);

                    if (listOfficial != null) {
                        buttonList.addAll(listOfficial);
                    }
                    // Same drawing and nextPosition scan as initViews. nextPosition is not reset
                    // first, so it only keeps decreasing, and if the official snapshot was already
                    // written in this activity, officialSaved keeps it from being written again.
                    for (LocationBean locationBean : buttonList) {
                        addButtonView(locationBean);
                        LogUtil.d("newAddViewPosition bean :" + locationBean.getPosition());
                        if (nextPosition > locationBean.getPosition()) {
                            List<LocationBean> buttonList = locationBean.getButtonList();
                            if (null != buttonList) {
                                for (LocationBean locationBean1 : buttonList) {
                                    LogUtil.d("newAddViewPosition child bean :" + locationBean1.getPosition());
                                    if (nextPosition > locationBean1.getPosition()) {
                                        nextPosition = locationBean1.getPosition();
                                    }
                                }
                            }
                            if (nextPosition > locationBean.getPosition()) {
                                nextPosition = locationBean.getPosition();
                            }
                        }
                    }

                    // Re-adding in this order puts the keyboard above the restored buttons and the
                    // top layout above everything.
                    container.removeView(keyboardView);
                    container.addView(keyboardView);
                    container.removeView(topLayout);
                    container.addView(topLayout);

                }
            }
        });
    }

    /**
     * Ends roulette editing without building a new roulette. The members mergeButtons already drew
     * return to buttonList as plain buttons and lose their badges. Badges sit only on FrameLayout
     * keys, the only kind handleTap and mergeButtons add.
     */
    private void splitButtons(View view) {
        optionDialog1.setVisibility(View.GONE);
        if (mergingBean != null) {
            List<LocationBean> buttonList1 = mergingBean.getButtonList();
            // The roulette bean itself was already taken out of buttonList and the container, so
            // from here on its members stand alone.
            buttonList.addAll(buttonList1);
            mergingBean = null;
            // Iterator.remove drops entries while walking the key set without a
            // ConcurrentModificationException.
            for (Iterator<Object> iterator = serialViews.keySet().iterator(); iterator.hasNext(); ) {
                Object next = iterator.next();
                if (next instanceof FrameLayout) {
                    ((FrameLayout) next).removeView(serialViews.get(next));
                    iterator.remove();
                }
            }
            hasUnsavedChanges = true;
            editMode = 0;
            recoverButton.setTextColor(Color.WHITE);
            recoverButton.setClickable(true);
        }
        splitButton.setVisibility(View.GONE);
    }

    /**
     * Type 1 is the single-key keyboard: its presses add buttons directly, and tapping the
     * background hides it (see onTouchEvent).
     */
    private void showSingleKeyboard(View v) {
        keyboardView.setKeyboardType(1);
        keyboardView.setVisibility(View.VISIBLE);
    }

    /**
     * Leaves merge or combination picking. It restores the main option panel, hides the keyboard,
     * shows the movement controls and roulettes again and drops every pick badge; the combination
     * slots are kept.
     */
    private void cancelMerge(View v) {
        optionDialog1.setVisibility(View.GONE);
        optionDialog.setVisibility(View.VISIBLE);
        keyboardView.setVisibility(View.GONE);
        splitButton.setVisibility(View.GONE);
        editMode = 0;
        setPickHiddenViewsVisibility(View.VISIBLE);
        for (Iterator<Object> iterator = serialViews.keySet().iterator(); iterator.hasNext(); ) {
            Object next = iterator.next();
            if (next instanceof FrameLayout) {
                ((FrameLayout) next).removeView(serialViews.get(next));
                iterator.remove();
            }
        }
        // If a roulette was being edited, cancelling does not rebuild it. Its members stay as
        // separate buttons, and this counts as an unsaved change.
        if (mergingBean != null) {
            List<LocationBean> buttonList1 = mergingBean.getButtonList();
            buttonList.addAll(buttonList1);
            mergingBean = null;
            hasUnsavedChanges = true;
            splitButton.setVisibility(View.GONE);
            recoverButton.setTextColor(Color.WHITE);
            recoverButton.setClickable(true);
        }

    }

    /**
     * Confirm button for both picking modes. In merge mode (editMode 1) the picked views become
     * one roulette; otherwise the filled combination slots become one multi-key button. On success
     * the panels return to the main options; on a validation failure a toast is shown and picking
     * continues.
     */
    private void confirmCombination(View v) {
        // These locals shadow the fields and use the same formulas; the combination branch takes
        // its starting values from this buttonSize.
        int marginLeft = ScreenUtils.dpToPx(20.0F);
        int gapSpacing = ScreenUtils.dpToPx(6.0F);
        int buttonSize = (screenWidth - marginLeft * 2 - gapSpacing * 12) / 13;
        if (editMode == 1) {
            // A roulette needs at least two picked buttons, counted from serialViews.
            if (serialViews.size() < 2) {
                Toast.makeText(this, "合成轮盘，至少需要2个按键", Toast.LENGTH_SHORT).show();
                return;
            } else {
                List<LocationBean> locationBeanList = new ArrayList<>();
                // First pass: the first picked view is looked up among the opened roulette's
                // members. If it is one, that member moves into the new list and its view leaves
                // the container. Straight after, any remaining members go back to buttonList and
                // mergingBean is cleared, so the second pass finds the remaining picks.
                for (Iterator<Object> iterator = serialViews.keySet().iterator(); iterator.hasNext(); ) {
                    Object next = iterator.next();
                    FrameLayout f = (FrameLayout) next;
                    Object tag = f.getTag();
                    if (tag == null) {
                        continue;
                    }
                    int position = (int) tag;
                    if (mergingBean != null) {
                        List<LocationBean> buttonList1 = mergingBean.getButtonList();
                        for (Iterator<LocationBean> iterator1 = buttonList1.iterator(); iterator1.hasNext(); ) {
                            LocationBean locationBean = iterator1.next();
                            if (position == locationBean.getPosition()) {
                                locationBeanList.add(locationBean);
                                iterator.remove();
                                iterator1.remove();
                                container.removeView(f);
                                break;
                            }
                        }
                        // When members remain, they return to buttonList and mergingBean is
                        // cleared, so later loop steps skip this block.
                        if (mergingBean.getButtonList().size() > 0) {
                            buttonList.addAll(mergingBean.getButtonList());
                            mergingBean = null;
                        }
                    }
                }
                // Second pass: each remaining pick is matched by its tag against buttonList, and
                // the bean moves into the new list while its view leaves the container. Picks are
                // visited in pick order, so the slices follow that order.
                if (serialViews.size() > 0) {
                    for (Iterator<Object> iterator = serialViews.keySet().iterator(); iterator.hasNext(); ) {
                        Object next = iterator.next();
                        FrameLayout f = (FrameLayout) next;
                        Object tag = f.getTag();
                        if (tag == null) {
                            continue;
                        }
                        int position = (int) tag;
                        for (Iterator<LocationBean> iterator1 = buttonList.iterator(); iterator1.hasNext(); ) {
                            LocationBean locationBean = iterator1.next();
                            if (position == locationBean.getPosition()) {
                                locationBeanList.add(locationBean);
                                iterator.remove();
                                iterator1.remove();
                                container.removeView(f);
                            }
                        }

                    }
                }
                // The roulette gets a fresh negative position, which sends it to placeView's last
                // branch at a 150dp base size. The two values passed here are derived from a 140dp
                // extent rather than buttonSize.
                int buttonWidth = (screenWidth - ScreenUtils.dpToPx(140.0F)) / 2;
                int buttonHeight = (screenHeight - ScreenUtils.dpToPx(140.0F) * 3 / 2) / 3;

                LocationBean merge = new LocationBean(--nextPosition, buttonWidth, buttonHeight);
                merge.setStyle("merge");
                merge.setName("轮盘");
                merge.setKey_str(new String[]{"lunpan"});
                // The members keep their own beans and positions inside the roulette, and
                // addButtonView reads their names as slice labels.
                merge.setButtonList(locationBeanList);

                buttonList.add(merge);
                hasUnsavedChanges = true;
                addButtonView(merge);
                editMode = 0;
                setPickHiddenViewsVisibility(View.VISIBLE);
                recoverButton.setTextColor(Color.WHITE);
                recoverButton.setClickable(true);
            }
        } else {
            // Combination branch: the filled slots are taken in slot order, skipping empty ones.
            List<KeyValueBean> keyValueBeans = new ArrayList<>();
            if (selectedKey1 != null) {
                keyValueBeans.add(selectedKey1);
            }
            if (selectedKey2 != null) {
                keyValueBeans.add(selectedKey2);
            }
            if (selectedKey3 != null) {
                keyValueBeans.add(selectedKey3);
            }

            // At least two keys are required, so with three slots the button holds two or three
            // keys.
            if (keyValueBeans.size() >= 2) {
                optionDialog1.setVisibility(View.GONE);
                keyboardView.setVisibility(View.GONE);
                int buttonWidth = (screenWidth - buttonSize) / 2;
                int buttonHeight = (screenHeight - buttonSize * 3 / 2) / 3;
                LocationBean comBin = new LocationBean(--nextPosition, buttonWidth, buttonHeight);
                int[] keysCode = new int[keyValueBeans.size()];
                String[] keyNames = new String[keyValueBeans.size()];
                for (int i = 0; i < keyValueBeans.size(); i++) {
                    KeyValueBean keyValueBean = keyValueBeans.get(i);
                    String keyCode = keyValueBean.getKeyCode();
                    // Mouse buttons and slides have no numeric code, so they store -1 with the
                    // code itself as the name. Other codes are parsed and named by their display
                    // name, or by the code when the name is empty. For example, slots holding
                    // "65"/"A" and "left_mouse" give key_code [65, -1] and key_str ["A",
                    // "left_mouse"].
                    switch (keyCode) {
                        case "left_mouse":
                        case "right_mouse":
                        case "middle_mouse":
                        case "up_slide":
                        case "down_slide": {
                            keyNames[i] = keyCode;
                            keysCode[i] = -1;
                        }
                        break;
                        default: {
                            int keyCodei = Integer.parseInt(keyCode);
                            keyNames[i] = !TextUtils.isEmpty(keyValueBean.getKeyName()) ? keyValueBean.getKeyName() : keyCode;
                            keysCode[i] = keyCodei;
                        }
                    }
                }
                // As a style "1" bean with more than one key_str entry, addButtonView shows it
                // with its name as text.
                comBin.setKey_code(keysCode);
                comBin.setKey_str(keyNames);
                comBin.setStyle("1");
                comBin.setName("组合键");
                comBin.setClick_mod(2);
                buttonList.add(comBin);
                hasUnsavedChanges = true;
                addButtonView(comBin);
                recoverButton.setClickable(true);
                recoverButton.setTextColor(Color.WHITE);
            } else {
                // Returning here skips the panel reset at the end, so the keyboard and the filled
                // slots stay as they are for another try.
                Toast.makeText(this, "至少选择2个按键组合！", Toast.LENGTH_SHORT).show();
                keyValueBeans.clear();
                return;
            }
        }
        // Both successful branches end here, switching from the picking panel back to the main
        // options.
        optionDialog1.setVisibility(View.GONE);
        optionDialog.setVisibility(View.VISIBLE);

    }

    /**
     * Creates the view for one bean, tags it with the bean's position and hands it to placeView.
     * The tag is how the touch listener, the picking code and mergeButtons find the bean again.
     * Outside positions 37 to 39, a bean whose style is not "1", "2" or "merge" gets no view.
     */
    private void addButtonView(final LocationBean locationBean) {
        int position = locationBean.getPosition();
        // Positions 37 to 39 are the movement controls. placeView builds their composite view from
        // key_str[0], so no view is passed in.
        switch (position) {
            case 37:
            case 38:
            case 39:
                placeView(null, locationBean, position);
                break;
            default:
                String style = locationBean.getStyle();
                // Style "1": a single known mouse, slide or arrow code shows an icon; any other
                // single key, or a multi-key bean, shows its name.
                if ("1".equals(style)) {
                    final ButtonCircleStyleView lrStyleView = new ButtonCircleStyleView(this);

                    if (1 == locationBean.getKey_str().length) {
                        switch (locationBean.getKey_str()[0]) {
                            case "left_mouse":
                                lrStyleView.setImageResource(R.mipmap.cg_mouse_left);
                                break;
                            case "right_mouse":
                                lrStyleView.setImageResource(R.mipmap.cg_mouse_right);
                                break;
                            case "middle_mouse":
                                lrStyleView.setImageResource(R.mipmap.cg_mouse_middle);
                                break;
                            case "up_slide":
                                lrStyleView.setImageResource(R.mipmap.cg_mouse_up_slide);
                                break;
                            case "down_slide":
                                lrStyleView.setImageResource(R.mipmap.cg_mouse_down_slide);
                                break;
                            case "37":
                                lrStyleView.setImageResource(R.mipmap.cg_kegboard_left);
                                break;
                            case "38":
                                lrStyleView.setImageResource(R.mipmap.cg_kegboard_up);
                                break;
                            case "39":
                                lrStyleView.setImageResource(R.mipmap.cg_kegboard_right);
                                break;
                            case "40":
                                lrStyleView.setImageResource(R.mipmap.cg_kegboard_down);
                                break;
                            default:
                                lrStyleView.setText(locationBean.getName());
                                break;
                        }
                    } else {
                        lrStyleView.setText(locationBean.getName());
                    }
                    lrStyleView.setFunState(locationBean.getFunState());
                    // Tag and listener are set before placement so the view can be dragged and
                    // matched to its bean.
                    lrStyleView.setTag(position);
                    lrStyleView.setOnTouchListener(touchListener);
                    placeView(lrStyleView, locationBean, position);

                } else if ("2".equals(style)) {
                    final ButtonCircleTextStyle2View lrStyle2View = new ButtonCircleTextStyle2View(this);

                    if (1 == locationBean.getKey_str().length) {
                        String key_str = locationBean.getKey_str()[0];
                        switch (key_str) {
                            case "left_mouse":
                                lrStyle2View.setImageResource(R.mipmap.cg_mouse_left);
                                break;
                            case "right_mouse":
                                lrStyle2View.setImageResource(R.mipmap.cg_mouse_right);
                                break;
                            case "middle_mouse":
                                lrStyle2View.setImageResource(R.mipmap.cg_mouse_middle);
                                break;
                            case "up_slide":
                                lrStyle2View.setImageResource(R.mipmap.cg_mouse_up_slide);
                                break;
                            case "down_slide":
                                lrStyle2View.setImageResource(R.mipmap.cg_mouse_down_slide);
                                break;
                            case "37":
                                lrStyle2View.setImageResource(R.mipmap.cg_kegboard_left);
                                break;
                            case "38":
                                lrStyle2View.setImageResource(R.mipmap.cg_kegboard_up);
                                break;
                            case "39":
                                lrStyle2View.setImageResource(R.mipmap.cg_kegboard_right);
                                break;
                            case "40":
                                lrStyle2View.setImageResource(R.mipmap.cg_kegboard_down);
                                break;
                            default:
                                lrStyle2View.setKeyText(key_str.toUpperCase());
                                break;
                        }
                        lrStyle2View.setTopText(locationBean.getName());
                    } else {
                        lrStyle2View.setTopText(locationBean.getName());
                        lrStyle2View.setKeyText(KeyComboUtils.joinKeyNames(locationBean.getKey_str()));
                    }
                    lrStyle2View.setOnTouchListener(touchListener);
                    lrStyle2View.setTag(position);
                    lrStyle2View.setFunState(locationBean.getFunState());
                    placeView(lrStyle2View, locationBean, position);
                } else if ("merge".equals(style)) {
                    // Slice labels come from the members' names in list order.
                    String[] texts = new String[locationBean.getButtonList().size()];
                    for (int i = 0; i < locationBean.getButtonList().size(); i++) {
                        LocationBean bean = locationBean.getButtonList().get(i);
                        texts[i] = bean.getName();
                    }
                    CustomRouletteView merge = new CustomRouletteView(this);
                    merge.setOnTouchListener(touchListener);
                    merge.setTag(position);
                    merge
                            .setCenterText(locationBean.getName())
                            .setExpanded(false)
                            .setSliceTexts(texts)
                            .setSliceTextColor(0xffc1c1c1)
                            .setSliceColor(0x2069ff7d)
                            .setCircleStrokeWidth(6)
                            .setCircleColor(0x9969ff7d)
                            .setCenterTextColor(0xffc1c1c1)
                            .setStrokeWidth(2)
                            .setStrokeColor(0x3669ff7d)
                            .setCenterSrc(R.mipmap.cg_lunpan)
                            .refresh();
                    placeView(merge, locationBean, position);
                }
                break;
        }

    }

    /**
     * Sizes and positions one view in the container. Each numbered position range has a default
     * slot on a grid of buttonSize cells separated by gapSpacing and rowSpacing. In those ranges a
     * non-zero stored margin overrides the default for its own axis. Afterwards the margins, sizes
     * and screen size are written back into the bean.
     */
    private void placeView(View lrStyleView, LocationBean locationBean, int position) {
        FrameLayout.LayoutParams lrParams = new FrameLayout.LayoutParams(
                adjustWidth(buttonSize, locationBean), adjustHeight(buttonSize, locationBean));
        // Positions 0 to 9 fill the top row from the left, with column equal to position. For
        // example, position 5 with the sample numbers gives leftMargin = 60 + (158 + 18) * 5 = 940
        // and topMargin = 42.
        if (position >= 0 && position < 10) {
            // index 0-9 (10个)
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + (buttonSize + gapSpacing) * position;
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop;
            container.addView(lrStyleView, lrParams);
        } else if (position >= 10 && position < 13) {
            // index 10-12 (3个)
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Positions 10 to 12 continue the same top row in columns 10 to 12.
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + (buttonSize + gapSpacing) * position;
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop;
            container.addView(lrStyleView, lrParams);
        } else if (position >= 13 && position < 17) {
            // index 13-16 (4个)
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Positions 13 to 16 go down the last column (12) in rows 1 to 4. Position 15, for
            // example, gets left 60 + 176 * 12 = 2172 and top 42 + (158 + 51) * 3 = 669.
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + (buttonSize + gapSpacing) * 12;
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop + (buttonSize + rowSpacing) * (position - 12);
            container.addView(lrStyleView, lrParams);
        } else if (position >= 17 && position < 22) {
            // index 17-21 (5个)
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Positions 17 to 21 fill the bottom row (row 4) from right to left in column 28 -
            // position, so 17 lands in column 11 and 21 in column 7.
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + (buttonSize + gapSpacing) * (28 - position);
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop + (buttonSize + rowSpacing) * 4;
            container.addView(lrStyleView, lrParams);
        } else if (position == 22 || position == 23) {
            // index 22, 23 (2个)
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Positions 22 and 23 also sit on the bottom row, in columns 4 and 3, shifted right by
            // half a button.
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + (buttonSize + gapSpacing) * (26 - position) + buttonSize / 2;
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop + (buttonSize + rowSpacing) * 4;
            container.addView(lrStyleView, lrParams);
        } else if (position == 24) {
            // index 24
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Positions 24 to 27 are single fixed slots on the left side. 26 and 27 stack under
            // the top-left corner, using gapSpacing instead of rowSpacing as the vertical step.
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + (buttonSize + gapSpacing) * 2 + buttonSize;
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop + (buttonSize + rowSpacing) * 3;
            container.addView(lrStyleView, lrParams);
        } else if (position == 25) {
            // index 25
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + gapSpacing * 2 + buttonSize + buttonSize;
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop + (buttonSize + rowSpacing) * 2 + buttonSize / 2;
            container.addView(lrStyleView, lrParams);
        } else if (position == 26) {
            // index 26
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft;
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop + buttonSize + gapSpacing;
            container.addView(lrStyleView, lrParams);
        } else if (position == 27) {
            // index 27
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft;
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop + (buttonSize + gapSpacing) * 2;
            container.addView(lrStyleView, lrParams);
        } else if (position > 27 && position < 31) {
            // index 28-30 (3个)
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Positions 28 to 30 go down column 11 in rows 1 to 3.
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + (buttonSize + gapSpacing) * 11;
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop + (buttonSize + rowSpacing) * (position - 27);
            container.addView(lrStyleView, lrParams);
        } else if (position >= 31 && position < 37) {
            // index 31-36 (6个)
            int containerHeight = ScreenUtils.dpToPx(440.0F);
            int buttonsStartY = ScreenUtils.dpToPx(132.0F);
            lrParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Positions 31 to 36 form two rows of three, starting seven and a half cells in.
            // (position - 31) % 3 picks the column, so 31 and 34 share the first column.
            lrParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + (buttonSize + gapSpacing) * 7 + buttonSize / 2 + (buttonSize + gapSpacing) * ((position - 31) % 3);
            // The first row (31 to 33) starts 132dp from the top; the second (34 to 36) sits lower
            // by marginTop + buttonSize.
            lrParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : buttonsStartY + (position > 33 ? marginTop + buttonSize : 0);
            container.addView(lrStyleView, lrParams);
        } else if (position == 37 || position == 38 || position == 39) {
            // 摇杆/方向键/WASD 37-38-39
            FrameLayout.LayoutParams virtualKeyParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            virtualKeyParams.gravity = Gravity.LEFT | Gravity.TOP;
            // Default spots: 37 near the left edge at 230dp down, 38 one cell in and one cell down
            // from the top-left, and 39 at column 7 plus a button, below a 110dp band.
            if (position == 37) {
                virtualKeyParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft * 2;
                virtualKeyParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : ScreenUtils.dpToPx(230.0F);
            } else if (position == 38) {
                virtualKeyParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + buttonSize + gapSpacing;
                virtualKeyParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : marginTop + buttonSize + gapSpacing;
            } else if (position == 39) {
                int containerHeight = ScreenUtils.dpToPx(110.0F);
                virtualKeyParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : marginLeft + (buttonSize + gapSpacing) * 7 + buttonSize;
                virtualKeyParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : containerHeight + marginTop * 2 + buttonSize;
            }

            // key_str[0] picks the control: "move" is a 120dp image, while "arrow_move" and
            // "letter_move" are 3x2 grids of keys each 90% of buttonSize. Any other value adds no
            // view, and key_str needs at least one entry.
            String key_strVirtual = locationBean.getKey_str()[0];
            View virtualKey;
            switch (key_strVirtual) {
                case "move": {//摇杆
                    ImageView iv = new ImageView(this);
                    iv.setScaleType(ImageView.ScaleType.FIT_XY);
                    iv.setImageResource(R.mipmap.cg_yaogan_all);
                    iv.setTag(position);
                    iv.setVisibility(locationBean.getVisible());
                    iv.setOnTouchListener(touchListener);

                    // The joystick's final size is stored in the bean so a later save or resize
                    // starts from it.
                    virtualKeyParams.width = adjustWidth(ScreenUtils.dpToPx(120.0F), locationBean);
                    virtualKeyParams.height = adjustHeight(ScreenUtils.dpToPx(120.0F), locationBean);
                    container.addView(iv, virtualKeyParams);
                    locationBean.setWidth(virtualKeyParams.width);
                    locationBean.setHeight(virtualKeyParams.height);
                    break;
                }
                case "arrow_move": {
                    int elementSize = adjustWidth((int) (buttonSize * 0.9f), locationBean);
                    virtualKey = createArrowLayout(elementSize);
                    virtualKey.setTag(position);
                    virtualKey.setOnTouchListener(touchListener);
                    virtualKey.setVisibility(locationBean.getVisible());
                    container.addView(virtualKey, virtualKeyParams);
                    // For the grids the bean keeps one key's size, not the whole grid's. The
                    // resize action in handleAction rebuilds the grid from it as 3 x width by 2 x
                    // width.
                    locationBean.setWidth(elementSize);
                    locationBean.setHeight(elementSize);
                    break;
                }
                case "letter_move": {
                    int elementSize = adjustWidth((int) (buttonSize * 0.9f), locationBean);
                    virtualKey = createWasdLayout(elementSize);
                    virtualKey.setTag(position);
                    virtualKey.setOnTouchListener(touchListener);
                    virtualKey.setVisibility(locationBean.getVisible());
                    container.addView(virtualKey, virtualKeyParams);
                    locationBean.setWidth(elementSize);
                    locationBean.setHeight(elementSize);
                    break;
                }
            }
            // Stored even when no view was added, so after placement the bean carries absolute
            // coordinates.
            locationBean.setLeftMargin(virtualKeyParams.leftMargin);
            locationBean.setTopMargin(virtualKeyParams.topMargin);
        } else if (position >= 40 && position < 44) {
            // index 40-43
            FrameLayout.LayoutParams virtualKeyParams = new FrameLayout.LayoutParams(adjustWidth(buttonSize, locationBean), adjustHeight(buttonSize, locationBean));

            virtualKeyParams.gravity = Gravity.LEFT | Gravity.TOP;
            int containerHeight = screenHeight;
            int leftMarginBottomControl = marginLeft * 2;
            // Positions 40 to 43 sit near the bottom left, measured up from screenHeight. 40 is
            // two steps of buttonSize + marginLeft up and one column in; 41 to 43 are one step up
            // in columns 0 to 2 past a 2 * marginLeft indent. With the sample numbers, 40 gets top
            // 1080 - 42 - 218 * 2 = 602 and the others 820.
            int topMarginBottomControl = containerHeight - marginTop - (buttonSize + marginLeft) * (position == 40 ? 2 : 1);
            if (position > 40) {
                leftMarginBottomControl += (buttonSize + gapSpacing) * (position - 41);
            } else {
                leftMarginBottomControl += (buttonSize + gapSpacing) * (1);
            }
            virtualKeyParams.leftMargin = locationBean.getLeftMargin() != 0 ? locationBean.getLeftMargin() : leftMarginBottomControl;
            virtualKeyParams.topMargin = locationBean.getTopMargin() != 0 ? locationBean.getTopMargin() : topMarginBottomControl;
            container.addView(lrStyleView, virtualKeyParams);
        } else {
            // 其他位置使用保存的坐标
            FrameLayout.LayoutParams lrParams2 = new FrameLayout.LayoutParams(adjustWidth(buttonSize, locationBean), adjustHeight(buttonSize, locationBean));
            // Everything else, including the negative positions of buttons and roulettes created
            // here, uses the bean's stored margins as they are, with no default.
            lrParams2.gravity = Gravity.LEFT | Gravity.TOP;
            lrParams2.leftMargin = locationBean.getLeftMargin();
            lrParams2.topMargin = locationBean.getTopMargin();
            // Roulettes are drawn from a 150dp base instead of buttonSize.
            if ("merge".equals(locationBean.getStyle())) {
                lrParams2.width = adjustWidth(ScreenUtils.dpToPx(150.0F), locationBean);
                lrParams2.height = adjustHeight(ScreenUtils.dpToPx(150.0F), locationBean);
            }
            locationBean.setWidth(lrParams2.width);
            locationBean.setHeight(lrParams2.height);

            container.addView(lrStyleView, lrParams2);
        }
        // For an official layout, the placed margins and size are copied into the bean so the
        // saved JSON carries absolute coordinates. For a custom layout, the bean's stored margins
        // are written to the view as they are, replacing the slot chosen above. Movement controls
        // (null view here) skip both, since their branch already stored their values.
        if (isOfficial || lrStyleView == null) {
            if (lrStyleView != null) {
                FrameLayout.LayoutParams lrParams3 = (FrameLayout.LayoutParams) lrStyleView.getLayoutParams();
                locationBean.setLeftMargin(lrParams3.leftMargin);
                locationBean.setTopMargin(lrParams3.topMargin);
                locationBean.setWidth(lrParams3.width);
                locationBean.setHeight(lrParams3.height);
            }
        } else {
            FrameLayout.LayoutParams lrParams3 = (FrameLayout.LayoutParams) lrStyleView.getLayoutParams();
            lrParams3.leftMargin = locationBean.getLeftMargin();
            lrParams3.topMargin = locationBean.getTopMargin();
            lrStyleView.setLayoutParams(lrParams3);
        }
        // Every view other than the movement controls reports its final margins back to the bean,
        // so the model matches the screen.
        if (position != 37 && position != 38 && position != 39) {
            FrameLayout.LayoutParams lrParams2 = (FrameLayout.LayoutParams) lrStyleView.getLayoutParams();
            locationBean.setLeftMargin(lrParams2.leftMargin);
            locationBean.setTopMargin(lrParams2.topMargin);
        }
        // The screen size at layout time is saved with each bean alongside its pixel coordinates.
        locationBean.setScreenWidth(screenWidth);
        locationBean.setScreenHeight(screenHeight);
        // The first placement of an official layout in this activity serializes the whole
        // buttonList, as it is at that call, into the official cache entry; officialSaved blocks
        // later writes.
        if (isOfficial && !officialSaved) {
            officialSaved = true;
            CacheStore.putString(this, gameKey + "_official_keyboard", new Gson().toJson(buttonList));
        }
    }

    /**
     * Scales a base size by the bean's radioSize. A value of 0, or one from 0.45 to 0.52, leaves
     * the size unchanged; any other value adds (radioSize - 0.5) steps of 48dp, truncated toward
     * zero.
     */
    private int adjustWidth(int originalWidth, LocationBean locationBean) {
        float sizeOffset = locationBean.getRadioSize();
        if ((sizeOffset != 0) && (sizeOffset > 0.52F || sizeOffset < 0.45F)) {
            sizeOffset -= 0.5F;
        } else {
            sizeOffset = 0;
        }

        // For example, at a density of 3 a step is 144px, so radioSize 0.8 adds (int) (0.3 * 144)
        // = 43px and 0.2 subtracts 43px.
        return originalWidth + (int) (sizeOffset * ScreenUtils.dpToPx(48.0F));
    }

    private int adjustHeight(int originalHeight, LocationBean locationBean) {
        float sizeOffset = locationBean.getRadioSize();
        if ((sizeOffset != 0) && (sizeOffset > 0.52F || sizeOffset < 0.45F)) {
            sizeOffset -= 0.5F;
        } else {
            sizeOffset = 0;
        }

        // Same rule as adjustWidth, but styles "3" and "4" step by 43dp instead of 48dp.
        int stepPx = ScreenUtils.dpToPx("3".equals(locationBean.getStyle()) || "4".equals(locationBean.getStyle()) ? 43.0F : 48.0F);
        return originalHeight + (int) (sizeOffset * stepPx);
    }

    /**
     * Slides topLayout 44dp up to collapse it, or back to 0 to expand it, over 200ms.
     * topLayoutOpen changes as soon as the animation starts, not when it ends.
     */
    private void animateTopLayout(boolean expand) {

        if (expand) {
            // 展开：从上方 44dp 移回原位
            ObjectAnimator animator = ObjectAnimator.ofFloat(topLayout, "translationY", -ScreenUtils.dpToPx(44.0F), 0f);
            animator.setDuration(200);
            animator.start();
            topLayoutOpen = true;
        } else {
            // 收起：向上移动 44dp
            ObjectAnimator animator = ObjectAnimator.ofFloat(topLayout, "translationY", 0f, -ScreenUtils.dpToPx(44.0F));
            animator.setDuration(200);
            animator.start();
            topLayoutOpen = false;

        }
    }

    private void onCloseClicked(View v) {
        confirmExit();
    }

    /**
     * Shared by the close button and the back key. Without pending changes or a reset, the screen
     * closes at once.
     */
    private void confirmExit() {
        // 如果有未保存的修改，提示保存
        if (hasUnsavedChanges || resetFlag) {
            SaveConfirmDialog saveConfirmDialog = new SaveConfirmDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A clicked view with a non-null tag means save: the layout is saved and the
                    // activity finishes. A view with a null tag closes without saving.
                    if (view.getTag() != null) {
                        saveConfig(true);
                        resetFlag = false;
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
     * Hides the keyboard and saves; saveConfig(true) also finishes the activity.
     */
    private void saveCase(View v) {
        keyboardView.setVisibility(View.GONE);
        saveConfig(true);
    }

    /**
     * Enters merge-picking mode (editMode 1). Taps now toggle numbered badges, and the movement
     * controls and existing roulettes are hidden so they cannot be picked.
     */
    private void startCombinationMode(View v) {
        optionDialog1.setVisibility(View.VISIBLE);
        optionDialog.setVisibility(View.GONE);
        mergeButton.setText("合并为按键轮盘");
        editMode = 1;
        funDesc.setText(multiHint);
        setPickHiddenViewsVisibility(View.GONE);
    }

    /** Hides (while picking) or shows again the movement controls 37-39 and the existing roulettes. */
    private void setPickHiddenViewsVisibility(int visibility) {
        // Children are matched by their integer tag: 37 to 39 directly, and roulettes by finding a
        // merge-style bean with that position. Untagged children are skipped, and any tagged child
        // must carry an Integer since the tag is cast.
        int size = container.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = container.getChildAt(i);
            Object tag = view.getTag();
            if (tag != null) {
                int position = (int) tag;
                if (position == 37 || position == 38 || position == 39) {
                    view.setVisibility(visibility);
                }
                for (LocationBean locationBean : buttonList) {
                    if ("merge".equals(locationBean.getStyle()) && locationBean.getPosition() == position) {
                        view.setVisibility(visibility);
                    }
                }
            }
        }
    }

    /**
     * Opens the type-2 keyboard for picking up to three keys into the combination slots, with the
     * picking panel in place of the main options. editMode is not changed here, and
     * confirmCombination takes its combination branch only when editMode is not 1.
     */
    private void startMultiMode(View v) {
        keyboardView.setKeyboardType(2);
        keyboardView.setVisibility(View.VISIBLE);
        optionDialog1.setVisibility(View.VISIBLE);
        optionDialog.setVisibility(View.GONE);
        funDesc.setText(comboHint);
        mergeButton.setText("组合键");
    }

    // 保存按键配置到本地
    private void saveConfig(boolean exit) {
        // The result tells the caller the layout changed; it is set on every save, even if nothing
        // was edited.
        Intent dataIntent = new Intent();
        dataIntent.putExtra("ischange", true);
        setResult(RESULT_OK, dataIntent);
        String keyboardDataJson = new Gson().toJson(buttonList);
        // The full buttonList, with roulette members nested in their beans, becomes the custom
        // layout, which initViews prefers over the official one.
        CacheStore.putString(this, gameKey + "_custom_keyboard", keyboardDataJson);
        Toast.makeText(CustomMouseKeyboardActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
        LogUtil.d("btn config data" + ":" + keyboardDataJson);
        // finish() does not return early, so hasUnsavedChanges is still cleared below when
        // exiting.
        if (exit) {
            finish();
        }
        hasUnsavedChanges = false;
    }

    // 创建WASD移动布局
    @NonNull
    private View createWasdLayout(int widthPx) {
        // Builds a grid three keys wide and two tall: W is centred on top by side margins of one
        // key width, S sits below W, and A and D flank S. Each key carries a small LocationBean
        // tag with a negative position and the key code paired with its label. handleAction looks
        // for position -2 to find the top key when resizing.
        RelativeLayout wasdLayout = new RelativeLayout(this);
        ButtonCircleStyleView btnUp = new ButtonCircleStyleView(this);
        btnUp.setId(View.generateViewId());
        RelativeLayout.LayoutParams upParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        btnUp.setText("W");
        LocationBean locationBeanW = new LocationBean(-2, 0, 0);
        locationBeanW.setKey_code(new int[]{87});
        btnUp.setTag(locationBeanW);
        // The keys are made non-clickable; drags and taps are handled by the listener on the whole
        // grid.
        btnUp.setClickable(false);

        upParams.rightMargin = widthPx;
        upParams.leftMargin = widthPx;

        ButtonCircleStyleView btnDown = new ButtonCircleStyleView(this);
        btnDown.setId(View.generateViewId());
        RelativeLayout.LayoutParams dwParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        btnDown.setText("S");
        LocationBean locationBeanS = new LocationBean(-4, 0, 0);
        locationBeanS.setKey_code(new int[]{83});
        btnDown.setTag(locationBeanS);
        btnDown.setClickable(false);
        // S needs W's id for these rules, and A and D need S's id, so those ids are generated
        // before the rules are added.
        dwParams.addRule(RelativeLayout.ALIGN_LEFT, btnUp.getId());
        dwParams.addRule(RelativeLayout.BELOW, btnUp.getId());


        ButtonCircleStyleView btnLeft = new ButtonCircleStyleView(this);
        RelativeLayout.LayoutParams leParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        btnLeft.setText("A");
        LocationBean locationBeanA = new LocationBean(-1, 0, 0);
        locationBeanA.setKey_code(new int[]{65});
        btnLeft.setTag(locationBeanA);
        btnLeft.setClickable(false);
        leParams.addRule(RelativeLayout.ALIGN_BOTTOM, btnDown.getId());
        leParams.addRule(RelativeLayout.LEFT_OF, btnDown.getId());

        ButtonCircleStyleView btnRight = new ButtonCircleStyleView(this);
        RelativeLayout.LayoutParams riParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        btnRight.setText("D");
        LocationBean locationBeanD = new LocationBean(-3, 0, 0);
        locationBeanD.setKey_code(new int[]{68});
        btnRight.setTag(locationBeanD);
        btnRight.setClickable(false);
        riParams.addRule(RelativeLayout.ALIGN_BOTTOM, btnDown.getId());
        riParams.addRule(RelativeLayout.RIGHT_OF, btnDown.getId());
        wasdLayout.addView(btnUp, upParams);
        wasdLayout.addView(btnDown, dwParams);
        wasdLayout.addView(btnLeft, leParams);
        wasdLayout.addView(btnRight, riParams);
        return wasdLayout;
    }

    // 创建箭头移动布局
    @NonNull
    private View createArrowLayout(int widthPx) {
        // Same 3x2 layout as createWasdLayout, with arrow labels and the codes 37 to 40 paired
        // with them.
        RelativeLayout wasdLayout = new RelativeLayout(this);
        ButtonCircleStyleView btnUp = new ButtonCircleStyleView(this);
        btnUp.setId(View.generateViewId());
        RelativeLayout.LayoutParams upParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        btnUp.setText("↑");
        LocationBean arrowUp = new LocationBean(-2, 0, 0);
        arrowUp.setKey_code(new int[]{38});
        btnUp.setTag(arrowUp);
        btnUp.setClickable(false);
        upParams.rightMargin = widthPx;
        upParams.leftMargin = widthPx;

        ButtonCircleStyleView btnDown = new ButtonCircleStyleView(this);
        btnDown.setId(View.generateViewId());
        RelativeLayout.LayoutParams dwParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        btnDown.setText("↓");
        LocationBean arrowDown = new LocationBean(-4, 0, 0);
        arrowDown.setKey_code(new int[]{40});
        btnDown.setTag(arrowDown);
        btnDown.setClickable(false);

        dwParams.addRule(RelativeLayout.ALIGN_LEFT, btnUp.getId());
        dwParams.addRule(RelativeLayout.BELOW, btnUp.getId());


        ButtonCircleStyleView btnLeft = new ButtonCircleStyleView(this);
        btnLeft.setId(View.generateViewId());
        RelativeLayout.LayoutParams leParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        btnLeft.setText("←");
        LocationBean arrowLeft = new LocationBean(-1, 0, 0);
        arrowLeft.setKey_code(new int[]{37});
        btnLeft.setTag(arrowLeft);
        btnLeft.setClickable(false);
        leParams.addRule(RelativeLayout.ALIGN_BOTTOM, btnDown.getId());
        leParams.addRule(RelativeLayout.LEFT_OF, btnDown.getId());

        ButtonCircleStyleView btnRight = new ButtonCircleStyleView(this);
        btnRight.setId(View.generateViewId());
        RelativeLayout.LayoutParams riParams = new RelativeLayout.LayoutParams(widthPx, widthPx);
        btnRight.setText("→");
        LocationBean arrowRight = new LocationBean(-3, 0, 0);
        arrowRight.setKey_code(new int[]{39});
        btnRight.setTag(arrowRight);
        btnRight.setClickable(false);
        riParams.addRule(RelativeLayout.ALIGN_BOTTOM, btnDown.getId());
        riParams.addRule(RelativeLayout.RIGHT_OF, btnDown.getId());
        wasdLayout.addView(btnUp, upParams);
        wasdLayout.addView(btnDown, dwParams);
        wasdLayout.addView(btnLeft, leParams);
        wasdLayout.addView(btnRight, riParams);
        return wasdLayout;
    }

    // 切换top_layout显示状态
    private void toggleTopPanel(View anchor) {
        // animateTopLayout flips topLayoutOpen, so the checks below see the new state. Opening
        // also hides the keyboard and resets the panels to the main options.
        animateTopLayout(!topLayoutOpen);
        if (topLayoutOpen) {
            keyboardView.setVisibility(View.GONE);
            optionDialog.setVisibility(View.VISIBLE);
            optionDialog1.setVisibility(View.GONE);
        }
        // The arrow icon reflects the state just entered.
        extendArrow.setImageResource(topLayoutOpen ? R.mipmap.cg_more_up_arrow : R.mipmap.cg_more_down_arrow);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch on the bare background, one no child consumed, hides only the single-key
        // keyboard; the combination keyboard stays up while keys are being picked.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (keyboardView.getVisibility() == View.VISIBLE) {
                if (keyboardView.getTye() == 1) {
                    keyboardView.setVisibility(View.GONE);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through the same save prompt as the close button and is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Drags button views and detects taps. Each gesture is measured from its own ACTION_DOWN. A
     * move of more than 20px from the down point on either axis marks a drag; a release without
     * one goes to handleTap. Every event is consumed, so the views' own touch handling never runs.
     */
    private class ButtonTouchListener implements View.OnTouchListener {
        /**
         * Raw screen coordinates of the down event, the base for every move delta.
         */
        private float downRawX, downRawY;
        int viewRight;
        int viewTop;
        int viewLeft;
        int viewBottom;
        private int leftMargin;
        private int rightMargin;
        private int topMargin;
        private int bottomMargin;
        private int viewWidth;
        private int viewHeight;
        private int rootWidth;
        private int rootHeight;
        /**
         * Set once the finger has gone more than 20px from the down point; it is reset only by the
         * next down.
         */
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            float currentRawX, currentRawY;
            ZjrxGameActivity.lastInputSource = 0;

            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchCount++;
                touchReleased = false;
                moved = false;
                // 记录初始位置（全局坐标）
                downRawX = event.getRawX();
                downRawY = event.getRawY();

                // 获取当前视图的位置和大小
                viewWidth = v.getWidth();
                viewHeight = v.getHeight();

                // The root view's size bounds the drag, so a view cannot be pushed past it.
                rootWidth = v.getRootView().getWidth();
                rootHeight = v.getRootView().getHeight();


                viewRight = v.getRight();
                viewTop = v.getTop();
                viewLeft = v.getLeft();
                viewBottom = v.getBottom();
                // 获取当前位置的 LayoutParams（视图相对于父布局的位置）
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
                // Margins at the start of the gesture; during moves, the right and bottom margins
                // are shifted by the delta.
                leftMargin = params.leftMargin;
                rightMargin = params.rightMargin;
                topMargin = params.topMargin;
                bottomMargin = params.bottomMargin;
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A release counts as a tap only if the gesture never crossed the 20px threshold.
                touchReleased = true;
                touchCount = 0;
                int viewId = v.getId();
                if (!moved) {
                    handleTap(v);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                currentRawX = event.getRawX();
                currentRawY = event.getRawY();

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();

                // 计算位移量（全局坐标差）
                float deltaX = currentRawX - downRawX;
                // Deltas are always taken from the down point, not the previous move, so rounding
                // does not build up over a drag.
                float deltaY = currentRawY - downRawY;

                // 基于按下时的位置计算新位置
                int newLeft = (int) (viewLeft + deltaX);
                // The new bounds are the bounds at down time shifted by the delta.
                int newTop = (int) (viewTop + deltaY);
                int newRight = (int) (viewRight + deltaX);
                int newBottom = (int) (viewBottom + deltaY);

                // 确保新位置不超出容器边界
                if (newLeft <= 0) { // 左边界
                    // Each edge is clamped against the root size. For example, a 158px view
                    // dragged to newLeft 2300 on a 2400px root is pulled back to 2242.
                    newLeft = 0;
                } else if (newLeft + viewWidth >= rootWidth) {
                    newLeft = rootWidth - viewWidth;
                }
                if (newRight <= 0) {
                    newRight = 0;
                } else if (newRight + viewWidth >= rootWidth) {
                    newRight = rootWidth - viewWidth;
                }
                if (newTop <= 0) { // 上边界
                    newTop = 0;
                } else if (newTop + viewHeight >= rootHeight) {
                    newTop = rootHeight - viewHeight;
                }
                if (newBottom <= 0) {
                    newBottom = 0;
                } else if (newBottom + viewHeight >= rootHeight) {
                    newBottom = rootHeight - viewHeight;
                }
                // layout() moves the view at once; the margins set below keep it there on the next
                // layout pass.
                v.layout(newLeft, newTop, newRight, newBottom);
                int rRealmarginRight = (int) (rightMargin - deltaX);
                int rRealmarginBottom = (int) (bottomMargin - deltaY);

                if (rRealmarginRight <= 0) {
                    rRealmarginRight = 0;
                } else if (rRealmarginRight + viewWidth > rootWidth) {
                    rRealmarginRight = rootWidth - viewWidth;
                }
                if (rRealmarginBottom <= 0) {
                    rRealmarginBottom = 0;
                } else if (rRealmarginBottom + viewHeight > rootHeight) {
                    rRealmarginBottom = rootHeight - viewHeight;
                }

                // The clamped left and top become the new margins, and the bean below is given the
                // same values.
                params.setMargins(newLeft, newTop, rRealmarginRight, rRealmarginBottom);
                v.setLayoutParams(params);
                // 更新 LocationBean 的坐标
                for (LocationBean lb : buttonList) {
                    // The matching bean is updated on every move event, even below the drag
                    // threshold, so a small shift followed by a tap keeps the new spot.
                    if (lb.getPosition() == (int) v.getTag()) {
                        lb.setTopMargin(newTop);
                        lb.setLeftMargin(newLeft);
                        break;
                    }
                }
                // Example: down at (500, 300) and a move to (515, 310) shifts the view but still
                // ends as a tap; a move to (525, 300) marks a drag and an unsaved change.
                if (Math.abs(downRawX - currentRawX) > 20
                        || Math.abs(downRawY - currentRawY) > 20) {
                    moved = true;
                    hasUnsavedChanges = true;
                    recoverButton.setTextColor(Color.WHITE);
                    recoverButton.setClickable(true);

                }
                return true;
            }

            // Other actions, including multi-touch pointer events, are consumed without effect.
            return true;
        }

        /**
         * In merge mode a tap toggles the view's numbered badge; otherwise it opens the edit
         * dialog for the tapped button's bean.
         */
        private void handleTap(@NonNull View v) {
            v.getTag();
            if (editMode == 1) {
                // Only FrameLayout views can hold a badge, so the image joystick and the
                // RelativeLayout grids can never be picked.
                if (v instanceof FrameLayout) {
                    TextView textView = serialViews.get(v);
                    if (textView != null) {
                        ((FrameLayout) v).removeView(textView);
                        serialViews.remove(v);
                        // The remaining badges are renumbered in pick order: removing badge 2 of
                        // 1, 2, 3 leaves 1 and 2.
                        int index = 1;
                        for (Object o : serialViews.keySet()) {
                            serialViews.get(o).setText(index + "");
                            index++;
                        }
                    } else {
                        // At most ten picks are allowed; the eleventh tap is refused with a toast.
                        if (serialViews.size() >= 10) {
                            Toast.makeText(CustomMouseKeyboardActivity.this, "最多只能合并十个按键", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
                        lp.gravity = Gravity.RIGHT | Gravity.TOP;
                        TextView tv = new TextView(CustomMouseKeyboardActivity.this);
                        // Badges are numbered one-based by pick count.
                        tv.setText(serialViews.size() + 1 + "");
                        tv.setTextColor(Color.WHITE);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(10);
                        tv.setBackgroundResource(R.drawable.lunpan_serial_number);
                        ((FrameLayout) v).addView(tv, lp);
                        serialViews.put(v, tv);
                    }
                }
            } else {
                // The bean is found by the view's position tag. It stays null if no top-level bean
                // matches, and that null is passed to the dialog.
                LocationBean clickedLocationBean = null;
                for (LocationBean lb : buttonList) {
                    if (lb.getPosition() == (int) v.getTag()) {
                        clickedLocationBean = lb;
                        break;
                    }
                }
                // The dialog gets mode 2, and its callback returns an action code and the bean,
                // which handleAction applies to this view.
                GamepadEditDialog gamepadDialog = new GamepadEditDialog(CustomMouseKeyboardActivity.this, clickedLocationBean, 2, (action, locationBean) -> {
                    handleAction(v, action, locationBean);
                });
            }
        }

        /**
         * Applies an action from the edit dialog to the tapped view: 1 deletes, 2 opens renaming,
         * 3 resizes to the width and height held by the bean, 4 opens the roulette for editing,
         * and 5 updates the function state. Afterwards the keyboard and top layout are re-added so
         * they stay above any rebuilt view.
         */
        private void handleAction(View v, int action, LocationBean locationBean) {
            if (action == 2) {
                GamepadRenameDialog gamepadRenameDialog = new GamepadRenameDialog(CustomMouseKeyboardActivity.this, locationBean, (action1, locationBean1) -> {

                    // Result 22 confirms the rename. The view is rebuilt from the bean, and a
                    // style "1" button becomes style "2", which shows the name as top text beside
                    // the key.
                    if (action1 == 22) {
                        hasUnsavedChanges = true;
                        if ("1".equals(locationBean1.getStyle())) {
                            locationBean1.setStyle("2");
                        }

                        container.removeView(v);
                        addButtonView(locationBean1);
                        recoverButton.setClickable(true);
                        recoverButton.setTextColor(Color.WHITE);
                    }
                });
            } else if (action == 1) {
                // Deleting removes the bean from the model and its view from the container; its
                // position is not reused.
                buttonList.remove(locationBean);

                container.removeView(v);
                hasUnsavedChanges = true;
                recoverButton.setTextColor(Color.WHITE);
                recoverButton.setClickable(true);
            } else if (action == 3) {
                hasUnsavedChanges = true;
                recoverButton.setClickable(true);
                recoverButton.setTextColor(Color.WHITE);
                // key_str[0] tells the movement grids apart from single buttons.
                String key_str = locationBean.getKey_str()[0];
                // Grids are resized key by key: each key gets the bean's width and height, and the
                // top key's side margins equal the width so it stays centred. The grid is then
                // sized 3 x width by 2 x width.
                if ("arrow_move".equals(key_str) || "letter_move".equals(key_str)) {
                    RelativeLayout viewById = (RelativeLayout) v;
                    int childCount = viewById.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = viewById.getChildAt(i);
                        LocationBean tag = (LocationBean) childAt.getTag();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) childAt.getLayoutParams();
                        layoutParams.width = locationBean.getWidth();
                        layoutParams.height = locationBean.getHeight();
                        if (tag.getPosition() == -2) {
                            layoutParams.rightMargin = locationBean.getWidth();
                            layoutParams.leftMargin = locationBean.getWidth();
                        }
                        childAt.setLayoutParams(layoutParams);
                    }
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewById.getLayoutParams();
                    // If the grown grid would leave the screen, it is pushed back inside and the
                    // bean's margin follows. For example, width 130 at leftMargin 2100 on a 2400px
                    // screen gives 2100 + 390 > 2400, so leftMargin becomes 2010.
                    if (layoutParams.topMargin + locationBean.getWidth() * 2 > screenHeight) {
                        locationBean.setTopMargin(layoutParams.topMargin = screenHeight - locationBean.getWidth() * 2);
                    }
                    if (layoutParams.leftMargin + locationBean.getWidth() * 3 > screenWidth) {
                        locationBean.setLeftMargin(layoutParams.leftMargin = screenWidth - locationBean.getWidth() * 3);
                    }
                    layoutParams.height = locationBean.getWidth() * 2;
                    layoutParams.width = locationBean.getWidth() * 3;
                    viewById.setLayoutParams(layoutParams);
                } else {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) v.getLayoutParams();
                    layoutParams.width = locationBean.getWidth();
                    layoutParams.height = locationBean.getHeight();

                    // Single buttons are kept on screen the same way, using the width for both
                    // axes.
                    if (layoutParams.topMargin + locationBean.getWidth() > screenHeight) {
                        locationBean.setTopMargin(layoutParams.topMargin = screenHeight - locationBean.getWidth());
                    }
                    if (layoutParams.leftMargin + locationBean.getWidth() > screenWidth) {
                        locationBean.setLeftMargin(layoutParams.leftMargin = screenWidth - locationBean.getWidth());
                    }
                    v.setLayoutParams(layoutParams);
                }
            } else if (action == 4) {
                // Opens the roulette for editing; the flow then continues in confirmCombination,
                // splitButtons or cancelMerge.
                mergeButtons(locationBean, v);

            } else if (action == 5) {
                hasUnsavedChanges = true;
                recoverButton.setClickable(true);
                recoverButton.setTextColor(Color.WHITE);
                // Only views based on BaseStyleView show a function state; for others the change
                // is only recorded.
                if (v instanceof BaseStyleView) {
                    ((BaseStyleView) v).setFunState(locationBean.getFunState());
                }
            }
            container.removeView(keyboardView);
            container.addView(keyboardView);
            container.removeView(topLayout);
            container.addView(topLayout);
        }
    }

    /**
     * Turns a roulette back into picked buttons. Its view and bean are removed, each member is
     * drawn as a normal button and badged in member order, and merge mode starts with the roulette
     * held in mergingBean. The user can then adjust the picks and confirm, split or cancel.
     */
    private void mergeButtons(LocationBean locationBean, View v) {
        List<LocationBean> buttonList1 = locationBean.getButtonList();
        optionDialog1.setVisibility(View.VISIBLE);
        mergeButton.setText("合并为按键轮盘");
        splitButton.setVisibility(View.VISIBLE);
        // A collapsed top layout is expanded first.
        if (!topLayoutOpen) {
            animateTopLayout(!topLayoutOpen);
        }
        container.removeView(v);
        // Earlier picks are forgotten so the members' numbering starts at 1.
        serialViews.clear();
        buttonList.remove(locationBean);
        mergingBean = locationBean;
        editMode = 1;
        int size = buttonList1.size();
        for (int i = 0; i < size; i++) {
            LocationBean lBean = buttonList1.get(i);
            // After each member is drawn, the container is scanned for the child tagged with its
            // position, and that child gets the next badge. The child is cast to FrameLayout, so a
            // member must be drawn as one.
            addButtonView(lBean);
            int count = container.getChildCount();
            for (int j = 0; j < count; j++) {
                View v1 = container.getChildAt(j);
                Object tag1 = v1.getTag();
                if (tag1 != null) {
                    int position1 = (int) tag1;
                    if (lBean.getPosition() == position1) {
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(20.0F), ScreenUtils.dpToPx(20.0F));
                        lp.gravity = Gravity.RIGHT | Gravity.TOP;
                        TextView tv = new TextView(CustomMouseKeyboardActivity.this);
                        tv.setText(serialViews.size() + 1 + "");
                        tv.setTextColor(Color.WHITE);
                        tv.setGravity(Gravity.CENTER);
                        tv.setTextSize(10);
                        tv.setBackgroundResource(R.drawable.lunpan_serial_number);
                        ((FrameLayout) v1).addView(tv, lp);
                        serialViews.put(v1, tv);
                        break;
                    }
                }
            }
        }
        // Re-adding the top layout keeps it above the members just drawn.
        if (topLayoutOpen) {
            container.removeView(topLayout);
            container.addView(topLayout);
        }
    }
}
