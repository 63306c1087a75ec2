/*
 * Shows a centred dialog for editing one on-screen control described by a LocationBean. The
 * preview is a roulette, a multi-key button, or a single key, stick, direction pad or key cross,
 * picked from the bean's button list, key strings and style. The edits are delete, rename,
 * roulette edit, function state and size steps of ±0.10. Each one writes into the same bean and
 * reports it through OnEditActionListener with an action code. The constructor builds the views
 * and shows the dialog. The resize and function-state handlers both work on the preview stored in
 * currentView, so initViews must run first.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.LocationBean;
import com.bz.bzcloudlibrary.utils.KeyComboUtils;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.view.BaseStyleView;
import com.bz.bzcloudlibrary.view.ButtonCircleStyleView;
import com.bz.bzcloudlibrary.view.ButtonCircleTextStyle2View;
import com.bz.bzcloudlibrary.view.ButtonSquareStyleView;
import com.bz.bzcloudlibrary.view.ButtonSquareTextStyleView;
import com.bz.bzcloudlibrary.widget.CustomRouletteView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 游戏手柄参数编辑
 */
public class GamepadEditDialog extends Dialog {

    /**
     * The caller's bean, edited in place by setName, setFunState, setWidth, setHeight and
     * setRadioSize. The same instance is passed back on every onAction call.
     */
    private final LocationBean bean;
    /**
     * The bean's name captured in the constructor. initViews tests this value for emptiness before
     * it writes a default name into the bean.
     */
    private final String name;
    /**
     * Chooses how labels are drawn: 1 shows text, 2 lets applyButtonImage or applyTextButtonImage
     * pick mouse or arrow icons. In the plain circle single-key branch, any value other than 1
     * takes the icon path.
     */
    private final int option;
    /**
     * Gets action codes 1 (delete), 2 (edit name), 3 (resize), 4 (roulette), 5 (function state)
     * along with the bean.
     */
    private final OnEditActionListener clickListener;

    /**
     * The four function rows; initViews hides some of them depending on which kind of control is
     * previewed.
     */
    private View deleteLayout;
    private View editNameLayout;
    private View lunpanLayout;
    private View funStateLayout;

    /**
     * The multi-key preview goes into multiMainLayout; the roulette and all single-key previews go
     * into singleMainLayout.
     */
    private FrameLayout multiMainLayout;
    private FrameLayout singleMainLayout;
    private Group multiButtonGroup;
    private ImageView reduceSizeButton;
    private ImageView addSizeButton;
    private TextView sizeRatioText;
    /**
     * The preview built by initViews. resizeButton rewrites its layout params and
     * onFunStateChanged pushes the function state into it.
     */
    private View currentView;

    /**
     * Slots that list up to three keys of a combo; for a two-key combo the third slot and
     * addSymbolText are hidden.
     */
    private ButtonCircleStyleView firstKeyButton;
    private ButtonCircleStyleView secondKeyButton;
    private ButtonCircleStyleView thirdKeyButton;
    private TextView addSymbolText;

    /**
     * The fields are assigned before setContentView and initViews because initViews reads bean and
     * option. Constructing the dialog also shows it, since initViews ends with show(). bean must
     * not be null, as getName is called at once.
     */
    public GamepadEditDialog(@NonNull Context context,
                             LocationBean bean,
                             int option,
                             OnEditActionListener clickListener) {
        super(context, R.style.Cg_DialogTheme_dim);
        this.clickListener = clickListener;
        this.bean = bean;
        this.option = option;
        this.name = bean.getName();
        // Views must be inflated before initViews looks them up with findViewById.
        setContentView(R.layout.dialog_gamepad_btn_edit);
        initViews(context);
    }

