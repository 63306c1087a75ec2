/*
 * Draws a clickable square button with one centred label and a hidden top-right badge. The
 * constructors fill the text and rotation fields before initView builds the children. onMeasure
 * then scales the label and badge against an 80dp base width, setRotation keeps the label upright,
 * and setFunState switches the badge between hidden, lock and move images.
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

public class ButtonSquareStyleView extends BaseStyleView {

    /**
     * The centred label, which the overridden setRotation also turns.
     */
    private TextView textView;
    private String text;
    private ImageView funIcon;
    /**
     * Rotation in degrees from the layout attribute, applied in initView only when non-zero.
     */
    private int rotation;

    /**
     * Built from code, the text is null and the rotation 0, so the label starts empty and
     * unrotated.
     */
    public ButtonSquareStyleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    /**
     * 80dp in pixels. onMeasure divides the spec width by it, so a width of 80dp gives a scale of
     * 1.
     */
    private float baseSize;

    private void initView(@NonNull Context context) {
        setBackgroundResource(R.drawable.cg_btn_square_style);
        setClickable(true);
        // 基准设置为80dp
        baseSize = ScreenUtils.dpToPx(80);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xd0FFFFFF);
        textView.setTextSize(13);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(textView, layoutParams);

        // The label text is set only when the attribute gave a non-empty value.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
        // This runs the overridden setRotation after the label exists, so the label flip is
        // applied. The badge is created afterwards, and setRotation does not turn it on its own.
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
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Example: a spec width of 160dp gives a scale of 2 and a 26sp label. The height from the
        // spec is not used.
        float textSize = 13 * (measuredWidth / baseSize);
        if (textView != null) {
            textView.setTextSize(textSize);
        }
        if (funIcon != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) funIcon.getLayoutParams();
            // Badge size and margins are the initView dp values times the same scale. At scale 2
            // the 9dp badge becomes 18dp, with margins of 12dp and 28dp.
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

    /**
     * Between 90 and 270 degrees, or -90 and -270, the label would read upside down, so it is
     * turned a further 180 degrees. At 180 the two add up to a full turn. The bounds themselves
     * and values past ±270 are not flipped. Otherwise the label is set back to 0.
     */
    @Override
    public void setRotation(float rotation) {
        super.setRotation(rotation);
        // The label is null for any call made before initView creates it; in that case only the
        // view itself turns.
        if (textView == null) {
            return;
        }
        // && binds tighter than ||, so this tests two open ranges. For example, 180 and -135 flip
        // the label, while 90, 270 and 300 do not.
        if (rotation > 90 && rotation < 270 || rotation < -90 && rotation > -270) {
            textView.setRotation(180);
        } else {
            textView.setRotation(0);
        }
    }


    public void setText(String text) {
        textView.setText(text);
    }

    public ButtonSquareStyleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read into the fields before initView, which uses them to set the text and
     * rotation.
     */
    public ButtonSquareStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonSquareStyleView, defStyleAttr, 0);
        text = ta.getString(R.styleable.ButtonSquareStyleView_square_text);
        rotation = ta.getInt(R.styleable.ButtonSquareStyleView_square_rotation, 0);

        ta.recycle();
        initView(context);
    }
}
