/*
 * Text view whose four compound drawables are drawn at sizes set in XML attributes instead of
 * their intrinsic sizes. The constructor reads a width, height and drawable for each side, and
 * setCompoundDrawablesWithIntrinsicBounds is overridden to give each non-null drawable bounds of
 * that configured size. onDraw reapplies the four stored drawables on every pass, so the side
 * setters only store a value and invalidate. Sizes default to 0 when an attribute is absent.
 */
package com.bz.bzcloudlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bz.bzcloudlibrary.R;

/**
 * 带图标的文本信息
 */
public class DrawableTextView extends AppCompatTextView {

    /**
     * Pixel sizes from the dt_* dimension attributes; no setters change them after construction.
     */
    private int topWidth, topHeight;
    private int leftWidth, leftHeight;
    private int rightWidth, rightHeight;
    private int bottomWidth, bottomHeight;
    private Drawable topDrawable, leftDrawable, rightDrawable, bottomDrawable;

    public DrawableTextView(Context context) {
        this(context, null);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);

        topWidth = (int) typedArray.getDimension(R.styleable.DrawableTextView_dt_top_width, 0);
        topHeight = (int) typedArray.getDimension(R.styleable.DrawableTextView_dt_top_height, 0);

        leftWidth = (int) typedArray.getDimension(R.styleable.DrawableTextView_dt_left_width, 0);
        leftHeight = (int) typedArray.getDimension(R.styleable.DrawableTextView_dt_left_height, 0);

        rightWidth = (int) typedArray.getDimension(R.styleable.DrawableTextView_dt_right_width, 0);
        rightHeight = (int) typedArray.getDimension(R.styleable.DrawableTextView_dt_right_height, 0);

        bottomWidth = (int) typedArray.getDimension(R.styleable.DrawableTextView_dt_bottom_width, 0);
        bottomHeight = (int) typedArray.getDimension(R.styleable.DrawableTextView_dt_bottom_height, 0);

        topDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_dt_top_drawable);
        leftDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_dt_left_drawable);
        rightDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_dt_right_drawable);
        bottomDrawable = typedArray.getDrawable(R.styleable.DrawableTextView_dt_bottom_drawable);

        typedArray.recycle();
    }

    public Drawable getBottomDrawable() {
        return bottomDrawable;
    }

    public Drawable getLeftDrawable() {
        return leftDrawable;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    public Drawable getTopDrawable() {
        return topDrawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after the text has drawn, so drawables given through the side setters reach the
        // view here. Drawables passed straight to the parent's compound-drawable methods are
        // replaced by the stored four on the next draw.
        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    public void setBottomDrawable(Drawable bottomDrawable) {
        this.bottomDrawable = bottomDrawable;
        invalidate();
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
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

    public void setLeftDrawable(Drawable leftDrawable) {
        this.leftDrawable = leftDrawable;
        invalidate();
    }

    public void setRightDrawable(Drawable rightDrawable) {
        this.rightDrawable = rightDrawable;
        invalidate();
    }

    public void setTopDrawable(Drawable topDrawable) {
        this.topDrawable = topDrawable;
        invalidate();
    }
}