    /**
     * Builds a cross of four non-clickable circle keys, W over S with A and D to its sides, in a
     * RelativeLayout. The argument is used directly as a pixel size, and callers pass a dpToPx
     * result or the stored width. With size 100, W spans x 100..200 thanks to its side margins, S
     * sits below it at x 100, A at x 0 and D at x 200.
     */
    @NonNull
    private View buildLetterMoveView(int widthHeightDp) {
        RelativeLayout layout = new RelativeLayout(getContext());

        ButtonCircleStyleView keyW = new ButtonCircleStyleView(getContext());
        keyW.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsW = new RelativeLayout.LayoutParams(widthHeightDp, widthHeightDp);
        keyW.setText("W");
        // The tag's position value tells the keys apart; -2 marks the top key, which resizeButton
        // uses to restore its side margins. The key code array holds the letter's character code,
        // 87 for W.
        LocationBean beanW = new LocationBean(-2, 0, 0);
        beanW.setKey_code(new int[]{87});
        keyW.setTag(beanW);
        keyW.setClickable(false);
        // Margins of one key width on both sides keep W above S, and also widen the layout so A
        // and D fit beside S.
        paramsW.rightMargin = widthHeightDp;
        paramsW.leftMargin = widthHeightDp;

        ButtonCircleStyleView keyS = new ButtonCircleStyleView(getContext());
        keyS.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsS = new RelativeLayout.LayoutParams(widthHeightDp, widthHeightDp);
        keyS.setText("S");
        LocationBean beanS = new LocationBean(-4, 0, 0);
        beanS.setKey_code(new int[]{83});
        keyS.setTag(beanS);
        keyS.setClickable(false);
        paramsS.addRule(RelativeLayout.ALIGN_LEFT, keyW.getId());
        paramsS.addRule(RelativeLayout.BELOW, keyW.getId());

        // No id is generated for A (or for D below) because no other key is positioned relative to
        // them.
        ButtonCircleStyleView keyA = new ButtonCircleStyleView(getContext());
        RelativeLayout.LayoutParams paramsA = new RelativeLayout.LayoutParams(widthHeightDp, widthHeightDp);
        keyA.setText("A");
        LocationBean beanA = new LocationBean(-1, 0, 0);
        beanA.setKey_code(new int[]{65});
        keyA.setTag(beanA);
        keyA.setClickable(false);
        paramsA.addRule(RelativeLayout.ALIGN_BOTTOM, keyS.getId());
        paramsA.addRule(RelativeLayout.LEFT_OF, keyS.getId());

        ButtonCircleStyleView keyD = new ButtonCircleStyleView(getContext());
        RelativeLayout.LayoutParams paramsD = new RelativeLayout.LayoutParams(widthHeightDp, widthHeightDp);
        keyD.setText("D");
        LocationBean beanD = new LocationBean(-3, 0, 0);
        beanD.setKey_code(new int[]{68});
        keyD.setTag(beanD);
        keyD.setClickable(false);
        paramsD.addRule(RelativeLayout.ALIGN_BOTTOM, keyS.getId());
        paramsD.addRule(RelativeLayout.RIGHT_OF, keyS.getId());

        // The keys are added W, S, A, D, so child 0 is always the top key; resizeButton reads the
        // key size from it.
        layout.addView(keyW, paramsW);
        layout.addView(keyS, paramsS);
        layout.addView(keyA, paramsA);
        layout.addView(keyD, paramsD);
        return layout;
    }

    /**
     * Same cross layout as buildLetterMoveView, with arrow glyphs and arrow key codes 37–40 and
     * the same position tags (-2 marks the up key).
     */
    @NonNull
    private View buildArrowMoveView(int widthHeightDp) {
        RelativeLayout layout = new RelativeLayout(getContext());

        ButtonCircleStyleView keyUp = new ButtonCircleStyleView(getContext());
        keyUp.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsUp = new RelativeLayout.LayoutParams(widthHeightDp, widthHeightDp);
        keyUp.setText("↑");
        LocationBean beanUp = new LocationBean(-2, 0, 0);
        beanUp.setKey_code(new int[]{38});
        keyUp.setTag(beanUp);
        keyUp.setClickable(false);
        paramsUp.rightMargin = widthHeightDp;
        paramsUp.leftMargin = widthHeightDp;

        ButtonCircleStyleView keyDown = new ButtonCircleStyleView(getContext());
        keyDown.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsDown = new RelativeLayout.LayoutParams(widthHeightDp, widthHeightDp);
        keyDown.setText("↓");
        LocationBean beanDown = new LocationBean(-4, 0, 0);
        beanDown.setKey_code(new int[]{40});
        keyDown.setTag(beanDown);
        keyDown.setClickable(false);
        paramsDown.addRule(RelativeLayout.ALIGN_LEFT, keyUp.getId());
        paramsDown.addRule(RelativeLayout.BELOW, keyUp.getId());

        ButtonCircleStyleView keyLeft = new ButtonCircleStyleView(getContext());
        keyLeft.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsLeft = new RelativeLayout.LayoutParams(widthHeightDp, widthHeightDp);
        keyLeft.setText("←");
        LocationBean beanLeft = new LocationBean(-1, 0, 0);
        beanLeft.setKey_code(new int[]{37});
        keyLeft.setTag(beanLeft);
        keyLeft.setClickable(false);
        paramsLeft.addRule(RelativeLayout.ALIGN_BOTTOM, keyDown.getId());
        paramsLeft.addRule(RelativeLayout.LEFT_OF, keyDown.getId());

        ButtonCircleStyleView keyRight = new ButtonCircleStyleView(getContext());
        keyRight.setId(View.generateViewId());
        RelativeLayout.LayoutParams paramsRight = new RelativeLayout.LayoutParams(widthHeightDp, widthHeightDp);
        keyRight.setText("→");
        LocationBean beanRight = new LocationBean(-3, 0, 0);
        beanRight.setKey_code(new int[]{39});
        keyRight.setTag(beanRight);
        keyRight.setClickable(false);
        paramsRight.addRule(RelativeLayout.ALIGN_BOTTOM, keyDown.getId());
        paramsRight.addRule(RelativeLayout.RIGHT_OF, keyDown.getId());

        layout.addView(keyUp, paramsUp);
        layout.addView(keyDown, paramsDown);
        layout.addView(keyLeft, paramsLeft);
        layout.addView(keyRight, paramsRight);
        return layout;
    }

