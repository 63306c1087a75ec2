/*
 * Shows a popup with three balances from a MyWealthBean: free time, VIP time, and coin count with
 * its play time. It places the popup below an anchor view. showWealth fills the three text views
 * that initViews found in the inflated layout. showBelow stores the anchor that getAnchorView
 * later returns.
 */
package com.bz.bzcloudlibrary.dialog;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.entity.MyWealthBean;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class ValidTimePopup extends PopupWindow {

    private TextView freeValueText;
    private TextView vipValueText;
    private TextView coinValueText;
    private View anchorView;

    public ValidTimePopup(Context context) {
        super(context);
        // Outside-touchable and focusable, together with the background set below, let a tap
        // outside close the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ScreenUtils.dpToPx(270.0F));
        setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.cg_popup_bg));
        initViews(context);
    }

    private void initViews(Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.popupwindow_valid_time, null);
        setContentView(convertView);
        freeValueText = convertView.findViewById(R.id.tv_free_value);
        vipValueText = convertView.findViewById(R.id.tv_vip_value);
        coinValueText = convertView.findViewById(R.id.tv_coin_value);
    }

    public View getAnchorView() {
        return anchorView;
    }

    public void showWealth(MyWealthBean bean) {
        // Treated as minutes: e.g. 135 shows 2时15分, 45 shows 45分, and zero or negative shows 0分钟.
        int freeDuration = bean.getFree_duration();
        if (freeDuration>0){
            int freeHour = freeDuration / 60;
            int freeMinute = (freeDuration % 60);
            String freeTimeStr = freeMinute+"分";
            if (freeHour>0){
                freeTimeStr = freeHour+"时"+freeMinute+"分";
            }
            freeValueText.setText(freeTimeStr);
        }else{
            freeValueText.setText("0分钟");
        }

        // Same minute formatting as the free duration.
        int vipDuration = bean.getVip_duration();
        if (vipDuration>0){
            int vipHour = vipDuration / 60;
            int vipMinute = (vipDuration % 60);
            String vipTimeStr = vipMinute+"分";
            if (vipHour>0){
                vipTimeStr = vipHour+"时"+vipMinute+"分";
            }
            vipValueText.setText(vipTimeStr);
        }else{
            vipValueText.setText("0分钟");
        }

        // Coin duration is treated as seconds: e.g. 5430 gives 1 hour and 30 minutes, while
        // anything under 60 gives 0 and 0.
        int coinHour = bean.getCoin_balance_duration() / 3600; // 游戏币换算
        int coinMinute = ((bean.getCoin_balance_duration()%3600) / 60); // 游戏币换算
        int coinBalance = bean.getCoin_balance();
        // Play time is shown whenever the hour or minute part is non-zero, so a whole number of
        // hours such as 7200 still shows its play time.
        if (coinHour>0 || coinMinute>0){
            coinValueText.setText(coinBalance+"个 (可游玩"+coinHour+"时"+coinMinute+"分)");
        }else{
            // Below one minute of play time, only the coin count is shown.
            coinValueText.setText(coinBalance+"个");
        }
    }

    public void showBelow(View anchorView) {
        this.anchorView = anchorView;
        int[] location = new int[2];
        // Screen coordinates are used only by the API 24 branch.
        anchorView.getLocationOnScreen(location);
        int y = location[1];
        int xOffset = (anchorView.getWidth() - ScreenUtils.dpToPx(72.0F)) / 2;
        // API 24 上改用 showAtLocation 显示在锚点view的正下方
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0] - 10, y + anchorView.getHeight());
        } else {
            // Offsets the popup 10 pixels left of the anchor's left edge, matching the x used on
            // API 24.
            showAsDropDown(anchorView, -10, 0);
        }

    }
}
