/*
 * Draws a clickable round button with a small upper label, a dimmer lower key label, an optional
 * centred icon and a hidden top-right badge, all added as children in initView. Both constructors
 * fill the attribute fields first and then call initView, which reads them to decide whether the
 * icon replaces the upper label. onMeasure then rescales text sizes, margins and the icon against
 * a 60dp base width. setFunState switches the badge between hidden, lock and move images.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class ButtonCircleTextStyle2View extends BaseStyleView {
    /**
     * The upper label holds the description text; the lower key label holds the key name, or the
     * description when an icon is shown.
     */
    private TextView topTextView, keyTextView;
    /**
     * imageView is the optional centred icon; funIcon is the top-right badge driven by
     * setFunState.
     */
    private ImageView imageView, funIcon;
    private int imageResId;
    private String descText, keyName;
    private View placeholderView;
    /**
     * Rotation in degrees read from the layout attribute, passed to setRotation in initView only
     * when non-zero.
     */
    private int rotation;
    // 基准设置为60dp
    private float baseSize;

    /**
     * Built from code there are no attributes, so initView sees null texts, no icon and no
     * rotation, and leaves both labels empty.
     */
    public ButtonCircleTextStyle2View(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ButtonCircleTextStyle2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonCircleTextStyle2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes must be read before initView, because initView decides the layout from
        // descText, imageResId, keyName and rotation.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonCircleTextStyle2View, defStyleAttr, 0);
        descText = ta.getString(R.styleable.ButtonCircleTextStyle2View_circle_desText);
        imageResId = ta.getResourceId(R.styleable.ButtonCircleTextStyle2View_srcImg, 0);
        keyName = ta.getString(R.styleable.ButtonCircleTextStyle2View_circle_keyName);
        rotation = ta.getInt(R.styleable.ButtonCircleTextStyle2View_custom_rotation, 0);

        ta.recycle();
        initView(context);
    }

    private void initView(@NonNull Context context) {
        setBackgroundResource(R.drawable.cg_btn_style2);
        setClickable(true);
        // Stored as pixels so that onMeasure can divide the spec width by it: a width equal to
        // 60dp gives a scale of 1.
        baseSize = ScreenUtils.dpToPx(60);
        topTextView = new TextView(context);
        FrameLayout.LayoutParams topLp;
        topTextView.setTextColor(0xd0FFFFFF);
        topTextView.setTextSize(8);
        topTextView.setGravity(Gravity.CENTER);
        topLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        topLp.gravity = Gravity.CENTER;
        // Both labels are centred; this bottom margin pushes the upper label above the centre,
        // while the key label's top margin pushes it below. onMeasure recomputes both.
        topLp.bottomMargin = ScreenUtils.dpToPx(6);
        addView(topTextView, topLp);

        // 这里给的初始值不正确，需要参考最终测量的结果
        keyTextView = new TextView(context);
        FrameLayout.LayoutParams keyLp;
        keyTextView.setTextColor(0x62FFFFFF);
        keyTextView.setTextSize(8);
        keyTextView.setMaxLines(1);
        keyTextView.setGravity(Gravity.CENTER);
        keyLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        keyLp.gravity = Gravity.CENTER;
        keyLp.topMargin = ScreenUtils.dpToPx(8.5f);
        addView(keyTextView, keyLp);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setVisibility(GONE);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(9), ScreenUtils.dpToPx(14));
        // 居中显示
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.bottomMargin = ScreenUtils.dpToPx(6);
        imageView.setClickable(false);
        addView(imageView, layoutParams);
        // With an icon, the icon takes the upper slot and the description moves into the key
        // label, so the key name from the attributes is not shown.
        if (imageResId != 0) {
            imageView.setImageResource(imageResId);
            imageView.setVisibility(VISIBLE);
            topTextView.setVisibility(GONE);

            String text = "";
            if (!TextUtils.isEmpty(descText)) {
                text = descText;
            }
            keyTextView.setText(text);
        } else {
            String text = "";
            if (!TextUtils.isEmpty(descText)) {
                text = descText;
            }
            topTextView.setText(text);

            String key = "";
            if (!TextUtils.isEmpty(keyName)) {
                key = keyName;
            }
            keyTextView.setText(key);
        }
        // Zero leaves the current rotation untouched.
        if (rotation != 0) {
            setRotation(rotation);
        }

        // The badge is added last, so it is drawn above the other children. It stays hidden until
        // setFunState is called with 1 or 2.
        funIcon = new ImageView(context);
        FrameLayout.LayoutParams funParams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(9), ScreenUtils.dpToPx(9));
        funParams.gravity = Gravity.RIGHT | Gravity.TOP;
        funParams.topMargin = ScreenUtils.dpToPx(4);
        funParams.rightMargin = ScreenUtils.dpToPx(12);
        funIcon.setLayoutParams(funParams);
        addView(funIcon);
        funIcon.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children have already been measured here with the old params and text sizes.
        // keyTextView.getMeasuredHeight() below comes from that pass, and the values set here take
        // effect in a later layout pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are used rather than measured sizes. In a spec with no limit the size may be
        // 0, which makes every scaled value below 0.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // 根据比例调整图片的大小
        if (imageView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            // Example: a view 120px wide and 120px tall with a 20px key label and a baseSize of
            // 60px. halfHeight is 60, centerHeight is (60 - 20) / 2 = 20, and the icon's bottom
            // margin is 20 - (int)(2 * 6) = 8.
            int halfHeight = measuredHeight / 2;
            int keyHeight = keyTextView.getMeasuredHeight();
            // 上下居中，调整bottomMargin
            int centerHeight = (halfHeight - keyHeight) / 2;
            layoutParams.bottomMargin = centerHeight - (int) (measuredWidth / baseSize * 6);
            // 占总宽度的1/4
            layoutParams.width = (int) (measuredWidth / 4f);
            layoutParams.height = (int) (measuredHeight / 4f);
            imageView.setLayoutParams(layoutParams);
        }

        if (topTextView != null) {
            // setTextSize with a float is in sp, so the text grows linearly from 8sp at a 60dp
            // width. At twice the base width it is 16sp.
            topTextView.setTextSize(measuredWidth / baseSize * 8);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topTextView.getLayoutParams();
            int halfHeight = measuredHeight / 2;
            int keyHeight = keyTextView.getMeasuredHeight();
            int centerHeight = (halfHeight - keyHeight) / 2;
            // This is the same offset the icon gets, so the upper label and the icon share the
            // slot above the centre.
            layoutParams.bottomMargin = centerHeight - (int) (measuredWidth / baseSize * 6);
            topTextView.setLayoutParams(layoutParams);
        }

        if (keyTextView != null) {
            keyTextView.setTextSize(measuredWidth / baseSize * 8);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) keyTextView.getLayoutParams();
            int halfHeight = measuredHeight / 2;
            int keyHeight = keyTextView.getMeasuredHeight();
            // 上下居中，调整topMargin
            int centerHeight = (halfHeight - keyHeight) / 2;
            // The key label sits centerHeight below the centre; with the example above, its top
            // margin is 20.
            layoutParams.topMargin = centerHeight;
            keyTextView.setLayoutParams(layoutParams);
        }

        if (funIcon != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) funIcon.getLayoutParams();
            // Badge size and margins are the initView dp values times the width scale. At scale 2
            // the 9dp badge becomes 18dp, with margins of 8dp and 24dp.
            layoutParams.width = (int) (ScreenUtils.dpToPx(9) * (measuredWidth / baseSize));
            layoutParams.height = (int) (ScreenUtils.dpToPx(9) * (measuredWidth / baseSize));
            layoutParams.topMargin = (int) (ScreenUtils.dpToPx(4) * (measuredWidth / baseSize));
            layoutParams.rightMargin = (int) (ScreenUtils.dpToPx(12) * (measuredWidth / baseSize));
            funIcon.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setFunState(int state) {
        // Any state other than 0, 1 or 2 leaves the badge as it is.
        if (state == 0) {
            // 0 普通状态
            funIcon.setVisibility(GONE);
        } else if (state == 1) {
            // 1 加锁状态
            funIcon.setVisibility(View.VISIBLE);
            funIcon.setImageResource(R.drawable.fun_lock_sel);
        } else if (state == 2) {
            // 2 拖动状态
            funIcon.setVisibility(View.VISIBLE);
            funIcon.setImageResource(R.drawable.fun_move_sel);
        }
    }

    /**
     * Switches to icon mode as initView does, but leaves the key label's text unchanged. Calling
     * setTopText afterwards copies its text into the key label.
     */
    public void setImageResource(int resId) {
        imageView.setVisibility(VISIBLE);
        topTextView.setVisibility(GONE);
        imageView.setImageResource(resId);
    }

    public void setKeyText(String text) {
        keyTextView.setText(text);
    }

    /**
     * Replaces the two default colours, which differ only in alpha, with one colour for both
     * labels.
     */
    public void setTextColor(@ColorInt int color) {
        keyTextView.setTextColor(color);
        topTextView.setTextColor(color);
    }

    /**
     * The upper label is updated even while the icon hides it. In icon mode the key label shows
     * the same text, matching where initView places the description.
     */
    public void setTopText(String text) {
        topTextView.setText(text);
        if (imageView.getVisibility() == VISIBLE) {
            keyTextView.setText(text);
        }
    }
}