    /**
     * For a single-key bean, known mouse strings and arrow key codes ("37" left, "38" up, "39"
     * right, "40" down) become icons, and any other key shows the bean's name as text. A combo
     * with more than one key always shows the name. Example: key_str {"38"} gives the up-arrow
     * icon.
     */
    private void applyButtonImage(LocationBean bean, ButtonCircleStyleView image) {
        if (1 == bean.getKey_str().length) {
            String key = bean.getKey_str()[0];
            switch (key) {
                case "left_mouse":
                    image.setImageResource(R.mipmap.cg_mouse_left);
                    break;
                case "right_mouse":
                    image.setImageResource(R.mipmap.cg_mouse_right);
                    break;
                case "middle_mouse":
                    image.setImageResource(R.mipmap.cg_mouse_middle);
                    break;
                case "up_slide":
                    image.setImageResource(R.mipmap.cg_mouse_up_slide);
                    break;
                case "down_slide":
                    image.setImageResource(R.mipmap.cg_mouse_down_slide);
                    break;
                case "37":
                    image.setImageResource(R.mipmap.cg_kegboard_left);
                    break;
                case "39":
                    image.setImageResource(R.mipmap.cg_kegboard_right);
                    break;
                case "40":
                    image.setImageResource(R.mipmap.cg_kegboard_down);
                    break;
                case "38":
                    image.setImageResource(R.mipmap.cg_kegboard_up);
                    break;
                default:
                    image.setText(bean.getName());
                    break;
            }
        } else {
            image.setText(bean.getName());
        }
    }

    /**
     * Uses the same icon mapping as applyButtonImage, but an unmatched single key is shown as its
     * upper-cased key text, and the name always goes in the top text. For a combo, the top text is
     * the name and the key text is the combo joined by KeyComboUtils.joinKeyNames.
     */
    private void applyTextButtonImage(LocationBean bean, ButtonCircleTextStyle2View image) {
        if (1 == bean.getKey_str().length) {
            String key = bean.getKey_str()[0];
            switch (key) {
                case "left_mouse":
                    image.setImageResource(R.mipmap.cg_mouse_left);
                    break;
                case "right_mouse":
                    image.setImageResource(R.mipmap.cg_mouse_right);
                    break;
                case "middle_mouse":
                    image.setImageResource(R.mipmap.cg_mouse_middle);
                    break;
                case "up_slide":
                    image.setImageResource(R.mipmap.cg_mouse_up_slide);
                    break;
                case "down_slide":
                    image.setImageResource(R.mipmap.cg_mouse_down_slide);
                    break;
                case "37":
                    image.setImageResource(R.mipmap.cg_kegboard_left);
                    break;
                case "39":
                    image.setImageResource(R.mipmap.cg_kegboard_right);
                    break;
                case "40":
                    image.setImageResource(R.mipmap.cg_kegboard_down);
                    break;
                case "38":
                    image.setImageResource(R.mipmap.cg_kegboard_up);
                    break;
                default:
                    image.setKeyText(key.toUpperCase());
                    break;
            }
            image.setTopText(bean.getName());
        } else {
            image.setTopText(bean.getName());
            image.setKeyText(KeyComboUtils.joinKeyNames(bean.getKey_str()));
        }
    }

