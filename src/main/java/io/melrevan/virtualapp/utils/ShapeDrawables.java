/*
 * Creates pressed/not-pressed StateListDrawable selectors and rounded GradientDrawable rectangles,
 * either solid or with a dashed stroke, for use as view backgrounds. The int-color dashed method
 * wraps both colors in single-color ColorStateLists and delegates to the ColorStateList version.
 * That version uses the state lists from Lollipop on and only their default colors below.
 */
package io.melrevan.virtualapp.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.annotation.ColorInt;

public class ShapeDrawables {
    public static StateListDrawable createSelectorDrawable(Drawable def, Drawable pressed) {
        // Without a default drawable no selector is built, and callers receive null.
        if (def == null) {
            return null;
        }
        Drawable pressedDrawable = pressed;
        // When no pressed drawable is given, the default one is reused, so both states look the
        // same.
        if (pressedDrawable == null) {
            pressedDrawable = def;
        }

        int[] stateSet0 = new int[1];
        // A negated attribute matches when that state is absent, so this set means "not pressed";
        // with the pressed set beside it, every view state matches one of the two entries.
        stateSet0[0] = -android.R.attr.state_pressed;

        int[] stateSet1 = new int[1];
        stateSet1[0] = android.R.attr.state_pressed;

        int[][] stateSets = new int[2][];
        stateSets[0] = stateSet0;
        stateSets[1] = stateSet1;

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(stateSets[0], def);
        stateListDrawable.addState(stateSets[1], pressedDrawable);
        return stateListDrawable;
    }

    /**
     * 创建一个shape圆角背景
     *
     * @param solidColor 填充背景色
     * @param radius     圆角半径
     */
    public static Drawable createSolidRoundDrawable(int solidColor, float radius) {
        GradientDrawable backgroundTaskTag = new GradientDrawable();
        backgroundTaskTag.setShape(GradientDrawable.RECTANGLE);
        backgroundTaskTag.setCornerRadius(radius);
        backgroundTaskTag.setColor(ColorStateList.valueOf(solidColor));
        return backgroundTaskTag;
    }

    /**
     * 创建rect虚线并圆角的Drawable的背景
     *
     * @param solidColor  背景色
     * @param strokeColor 边框线颜色
     * @param strokeWidth 边框线宽度
     * @param dashWidth   虚线实线部分的宽度
     * @param dashGap     虚线之间的间隔
     * @param radius      圆角半径
     */
    public static Drawable createDashedRoundDrawable(@ColorInt int solidColor, @ColorInt int strokeColor, int strokeWidth, float dashWidth, float dashGap, float radius) {
        return createDashedRoundDrawableFromStates(ColorStateList.valueOf(solidColor), ColorStateList.valueOf(strokeColor), strokeWidth, dashWidth, dashGap, radius);
    }

    public static Drawable createDashedRoundDrawableFromStates(ColorStateList solidColors, ColorStateList strokeColors, int strokeWidth, float dashWidth, float dashGap, float radius) {
        GradientDrawable backgroundTaskTag = new GradientDrawable();
        backgroundTaskTag.setShape(GradientDrawable.RECTANGLE);
        backgroundTaskTag.setCornerRadius(radius);

        // The ColorStateList overloads of setColor and setStroke exist from Lollipop; below it
        // only each list's default color is applied, so colors tied to other states are dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            backgroundTaskTag.setColor(solidColors);
            backgroundTaskTag.setStroke(strokeWidth, strokeColors, dashWidth, dashGap);
        } else {
            backgroundTaskTag.setColor(solidColors.getDefaultColor());
            backgroundTaskTag.setStroke(strokeWidth, strokeColors.getDefaultColor(), dashWidth, dashGap);
        }
        return backgroundTaskTag;
    }
}
