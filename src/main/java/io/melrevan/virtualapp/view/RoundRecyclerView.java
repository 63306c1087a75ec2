package io.melrevan.virtualapp.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose content is clipped to rounded top corners (the bottom corners stay square).
 */
public class RoundRecyclerView extends RecyclerView {
    private int topCornerRadius;

    public RoundRecyclerView(Context context) {
        this(context, null);
    }

    public RoundRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rounded rectangle reaches past the bottom edge, so only its top corners show.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + topCornerRadius, topCornerRadius);
            }
        });
    }

    public void setTopCornerRadius(int radius) {
        topCornerRadius = radius;
        setClipToOutline(radius > 0);
        invalidateOutline();
    }
}
