/*
 * TextView whose four compound drawables take fixed pixel sizes from XML attributes instead of
 * their intrinsic sizes. The constructor reads each side's drawable, width and height. The setters
 * swap a drawable and invalidate, and each onDraw passes the current drawables through the
 * overridden setCompoundDrawablesWithIntrinsicBounds, which bounds them to those sizes before
 * handing them to setCompoundDrawables.
 */
package com.melrevan.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.melrevan.base.R;

/**
 * 可设置drawable宽高的TextView
 */
public class DrawableTextView extends AppCompatTextView {
    private Drawable topDrawable;
    /**
     * Sizes are fixed at construction; a missing attribute gives 0, so that side's drawable is
     * drawn with zero size.
     */
    private final int topWidth;
    private final int topHeight;
    private Drawable leftDrawable;
    private final int leftWidth;
    private final int leftHeight;
    private Drawable rightDrawable;
    private final int rightWidth;
    private final int rightHeight;
    private Drawable bottomDrawable;
    private final int bottomWidth;
    private final int bottomHeight;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        // getDimension turns dp or sp into a float pixel count and the cast truncates it: 20dp at
        // density 2.75 is 55 px, and 10.5dp is 28.875, kept as 28.
        topWidth = (int) a.getDimension(R.styleable.DrawableTextView_dt_top_width, 0);
        topHeight = (int) a.getDimension(R.styleable.DrawableTextView_dt_top_height, 0);
        leftWidth = (int) a.getDimension(R.styleable.DrawableTextView_dt_left_width, 0);
        leftHeight = (int) a.getDimension(R.styleable.DrawableTextView_dt_left_height, 0);
        rightWidth = (int) a.getDimension(R.styleable.DrawableTextView_dt_right_width, 0);
        rightHeight = (int) a.getDimension(R.styleable.DrawableTextView_dt_right_height, 0);
        bottomWidth = (int) a.getDimension(R.styleable.DrawableTextView_dt_bottom_width, 0);
        bottomHeight = (int) a.getDimension(R.styleable.DrawableTextView_dt_bottom_height, 0);

        topDrawable = a.getDrawable(R.styleable.DrawableTextView_dt_top_drawable);
        leftDrawable = a.getDrawable(R.styleable.DrawableTextView_dt_left_drawable);
        rightDrawable = a.getDrawable(R.styleable.DrawableTextView_dt_right_drawable);
        bottomDrawable = a.getDrawable(R.styleable.DrawableTextView_dt_bottom_drawable);
        // recycle returns the TypedArray for reuse and must follow the last read.
        a.recycle();
    }

    public void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        // Only asks for a redraw; the new drawable is bounded and applied in the next onDraw.
        invalidate();
    }

    public void setTopDrawable(Drawable topDrawable) {
        this.topDrawable = topDrawable;
        invalidate();
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        invalidate();
    }

    public void setBottomDrawable(Drawable bottomDrawable) {
        this.bottomDrawable = bottomDrawable;
        invalidate();
    }

    public Drawable getLeftDrawable() {
        return leftDrawable;
    }

    public Drawable getTopDrawable() {
        return topDrawable;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    public Drawable getBottomDrawable() {
        return bottomDrawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The fields are applied again on every draw, which is how the setters take effect.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(@Nullable Drawable left, @Nullable Drawable top, @Nullable Drawable right, @Nullable Drawable bottom) {
        if (left != null) {
            left.setBounds(0, 0, leftWidth, leftHeight);
        }
        if (top != null) {
            top.setBounds(0, 0, topWidth, topHeight);
        }
        if (right != null) {
            right.setBounds(0, 0, rightWidth, rightHeight);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, bottomWidth, bottomHeight);
        }
        setCompoundDrawables(left, top, right, bottom);
    }
}
