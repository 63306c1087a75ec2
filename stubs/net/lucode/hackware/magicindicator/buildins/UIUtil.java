// Stand-in for MagicIndicator's buildins.UIUtil (hackware1993 MagicIndicator 1.7; not served):
// dip2px(context, dpValue) turns dp into pixels.
package net.lucode.hackware.magicindicator.buildins;

import android.content.Context;

public class UIUtil {
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
