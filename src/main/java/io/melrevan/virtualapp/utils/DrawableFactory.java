/*
 * Builds Android background drawables in code: two-color linear gradients running left-to-right or
 * top-to-bottom, plain color fills, and rounded rectangles with an optional stroke through
 * GradientDrawable. It also builds filled rounded rectangles or thin rings through ShapeDrawable
 * with a RoundRectShape. Every method is static, keeps no state and returns a new drawable, so a
 * caller can change its result without touching anyone else's. Radii, stroke widths and insets are
 * raw pixels, except the 1 dp ring offset that dpToPx computes internally.
 */
package io.melrevan.virtualapp.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;

/**
 * description： 工厂内部的代码可谓是简单之极，逻辑清晰
 */

public class DrawableFactory {

    /**
     * Uses the system display metrics instead of a Context and truncates toward zero: at density
     * 1.5, 1 dp gives 1.5 and returns 1; at density 2.0, 1.5 dp returns 3.
     */
    public static int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    //创建横向渐变
    public static GradientDrawable createHorizontalGradient(int colorStart, int colorEnd) {
        // colorStart sits at the left edge and colorEnd at the right; no radius is set, so the
        // corners stay square.
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorStart, colorEnd});
    }

    //创建横向渐变 圆角
    public static GradientDrawable createRoundedHorizontalGradient(int colorStart, int colorEnd, float radiu) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorStart, colorEnd});
        drawable.setCornerRadius(radiu);
        return drawable;
    }

    //创建横向渐变
    public static GradientDrawable createHorizontalGradientWithCornerRadii(int colorStart, int colorEnd,
                                                                           float radiuLT, float radiuRT, float radiuLB, float radiuRB) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{colorStart, colorEnd});
        // GradientDrawable reads radii as x/y pairs clockwise from top-left (TL, TR, BR, BL),
        // while the parameters arrive as LT, RT, LB, RB, so radiuRB is placed before radiuLB;
        // repeating each value in its pair gives circular corners.
        drawable.setCornerRadii(new float[]{radiuLT, radiuLT, radiuRT, radiuRT, radiuRB, radiuRB, radiuLB, radiuLB});
        return drawable;
    }


    public static Drawable createSolidColorDrawable(int color) {
        return new ColorDrawable(color);
    }

    public static Drawable createRoundRectWithStroke(int bgColor,
                                                     float radiuLT, float radiuRT, float radiuLB,
                                                     float radiuRB, int strokWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        // Uses the same mapping from LT, RT, LB, RB arguments to TL, TR, BR, BL array order as the
        // gradient version.
        drawable.setCornerRadii(new float[]{radiuLT, radiuLT, radiuRT, radiuRT, radiuRB, radiuRB, radiuLB, radiuLB});
        // strokWidth is taken in pixels, with no dp conversion.
        drawable.setStroke(strokWidth, strokeColor);
        return drawable;
    }

    public static Drawable createRoundedSolidWithStroke(int bgColor, float radiu, int strokWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radiu);
        drawable.setStroke(strokWidth, strokeColor);
        return drawable;
    }

    public static Drawable createMultiColorGradient(float radiu, int... bgColor) {
        // The varargs colors become the gradient stops, spread evenly from left to right; with
        // three colors, the middle one lands at the horizontal center.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, bgColor);
        drawable.setCornerRadius(radiu);
        return drawable;
    }

    public static Drawable createRoundedSolid(int bgColor, float radiu) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(bgColor);
        drawable.setCornerRadius(radiu);
        return drawable;
    }

    // radius1: 左上, radius2: 左下, radius3: 右上, radius4: 右下
    public static Drawable createRoundRectShape(int color,
                                                float radius1,
                                                float radius2,
                                                float radius3,
                                                float radius4) {
        // RoundRectShape also wants radii clockwise from top-left, but these parameters come as
        // TL, BL, TR, BR, so the array is radius1, radius3, radius4, radius2.
        float[] outterRadius = new float[]{radius1, radius1,
                radius3, radius3,
                radius4, radius4,
                radius2, radius2};

        // A null inset and null inner radii fill the whole rounded rectangle instead of leaving a
        // ring.
        RoundRectShape roundRectShape = new RoundRectShape(outterRadius, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    // radius1: 左上, radius2: 左下, radius3: 右上, radius4: 右下
    public static Drawable createInsetRoundRectShape(Context context,
                                                     int color,
                                                     float radius1,
                                                     float radius2,
                                                     float radius3,
                                                     float radius4) {
        float[] outterRadius = new float[]{radius1, radius1,
                radius3, radius3,
                radius4, radius4,
                radius2, radius2};

        // The inner rectangle is inset by dpToPx(1) on each side and cut out, so only a band about
        // 1 dp wide is painted; at density 1.5 that band is 1 px, because dpToPx truncates.
        float offset = dpToPx(1);
        RectF insets = new RectF(offset, offset, offset, offset);
        // The inner corners reuse the outer radii in the same TL, TR, BR, BL reordering.
        float[] insetRadius = new float[]{radius1, radius1,
                radius3, radius3,
                radius4, radius4,
                radius2, radius2};

        RoundRectShape roundRectShape = new RoundRectShape(outterRadius, insets, insetRadius);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    public static Drawable createOverlayRoundRect(int radius, int overlayColor) {
        // The int radius is widened to float and used for both axes of all four corners.
        float[] outterRadius = new float[]{radius, radius,
                radius, radius,
                radius, radius,
                radius, radius};

        // Forms the same 1 dp ring as createInsetRoundRectShape, with overlayColor filling only
        // the band between the outer and inner rectangles.
        float offset = dpToPx(1);
        RectF insets = new RectF(offset, offset, offset, offset);
        float[] insetRadius = new float[]{radius, radius,
                radius, radius,
                radius, radius,
                radius, radius};

        RoundRectShape roundRectShape = new RoundRectShape(outterRadius, insets, insetRadius);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(overlayColor);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    public static Drawable createOverlayRoundRectWithBorder(Context context, int borderWidth, int radius, int overlayColor) {
        float[] outterRadius = new float[]{radius, radius,
                radius, radius,
                radius, radius,
                radius, radius};

        // Here the ring thickness is borderWidth taken as raw pixels, with no dp conversion.
        RectF insets = new RectF(borderWidth, borderWidth, borderWidth, borderWidth);
        float[] insetRadius = new float[]{radius, radius,
                radius, radius,
                radius, radius,
                radius, radius};

        RoundRectShape roundRectShape = new RoundRectShape(outterRadius, insets, insetRadius);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(overlayColor);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    //创建纵向渐变
    public static GradientDrawable createVerticalGradient(int colorStart, int colorEnd) {
        // Top-to-bottom counterpart of createHorizontalGradient: colorStart is at the top edge and
        // colorEnd at the bottom.
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorStart, colorEnd});
    }

    //创建纵向渐变 圆角
    public static GradientDrawable createRoundedVerticalGradient(int colorStart, int colorEnd, float radiu) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorStart, colorEnd});
        drawable.setCornerRadius(radiu);
        return drawable;
    }

    //创建纵向渐变
    public static GradientDrawable createVerticalGradientWithCornerRadii(int colorStart, int colorEnd,
                                                                         float radiuLT, float radiuRT, float radiuLB, float radiuRB) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{colorStart, colorEnd});
        // Corners map into LT, RT, RB, LB array order, as in the horizontal version.
        drawable.setCornerRadii(new float[]{radiuLT, radiuLT, radiuRT, radiuRT, radiuRB, radiuRB, radiuLB, radiuLB});
        return drawable;
    }
}
