package io.melrevan.virtualapp.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's stroked text view: the same view as the cloud library's StrokeTextView (text drawn with
 * fill and stroke, stroke width from the stroke_width attribute), under the name the app's layouts
 * and classes use.
 */
public class StrokeTextView extends com.bz.bzcloudlibrary.widget.StrokeTextView {

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
