/*
 * Shows HTML-formatted text in a popup that spans the screen width less 18dp on each side and
 * opens just below an anchor view. The constructor builds the whole view tree, a FrameLayout
 * holding one styled TextView, and fixes the width once. showAt then shifts the popup sideways so
 * its left edge lands on that 18dp margin.
 */
package io.melrevan.virtualapp.ui.detail;

import android.app.Activity;
import android.os.Build;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.DensityUtils;

public class ContentPopupWindow extends PopupWindow {

    private final int popupWidth;

    public ContentPopupWindow(Activity activity, String content) {
        super(activity);
        setOutsideTouchable(true);

        setBackgroundDrawable(activity.getDrawable(R.mipmap.gl_detail_popu_bg));

        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // Width is ScreenUtils.getAppScreenWidth() minus an 18dp margin on each side.
        popupWidth = ScreenUtils.getAppScreenWidth() - DensityUtils.dp2px(18 * 2);

        setWidth(popupWidth);

        FrameLayout frameLayout = new FrameLayout(activity);
        TextView textView = new TextView(activity);

        textView.setTextColor(activity.getResources().getColor(R.color.text_dcdcdc));
        textView.setTextSize(13);
        textView.setLineSpacing(0, 1.3f);

        frameLayout.addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(frameLayout);
        textView.setText(Html.fromHtml(content));
    }

    public void showAt(View anchorView) {
        int[] locations = new int[2];
        anchorView.getLocationOnScreen(locations);
        int startY = locations[1];
        int startX = locations[0];

        // Distance from the anchor's left edge to the 18dp screen margin. For an anchor at x=300px
        // where 18dp is 54px, leftShift is -246, so the popup starts at 54px.
        int leftShift = DensityUtils.dp2px(18) - startX;

        // Only API 24 takes the absolute-position path. There x works out to the 18dp margin and y
        // to the anchor's bottom edge; every other version uses showAsDropDown with the same
        // horizontal shift.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            showAtLocation(anchorView, Gravity.NO_GRAVITY, startX + leftShift, startY + anchorView.getHeight());
        } else {
            showAsDropDown(anchorView, 0 + leftShift, 0);
        }
    }
}
