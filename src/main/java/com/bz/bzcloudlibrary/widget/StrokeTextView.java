/*
 * Text view that thickens its glyphs by drawing them filled and outlined, with an outline width
 * read from the stroke_width attribute that defaults to 0.5.
 */
package com.bz.bzcloudlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bz.bzcloudlibrary.R;

public class StrokeTextView extends AppCompatTextView {
    private Float strokeWidth = 0.5f;

    public StrokeTextView(Context context) {
        this(context, null);

    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyleAttr, 0);
        strokeWidth = typedArray.getFloat(R.styleable.StrokeTextView_stroke_width, strokeWidth);

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view's own paint is switched to FILL_AND_STROKE before super draws, so the text is
        // filled and outlined in the current text colour.
        Paint paint = getPaint();
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        super.onDraw(canvas);
    }

    /**
     * Only stored: the new width applies on the next draw, which this method does not request.
     */
    public void setStrokeWidth(Float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
