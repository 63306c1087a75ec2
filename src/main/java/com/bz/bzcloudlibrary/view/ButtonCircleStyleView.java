/*
 * Circular button with a background drawable, centered text or icon, and a small top-right badge.
 * The XML constructor reads the circle_* attributes before setupViews builds the children, while
 * the one-argument constructor builds them from the field defaults. onMeasure rescales the icon,
 * text size and badge in proportion to the measured width against a 60dp reference, so the button
 * keeps its proportions at any size.
 */
package com.bz.bzcloudlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class ButtonCircleStyleView extends BaseStyleView {

    private ImageView iconView;
    private TextView textView;
    private String circleText;
    /**
     * Used only by the one-argument constructor. The XML constructor overwrites it with the
     * attribute value, or with 0x60FFFFFF when the attribute is missing.
     */
    private int textColor = 0xD0FFFFFF;
    private int srcResId ;
    private int selSrcResId ;
    /**
     * 60dp in pixels. onMeasure divides the view width by it to get the scale factor for text,
     * icon and badge.
     */
    private float sizeReference;
    private int rotation;

    private ImageView funIconView;
    public ButtonCircleStyleView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public ButtonCircleStyleView(Context context, AttributeSet attrs) {
        // Delegates with defStyleAttr 0, so attributes come only from the XML tag and the theme.
        this(context, attrs, 0);
    }

    public ButtonCircleStyleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The TypedArray is recycled right after the five attributes are read.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonCircleStyleView, defStyleAttr, 0);
        circleText = a.getString(R.styleable.ButtonCircleStyleView_circle_text);
        srcResId = a.getResourceId(R.styleable.ButtonCircleStyleView_circle_src, 0);
        textColor = a.getColor(R.styleable.ButtonCircleStyleView_circle_text_color, 0x60FFFFFF);
        selSrcResId = a.getResourceId(R.styleable.ButtonCircleStyleView_circle_selSrc, 0);
        rotation = a.getInt(R.styleable.ButtonCircleStyleView_circle_rotation, 0);
        a.recycle();
        // Must come after the attributes are read, since setupViews uses circleText, srcResId,
        // textColor and rotation.
        setupViews(context);
    }

    private void setupViews(@NonNull Context context) {
        // Set the background resource for the circle
        setBackgroundResource(R.drawable.cg_btn_style);
        setClickable(true);

        sizeReference = ScreenUtils.dpToPx(60);

        // Create and add a TextView
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(textColor);
        textView.setTextSize(11);
        FrameLayout.LayoutParams textViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER;
        textViewParams.bottomMargin = ScreenUtils.dpToPx(2); // Convert 2dp to pixels
        addView(textView, textViewParams);

        // Create and add an ImageView
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        FrameLayout.LayoutParams imageViewParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageViewParams.gravity = Gravity.CENTER;
        imageViewParams.bottomMargin = ScreenUtils.dpToPx(2); // Convert 2dp to pixels
        addView(iconView, imageViewParams);
        iconView.setVisibility(View.GONE);

        // When both a text and a src attribute are set, the text wins and the image is not loaded.
        if (!TextUtils.isEmpty(circleText)) {
            textView.setText(circleText);
        } else if (srcResId != 0) {
            iconView.setImageResource(srcResId);
        }
        // The rotation attribute, in degrees, turns the whole button including its children.
        if (rotation != 0) {
            setRotation(rotation);
        }

        // Create and add the funIconView
        funIconView = new ImageView(context);
        // Badge starts as a 9dp square 4dp from the top and 12dp from the right; onMeasure later
        // rescales these values.
        FrameLayout.LayoutParams funIconViewParams = new FrameLayout.LayoutParams(ScreenUtils.dpToPx(9), ScreenUtils.dpToPx(9)); // Convert 9dp to pixels
        funIconViewParams.gravity = Gravity.TOP | Gravity.RIGHT;
        funIconViewParams.topMargin = ScreenUtils.dpToPx(4); // Convert 4dp to pixels
        funIconViewParams.rightMargin = ScreenUtils.dpToPx(12); // Convert 12dp to pixels
        funIconView.setLayoutParams(funIconViewParams);
        addView(funIconView);
        funIconView.setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes come from the incoming measure specs, not from the measured result.
        int viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if (iconView != null) {
            LayoutParams params = (LayoutParams) iconView.getLayoutParams();
            // Icon is one third of each dimension, e.g. a 90x90px button gives a 30x30px icon.
            params.width = viewWidth / 3;
            params.height = viewHeight / 3;
            iconView.setLayoutParams(params);
        }
        if (textView != null) {
            // sizeReference is a float, so the ratio is not truncated. At density 3 the reference
            // is 180px, so a 360px-wide view gives factor 2 and 22sp text.
            textView.setTextSize(11 * (viewWidth / sizeReference));
        }
        if (funIconView != null) {
            LayoutParams params = (LayoutParams) funIconView.getLayoutParams();
            // Badge size and margins use the same width factor, e.g. 9dp = 27px at density 3,
            // times factor 2 -> 54px.
            params.width =(int) (ScreenUtils.dpToPx(9) * (viewWidth / sizeReference));
            params.height =(int)  (ScreenUtils.dpToPx(9) * (viewWidth / sizeReference));
            params.topMargin =(int)  (ScreenUtils.dpToPx(4) * (viewWidth / sizeReference));
            params.rightMargin =(int)  (ScreenUtils.dpToPx(12) * (viewWidth / sizeReference));
            funIconView.setLayoutParams(params);
        }

    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public void setFunState(int state) {
        // 0 hides the badge, 1 shows the lock icon and 2 shows the move icon; any other value
        // leaves it unchanged.
        if (state == 0) {
            funIconView.setVisibility(GONE);
        } else if (state == 1) {
            funIconView.setVisibility(VISIBLE);
            funIconView.setImageResource(R.drawable.fun_lock_sel);
        } else if (state == 2) {
            funIconView.setVisibility(VISIBLE);
            funIconView.setImageResource(R.drawable.fun_move_sel);
        }
    }

    /**
     * Switches the button to icon mode by hiding the text view.
     */
    public void setImageResource(@DrawableRes int resId) {
        iconView.setVisibility(View.VISIBLE);
        textView.setVisibility(View.GONE);
        iconView.setImageResource(resId);
    }

    public void setText(String text) {
        // Does not make the text view visible again after setImageResource has hidden it.
        textView.setText(text);
    }

    public void setTextColor(@ColorInt int color) {
        textView.setTextColor(color);
    }


}
