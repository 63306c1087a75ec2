/*
 * Shows a dialog pinned near the top of the screen that counts down from the given number of
 * minutes, redrawing minutes and seconds once per second. The countdown is a Runnable that reposts
 * itself on the seconds view, and the add button hands its clicks to the caller's listener.
 */
package com.bz.bzcloudlibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.ScreenUtils;

public class AddTimeDialog extends Dialog {

    private final View.OnClickListener clickListener;
    private TextView secondView;
    private TextView minuteView;
    private TextView tipTextView;
    private int remainingSeconds;

    public AddTimeDialog(@NonNull Context context, int minute, View.OnClickListener clickListener) {
        super(context, R.style.Cg_DialogTheme_dim);
        this.clickListener = clickListener;
        setContentView(R.layout.dialog_add_time_remain);
        // Whole minutes become seconds, so 2 starts the display at "2" and "00".
        remainingSeconds = minute*60;
        initViews();
    }

    private void initViews() {
        View addBtn = findViewById(R.id.addtime_tip);
        addBtn.setOnClickListener(clickListener);
        minuteView = findViewById(R.id.tv_time_minute);
        secondView = findViewById(R.id.tv_time_second);
        // The first tick runs once the view's message queue reaches it, and each later tick
        // follows one second after the previous.
        secondView.post(new Runnable() {
            @Override
            public void run() {
                // Ticking stops once the count drops below zero, so "0" and "00" is the last
                // display and the Runnable is not posted again.
                if (remainingSeconds < 0) {
                    return;
                }
                int minute = remainingSeconds / 60;
                int second = remainingSeconds % 60;
                // Seconds are always padded to two digits: 125 s shows "2" and "05", and 605
                // s shows "10" and "05".
                minuteView.setText(String.format(minute > 9 ? "%02d" : "%d", minute));
                secondView.setText(String.format("%02d", second));
                // The next tick is queued before the decrement, and the value just shown is the
                // one that was displayed.
                secondView.postDelayed(this, 1000);
                remainingSeconds--;
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Offsets the window 10 dp below the top edge to match the TOP gravity.
        params.y = ScreenUtils.dpToPx(10.0F);
        window.setAttributes(params);
    }

}