    /**
     * Gives the label for a roulette slice that has no name. Only the middle button and the two
     * wheel directions have readable names; any other string, such as "left_mouse", is returned
     * unchanged.
     */
    private String keyDisplayName(String keycode) {
        switch (keycode) {
            case "middle_mouse": return "鼠标中键";
            case "up_slide": return "滚轮上";
            case "down_slide": return "滚轮下";
            default:
                return keycode;
        }
    }

    /**
     * First looks up the views, preselects the function state and wires the click handlers, then
     * shows the size ratio. Next it builds the preview in one of three branches: roulette (two or
     * more sub-buttons), multi-key (more than one key string) or single key (chosen by
     * key_str[0]). Last it centres and shows the window. Some branches write a default name into
     * the bean.
     */
    private void initViews(Context context) {
        // 获取基本功能按钮点击事件的View
        deleteLayout = findViewById(R.id.delete_ly);
        editNameLayout = findViewById(R.id.edit_name_ly);
        lunpanLayout = findViewById(R.id.edit_lunpan_ly);
        funStateLayout = findViewById(R.id.edit_btn_fun_state);

        // 多键/单键的主视图布局
        multiMainLayout = findViewById(R.id.tv_multi_main);
        singleMainLayout = findViewById(R.id.single_main_ly);
        // 多键视图下控制显示，需要获取多键样式的按钮组
        multiButtonGroup = findViewById(R.id.multi_button_group);
        reduceSizeButton = findViewById(R.id.tv_reduce_size);
        addSizeButton = findViewById(R.id.tv_add_size);
        sizeRatioText = findViewById(R.id.tv_size_ratio);
        firstKeyButton = findViewById(R.id.tv_keyboard1);
        secondKeyButton = findViewById(R.id.tv_keyboard2);
        thirdKeyButton = findViewById(R.id.tv_keyboard3);
        addSymbolText = findViewById(R.id.tv_add_symbol);
        RadioButton rbFunMove = findViewById(R.id.Rb_fun_move);
        RadioGroup funGroup = findViewById(R.id.group_fun);
        // The function state is used as a child index, so the radio buttons must be laid out in
        // the order 0 default, 1 lock, 2 move to match onFunStateChanged.
        RadioButton checkedRb = (RadioButton) funGroup.getChildAt(bean.getFunState());
        checkedRb.setChecked(true);
        // The listener is attached after the initial setChecked, so opening the dialog does not
        // fire onFunStateChanged or send action 5.
        funGroup.setOnCheckedChangeListener((group, checkedId) -> onFunStateChanged(group, checkedId));

        deleteLayout.setOnClickListener(view -> onDeleteClick(view));
        editNameLayout.setOnClickListener(view -> onEditNameClick(view));
        lunpanLayout.setOnClickListener(view -> onLunpanClick(view));
        reduceSizeButton.setOnClickListener(view -> onReduceSizeClick(view));
        addSizeButton.setOnClickListener(view -> onAddSizeClick(view));

        // 初始化比例值
        BigDecimal radioSizeValue = new BigDecimal(Float.toString(bean.getRadioSize())).setScale(2, RoundingMode.HALF_UP);
        String radioSizeStr = String.format("%02d",(int) (radioSizeValue.floatValue() * 100));
        sizeRatioText.setText(radioSizeStr + "%");

        String[] keys = bean.getKey_str();
        List<LocationBean> buttonList = bean.getButtonList();
        // 鼠标轮盘
        if (buttonList != null && buttonList.size() >= 2) {
            lunpanLayout.setVisibility(View.VISIBLE);
            funStateLayout.setVisibility(View.GONE);
            multiButtonGroup.setVisibility(View.GONE);
            singleMainLayout.setVisibility(View.VISIBLE);
            // Each slice uses its button's name, or else keyDisplayName of that button's first key
            // string.
            String[] texts = new String[bean.getButtonList().size()];
            for (int i = 0; i < bean.getButtonList().size(); i++) {
                LocationBean temp = bean.getButtonList().get(i);
                texts[i] = TextUtils.isEmpty(temp.getName()) ? keyDisplayName(temp.getKey_str()[0]) : temp.getName();
            }

            // 鼠标轮盘视图
            currentView = new CustomRouletteView(getContext());
            ((CustomRouletteView)currentView).setCenterText(bean.getName())
                    .setExpanded(true)
                    .setSliceTexts(texts)
                    .setSliceTextColor(0xFFC1C1C1)
                    .setSliceColor(0x2069FF7D)
                    .setCircleStrokeWidth(5)
                    .setCircleColor(0x9969FF7D)
                    .setCenterTextColor(0xFFC1C1C1)
                    .setStrokeWidth(2)
                    .setStrokeColor(0x3669FF7D)
                    .refresh();
            // A stored width or height of 0 means "use the default", here 140dp for each side.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(140.0F) : bean.getWidth(),
                    bean.getHeight() == 0 ? ScreenUtils.dpToPx(140.0F) : bean.getHeight());
            params.gravity = Gravity.CENTER;
            singleMainLayout.addView(currentView, params);
        } else {
            // 非轮盘的参数设置
            if (null != keys && keys.length > 1) {
                multiButtonGroup.setVisibility(View.VISIBLE);
                funStateLayout.setVisibility(View.GONE);
                singleMainLayout.setVisibility(View.GONE);
                // 首先加载不同样式
                if ("1".equals(bean.getStyle())) { // 多键圆形按键
                    currentView = new ButtonCircleStyleView(context);
                    if (option == 1) {
                        // A combo with an empty original name gets a default name, which is
                        // written into the bean and so reaches the listener on the next action.
                        if (TextUtils.isEmpty(name)) {
                            bean.setName("组合键");
                        }
                        ((ButtonCircleStyleView)currentView).setText(bean.getName());
                    } else if (option == 2) {
                        applyButtonImage(bean, (ButtonCircleStyleView)currentView);
                    }
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(60.0F) : bean.getWidth(),
                            bean.getHeight() == 0 ? ScreenUtils.dpToPx(60.0F) : bean.getHeight());
                    params.gravity = Gravity.CENTER;
                    multiMainLayout.addView(currentView, params);
                } else if ("2".equals(bean.getStyle())) {
                    currentView = new ButtonCircleTextStyle2View(context);
                    if (option == 1) {
                        ((ButtonCircleTextStyle2View)currentView).setTopText(bean.getName());
                        ((ButtonCircleTextStyle2View) currentView).setKeyText(KeyComboUtils.joinKeyNames(bean.getKey_str()));
                    } else if (option == 2) {
                        applyTextButtonImage(bean, (ButtonCircleTextStyle2View)currentView);
                    }
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(60.0F) : bean.getWidth(),
                            bean.getHeight() == 0 ? ScreenUtils.dpToPx(60.0F) : bean.getHeight());
                    params.gravity = Gravity.CENTER;
                    multiMainLayout.addView(currentView, params);
                }

