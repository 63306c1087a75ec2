/*
 * Loads a game icon with Glide into this view, cropped and rounded with an 8 dp radius. An
 * optional corner image is loaded separately into a held target. The corner drawable is kept in a
 * field that onDraw paints over the top-right corner after the icon is drawn. Each loadImage call
 * first clears the previous corner request and mark, so a reused view never shows a mark left from
 * earlier data.
 */
package io.melrevan.virtualapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Game icon with rounded corners and a corner mark: the image is cropped to the view and rounded,
 * and the corner image (a small label picture from the game's "corner" field) is drawn over its
 * top-right corner. An empty corner shows no mark.
 */
public class RoundWithWaterImageView extends AppCompatImageView {
    private final int radius;
    private Drawable cornerMark;
    private CustomTarget<Drawable> cornerTarget;

    public RoundWithWaterImageView(Context context) {
        this(context, null);
    }

    public RoundWithWaterImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundWithWaterImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 8 dp in pixels; at density 3 this is 24 px.
        radius = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public void loadImage(Object url, Object corner) {
        loadImage(url, corner, 0);
    }

    public void loadImage(Object url, Object corner, int placeholder) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped image
        // that fills the view.
        RequestBuilder<Drawable> request = Glide.with(this).load(url).transform(new CenterCrop(), new RoundedCorners(radius));
        // 0 means no placeholder; otherwise the same resource shows while loading and on failure.
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        request.into(this);
        // Clearing the old target stops a slower earlier corner load from landing on the view
        // after new data is set.
        if (cornerTarget != null) {
            Glide.with(this).clear(cornerTarget);
            cornerTarget = null;
        }
        cornerMark = null;
        invalidate();
        // A null corner, or one whose text is empty, leaves no mark.
        if (corner != null && !TextUtils.isEmpty(corner.toString())) {
            cornerTarget = Glide.with(this).load(corner).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    cornerMark = resource;
                    invalidate();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Called when Glide clears the target, so the view drops a drawable it no
                    // longer owns.
                    cornerMark = null;
                    invalidate();
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to draw before layout, when the width is 0.
        if (cornerMark == null || getWidth() == 0) {
            return;
        }
        // The mark keeps its aspect ratio and takes at most 40% of the view's width.
        int w = Math.min(cornerMark.getIntrinsicWidth() > 0 ? cornerMark.getIntrinsicWidth() : getWidth(), getWidth() * 2 / 5);
        // Example: for a view 100 px wide and a 60 x 30 mark, w = min(60, 40) = 40 and h = 40 * 30
        // / 60 = 20, giving bounds (60, 0, 100, 20). A mark with no intrinsic width is drawn as a
        // 40 x 40 square.
        int h = cornerMark.getIntrinsicWidth() > 0 ? w * cornerMark.getIntrinsicHeight() / cornerMark.getIntrinsicWidth() : w;
        cornerMark.setBounds(getWidth() - w, 0, getWidth(), h);
        cornerMark.draw(canvas);
    }
}
