// Stand-in for MagicIndicator's buildins.UIUtil (obfuscated g.b_2; hackware1993 MagicIndicator 1.7;
// not served): a(...) = dip2px(context, dpValue).
package net.lucode.hackware.magicindicator.g;

import android.content.Context;

public class b_2 {
    public static int a(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