                // 加载不同的按键文本
                if (2 == keys.length) {
                    secondKeyButton.setText(keys[1].toUpperCase());
                    firstKeyButton.setText(keys[0].toUpperCase());
                    addSymbolText.setVisibility(View.GONE);
                    thirdKeyButton.setVisibility(View.GONE);
                } else {
                    firstKeyButton.setText(keys[0].toUpperCase());
                    secondKeyButton.setText(keys[1].toUpperCase());
                    thirdKeyButton.setText(keys[2].toUpperCase());
                }
            } else {
                // 单键参数设置：左摇杆和右摇杆 / 开始键和返回键 / 方向键等
                multiButtonGroup.setVisibility(View.GONE);
                singleMainLayout.setVisibility(View.VISIBLE);
                String key = bean.getKey_str()[0];
                // Sticks, the direction pad, the key crosses and "move" hide the rename and
                // function rows and show a fixed image or layout, 120dp square by default for
                // sticks and the pad.
                if ("leftYaogan".equals(key)) {
                    editNameLayout.setVisibility(View.GONE);
                    funStateLayout.setVisibility(View.GONE);
                    currentView = new ImageView(getContext());
                    ((ImageView)currentView).setImageResource(R.mipmap.ic_game_keyboard_edit_rocker_l);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(120.0F) : bean.getWidth(),
                            bean.getHeight() == 0 ? ScreenUtils.dpToPx(120.0F) : bean.getHeight());
                    params.gravity = Gravity.CENTER;
                    singleMainLayout.addView(currentView, params);
                } else if ("rightYaogan".equals(key)) {
                    editNameLayout.setVisibility(View.GONE);
                    funStateLayout.setVisibility(View.GONE);
                    currentView = new ImageView(getContext());
                    ((ImageView)currentView).setImageResource(R.mipmap.ic_game_keyboard_edit_rocker_r);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(120.0F) : bean.getWidth(),
                            bean.getHeight() == 0 ? ScreenUtils.dpToPx(120.0F) : bean.getHeight());
                    params.gravity = Gravity.CENTER;
                    singleMainLayout.addView(currentView, params);
                } else if ("direction".equals(key)) {
                    editNameLayout.setVisibility(View.GONE);
                    funStateLayout.setVisibility(View.GONE);
                    currentView = new ImageView(getContext());
                    ((ImageView)currentView).setPadding(ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F),
                            ScreenUtils.dpToPx(10.0F), ScreenUtils.dpToPx(10.0F));
                    ((ImageView)currentView).setImageResource(R.mipmap.ic_game_keyboard_edit_direction);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(120.0F) : bean.getWidth(),
                            bean.getHeight() == 0 ? ScreenUtils.dpToPx(120.0F) : bean.getHeight());
                    params.gravity = Gravity.CENTER;
                    singleMainLayout.addView(currentView, params);
                } else if ("start".equals(key)) {
                    // Start and back keep the rename and function rows but hide the "move"
                    // function option.
                    rbFunMove.setVisibility(View.GONE);
                    currentView = new ButtonCircleStyleView(context);
                    ((ButtonCircleStyleView)currentView).setImageResource(R.mipmap.cg_start_btn_normal);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(47.0F) : bean.getWidth(),
                            bean.getHeight() == 0 ? ScreenUtils.dpToPx(47.0F) : bean.getHeight());
                    params.gravity = Gravity.CENTER;
                    singleMainLayout.addView(currentView, params);
                } else if ("back".equals(key)) {
                    rbFunMove.setVisibility(View.GONE);
                    currentView = new ButtonCircleStyleView(context);
                    ((ButtonCircleStyleView)currentView).setImageResource(R.mipmap.cg_back_btn_normal);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(47.0F) : bean.getWidth(),
                            bean.getHeight() == 0 ? ScreenUtils.dpToPx(47.0F) : bean.getHeight());
                    params.gravity = Gravity.CENTER;
                    singleMainLayout.addView(currentView, params);
                } else if ("arrow_move".equals(key)) {
                    editNameLayout.setVisibility(View.GONE);
                    funStateLayout.setVisibility(View.GONE);
                    // Only the stored width is used here; it becomes both width and height of each
                    // of the four keys, with 55dp as the default.
                    currentView = buildArrowMoveView(bean.getWidth() == 0 ? ScreenUtils.dpToPx(55.0F) : bean.getWidth());
                    singleMainLayout.addView(currentView);
                } else if ("letter_move".equals(key)) {
                    editNameLayout.setVisibility(View.GONE);
                    funStateLayout.setVisibility(View.GONE);
                    currentView = buildLetterMoveView(bean.getWidth() == 0 ? ScreenUtils.dpToPx(55.0F) : bean.getWidth());
                    singleMainLayout.addView(currentView);
                } else if ("move".equals(key)) {
                    editNameLayout.setVisibility(View.GONE);
                    funStateLayout.setVisibility(View.GONE);
                    currentView = new ImageView(getContext());
                    ((ImageView) currentView).setScaleType(ImageView.ScaleType.FIT_XY);
                    ((ImageView) currentView).setImageResource(R.mipmap.cg_yaogan_all);
                    // The "move" image defaults to 70×64dp and is stretched with FIT_XY to fill
                    // that box.
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(70.0F) : bean.getWidth(),
                            bean.getHeight() == 0 ? ScreenUtils.dpToPx(64.0F) : bean.getHeight());
                    params.gravity = Gravity.CENTER;
                    singleMainLayout.addView(currentView, params);
                } else {
                    // 单键也有不同的样式， 同样的需要做不同的加载
                    if ("3".equals(bean.getStyle())) { // 方形文本键
                        currentView = new ButtonSquareTextStyleView(context);
                        ((ButtonSquareTextStyleView)currentView).setText(bean.getName());
                        ((ButtonSquareTextStyleView)currentView).setKeyText(KeyComboUtils.joinKeyNames(bean.getKey_str()));
                        currentView.setRotation(bean.getRotation());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(70.0F) : bean.getWidth(),
                                bean.getHeight() == 0 ? ScreenUtils.dpToPx(64.0F) : bean.getHeight());
                        singleMainLayout.addView(currentView, params);
                    } else if ("4".equals(bean.getStyle())) {
                        currentView = new ButtonSquareStyleView(context);
                        ((ButtonSquareStyleView)currentView).setText(!TextUtils.isEmpty(bean.getName()) ? bean.getName() : bean.getKey_str()[0].toUpperCase());
                        currentView.setRotation(bean.getRotation());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(70.0F) : bean.getWidth(),
                                bean.getHeight() == 0 ? ScreenUtils.dpToPx(64.0F) : bean.getHeight());
                        singleMainLayout.addView(currentView, params);
                    } else if ("2".equals(bean.getStyle())) {
                        // With option 1 and an empty original name, the upper-cased key becomes
                        // the bean's name and is also shown as the key text.
                        currentView = new ButtonCircleTextStyle2View(context);
                        ((ButtonCircleTextStyle2View)currentView).setTextColor(Color.WHITE);
                        if (option == 1) {
                            if (TextUtils.isEmpty(name)) {
                                bean.setName(bean.getKey_str()[0].toUpperCase());
                            }
                            ((ButtonCircleTextStyle2View)currentView).setTopText(bean.getName());
                            ((ButtonCircleTextStyle2View)currentView).setKeyText(bean.getKey_str()[0].toUpperCase());
                        } else if (option == 2) {
                            applyTextButtonImage(bean, (ButtonCircleTextStyle2View) currentView);
                        }
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(47.0F) : bean.getWidth(),
                                bean.getHeight() == 0 ? ScreenUtils.dpToPx(47.0F) : bean.getHeight());
                        singleMainLayout.addView(currentView, params);
                    } else {
                        // The fallback circle key for any other style, 47dp square by default.
                        currentView = new ButtonCircleStyleView(context);
                        if (option == 1) {
                            if (TextUtils.isEmpty(name)) {
                                bean.setName(bean.getKey_str()[0].toUpperCase());
                            }
                            ((ButtonCircleStyleView)currentView).setText(bean.getName());
                            ((ButtonCircleStyleView)currentView).setTextColor(Color.WHITE);
                        } else {
                            applyButtonImage(bean, (ButtonCircleStyleView) currentView);
                        }
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bean.getWidth() == 0 ? ScreenUtils.dpToPx(47.0F) : bean.getWidth(),
                                bean.getHeight() == 0 ? ScreenUtils.dpToPx(47.0F) : bean.getHeight());
                        singleMainLayout.addView(currentView, params);
                    }

                    // Only previews of type BaseStyleView show the function state; the image,
                    // cross and roulette previews are skipped by this check.
                    if (currentView instanceof BaseStyleView) {
                        ((BaseStyleView)currentView).setFunState(bean.getFunState());
                    }
                }
            }
        }

        // The window is centred before show() so the dialog opens already in position.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        show();
    }

    /**
     * Maps the checked radio id to 0 (default), 1 (lock) or 2 (move), stores it in the bean and in
     * the preview, then reports action 5. Action 5 is sent even when the id matches none of the
     * three. The cast needs currentView to be a BaseStyleView; the function row is hidden for
     * roulette, combo, stick, direction pad, cross and "move" previews.
     */
    private void onFunStateChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.Rb_default) {
            bean.setFunState(0);
            ((BaseStyleView)currentView).setFunState(0);
        } else if (checkedId == R.id.Rb_fun_lock) {
            bean.setFunState(1);
            ((BaseStyleView)currentView).setFunState(1);
        } else if (checkedId == R.id.Rb_fun_move) {
            bean.setFunState(2);
            ((BaseStyleView)currentView).setFunState(2);
        }
        clickListener.onAction(5, bean);
    }

    /**
     * Reports action 1 before the toast and dismiss, so the listener sees the bean while the
     * dialog is still showing.
     */
    private void onDeleteClick(View v) {
        clickListener.onAction(1, bean);
        Toast.makeText(getContext(), "按键删除成功", Toast.LENGTH_SHORT).show();
        dismiss();
    }

    /**
     * Only reports action 2 and closes; the rename itself is left to the listener.
     */
    private void onEditNameClick(View v) {
        clickListener.onAction(2, bean);
        dismiss();
    }

    /**
     * Reports action 4 for roulette editing; the roulette row is visible only for roulette
     * previews.
     */
    private void onLunpanClick(View v) {
        clickListener.onAction(4, bean);
        dismiss();
    }

    private void onReduceSizeClick(View v) {
        // The bound lies between steps so that a value near 0.2 with float drift can still step
        // down once. Starting at 1.0, the smallest reachable ratio is about 0.1 (10%).
        if (bean.getRadioSize() > 0.18f) {
            resizeButton(bean, -0.10f);
        }
    }

    private void onAddSizeClick(View v) {
        // Starting at 1.0, the ratio steps up to 1.9, which is still below 1.95, and then to about
        // 2.0 (200%), where growth stops.
        if (bean.getRadioSize() < 1.95f) {
            resizeButton(bean, +0.10f);
        }
    }

    // 根据增减因子来重新设置控件的宽和高
    private void resizeButton(LocationBean bean, float factor) {
        // A stored size of 0 means the preview's default; start from the size actually shown.
        String[] shownKeys = bean.getKey_str();
        // In a key cross each child key carries the key size, not the RelativeLayout, so the first
        // child (the top key) supplies it.
        View sized = shownKeys != null && shownKeys.length == 1
                && ("arrow_move".equals(shownKeys[0]) || "letter_move".equals(shownKeys[0]))
                ? ((RelativeLayout) currentView).getChildAt(0) : currentView;
        // Only the first resize copies the shown size into the bean; after that the stored
        // non-zero size is changed directly.
        if (bean.getWidth() == 0) {
            bean.setWidth(sized.getLayoutParams().width);
        }
        if (bean.getHeight() == 0) {
            bean.setHeight(sized.getLayoutParams().height);
        }
        if ("3".equals(bean.getStyle()) || "4".equals(bean.getStyle())) {
            bean.setHeight(bean.getHeight() + (int)(ScreenUtils.dpToPx(43.0F) * factor));
        } else {
            bean.setHeight(bean.getHeight() + (int)(ScreenUtils.dpToPx(48.0F) * factor));
        }
        bean.setWidth(bean.getWidth() + (int)(ScreenUtils.dpToPx(48.0F) * factor));
        // The ratio is changed by the same step as the pixel size but is tracked separately, so it
        // only labels the size and does not drive it.
        bean.setRadioSize(bean.getRadioSize() + factor);
        // Uses the same two-place rounding and percentage format as initViews.
        BigDecimal radioSizeValue = new BigDecimal(Float.toString(bean.getRadioSize())).setScale(2, RoundingMode.HALF_UP);
        String radioSizeStr = String.format("%02d",(int) (radioSizeValue.floatValue() * 100));
        sizeRatioText.setText(radioSizeStr + "%");

        String[] keys = bean.getKey_str();
        // 多键设置宽和高
        if (keys != null && keys.length > 1) {
            ViewGroup.LayoutParams params = currentView.getLayoutParams();
            params.width = bean.getWidth();
            params.height = bean.getHeight();
            currentView.setLayoutParams(params);
        } else {
            // 单键
            String key = keys[0];
            if ("arrow_move".equals(key) || "letter_move".equals(key)) {
                // WASD和方向键盘的处理
                RelativeLayout relativeLayout = (RelativeLayout) currentView;
                int count = relativeLayout.getChildCount();
                // Every key in the cross gets the new size. The top key (position -2) also gets
                // its side margins reset to the new width, or it would no longer sit centred above
                // the middle key.
                for (int i = 0; i< count; i++) {
                    View child = relativeLayout.getChildAt(i);
                    LocationBean temp = (LocationBean)child.getTag();
                    RelativeLayout.LayoutParams params =  (RelativeLayout.LayoutParams)child.getLayoutParams();
                    params.width = bean.getWidth();
                    params.height = bean.getHeight();
                    // 上方按键左右留出一个按键的间距
                    if (temp.getPosition() == -2) {
                        params.rightMargin = bean.getWidth();
                        params.leftMargin = bean.getWidth();
                    }
                    child.setLayoutParams(params);
                }
            } else {
                ViewGroup.LayoutParams params = currentView.getLayoutParams();
                params.width = bean.getWidth();
                params.height = bean.getHeight();
                currentView.setLayoutParams(params);
            }
        }
        // The dialog stays open, so each size step sends its own action 3 with the updated bean.
        clickListener.onAction(3, bean);
    }

    /**
     * Receives the actions from this dialog: 1 delete, 2 edit name, 3 resize, 4 edit roulette, 5
     * function state change.
     */
    public interface OnEditActionListener {

        /**
         * bean is the instance the dialog edited, not a copy.
         */
        void onAction(int action, LocationBean bean);
    }
}
