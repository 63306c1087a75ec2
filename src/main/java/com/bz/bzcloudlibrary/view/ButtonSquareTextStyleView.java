/*
 * Draws a clickable square button with an upper description label, a dimmer lower key label and a
 * hidden top-right badge. The constructors fill the text and rotation fields before initView adds
 * the children, so the attributes decide what the labels start with. onMeasure scales both labels
 * and the badge against an 80dp base width and moves the labels to either side of the centre.
 * setRotation turns both labels upright, and setFunState switches the badge between hidden, lock
 * and move images.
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

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class ButtonSquareTextStyleView extends BaseStyleView {
    /**
     * Both labels are centred. The upper one is pushed up by its bottom margin and the key label
     * pushed down by its top margin.
     */
    private TextView topTextView, keyTextView;
    private String descText, keyName;
    private ImageView funIcon;
    /**
     * Rotation in degrees from the layout attribute, applied in initView only when non-zero.
     */
    private int rotation;
    private float baseSize;

    /**
     * Built from code there are no texts and no rotation, so both labels start empty.
     */
    public ButtonSquareTextStyleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        setBackgroundResource(R.drawable.cg_btn_square_text_style);
        setClickable(true);
        // 80dp in pixels. onMeasure divides the spec width by it to get the scale, so an 80dp
        // width gives a scale of 1.
        baseSize = ScreenUtils.dpToPx(80);
        topTextView = new TextView(context);
        FrameLayout.LayoutParams topLp;
        topTextView.setTextColor(0xd0FFFFFF);
        topTextView.setTextSize(10);
        topTextView.setGravity(Gravity.CENTER);
        topLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        topLp.gravity = Gravity.CENTER;
        // These margins are only starting offsets; onMeasure replaces them using the measured
        // heights.
        topLp.bottomMargin = ScreenUtils.dpToPx(7);
        addView(topTextView, topLp);


        keyTextView = new TextView(context);
        FrameLayout.LayoutParams keyLp;
        keyTextView.setTextColor(0x62FFFFFF);
        keyTextView.setTextSize(10);
        keyTextView.setGravity(Gravity.CENTER);
        keyLp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        keyLp.gravity = Gravity.CENTER;
        keyLp.topMargin = ScreenUtils.dpToPx(13);
        addView(keyTextView, keyLp);
        // Each label keeps no text when its attribute is missing or empty.
        if (!TextUtils.isEmpty(descText)) {
            topTextView.setText(descText);
        }
        if (!TextUtils.isEmpty(keyName)) {
            keyTextView.setText(keyName);
        }
        // The overridden setRotation runs here after both labels exist, so a rotation strictly
        // between 90 and 270 flips them.
        if (rotation != 0) {
            setRotation(rotation);
        }

        funIcon = new ImageView(context);
        FrameLayout.LayoutParams funParams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(9), ScreenUtils.dpToPx(9));
        funParams.gravity = Gravity.RIGHT | Gravity.TOP;
        funParams.topMargin = ScreenUtils.dpToPx(6);
        funParams.rightMargin = ScreenUtils.dpToPx(14);
        funIcon.setLayoutParams(funParams);
        addView(funIcon);
        funIcon.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The labels were measured by super.onMeasure with the old text size. Their measured
        // heights below come from that pass, and the new margins apply in a later layout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: a spec width of 160dp gives a scale of 2 and 20sp labels.
        float textSize = 10 * (measuredWidth / baseSize);
        if (topTextView != null) {
            topTextView.setTextSize(textSize);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) topTextView.getLayoutParams();
            int halfHeight = measuredHeight / 2;
            // The upper label's offset is computed from its own measured height.
            int keyHeight = topTextView.getMeasuredHeight();
            int centerHeight = (halfHeight - keyHeight) / 2;
            // Example: a 160px tall view with a 30px upper label gives a halfHeight of 80 and a
            // centerHeight of (80 - 30) / 2 = 25, so the bottom margin is 25px minus 2dp.
            layoutParams.bottomMargin = centerHeight - ScreenUtils.dpToPx(2);
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            topTextView.setLayoutParams(layoutParams);
        }

        if (keyTextView != null) {
            keyTextView.setTextSize(textSize);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) keyTextView.getLayoutParams();
            int halfHeight = measuredHeight / 2;
            int keyHeight = keyTextView.getMeasuredHeight();
            int centerHeight = (halfHeight - keyHeight) / 2;
            // The key label sits centerHeight below the centre, computed from its own measured
            // height.
            layoutParams.topMargin = centerHeight;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            keyTextView.setLayoutParams(layoutParams);
        }

        if (funIcon != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) funIcon.getLayoutParams();
            // At scale 2 the 9dp badge becomes 18dp, with a 12dp top margin and a 28dp right
            // margin.
            layoutParams.width = (int) (ScreenUtils.dpToPx(9) * (measuredWidth / baseSize));
            layoutParams.height = (int) (ScreenUtils.dpToPx(9) * (measuredWidth / baseSize));
            layoutParams.topMargin = (int) (ScreenUtils.dpToPx(6) * (measuredWidth / baseSize));
            layoutParams.rightMargin = (int) (ScreenUtils.dpToPx(14) * (measuredWidth / baseSize));
            funIcon.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setFunState(int state) {
        // States other than 0, 1 and 2 leave the badge unchanged.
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

    public ButtonSquareTextStyleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonSquareTextStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonSquareTextStyleView, defStyleAttr, 0);
        descText = ta.getString(R.styleable.ButtonSquareTextStyleView_square_desText);
        keyName = ta.getString(R.styleable.ButtonSquareTextStyleView_square_keyName);
        rotation = ta.getInt(R.styleable.ButtonSquareTextStyleView_square_style_rotation, 0);
        ta.recycle();
        initView(context);
    }

    /**
     * Same flip rule as the view rotation: strictly between 90 and 270, or -90 and -270, both
     * labels are turned 180 degrees so they read upright. Otherwise they are turned back to 0.
     */
    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        // Both labels must exist; any earlier call only turns the view itself.
        if (topTextView == null || keyTextView == null) {
            return;
        }
        if (rotation > 90 && rotation < 270 || rotation < -90 && rotation > -270) {
            topTextView.setRotation(180);
            keyTextView.setRotation(180);
        } else {
            topTextView.setRotation(0);
            keyTextView.setRotation(0);
        }
    }


    /**
     * Sets the upper description label; setKeyText sets the lower one.
     */
    public void setText(String text) {
        topTextView.setText(text);
    }

    public void setKeyText(String text) {
        keyTextView.setText(text);
    }


}
