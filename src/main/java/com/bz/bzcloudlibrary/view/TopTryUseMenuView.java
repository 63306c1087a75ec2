/*
 * Displays a trial countdown banner at the top of the screen with a buy button and an arrow that
 * slides the banner up by 44dp or back into place. A Runnable posted from the constructor ticks
 * once per second: it shows minutes and seconds, decrements remainingSeconds and persists it as
 * tryUseStartTime. When the count reaches zero it records that the trial is used, shows an expiry
 * message, fires GameEventDispatcher event 5 and hands the tip text view to the listener. pause()
 * stops the ticking at the next tick, and nothing here restarts it.
 */
package com.bz.bzcloudlibrary.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.GameControlListener;
import com.bz.bzcloudlibrary.R;
import com.bz.bzcloudlibrary.utils.ScreenUtils;
import com.bz.bzcloudlibrary.utils.SharedPrefUtils;
import com.bz.bzcloudlibrary.dialog.GameEventDispatcher;

public class TopTryUseMenuView extends FrameLayout {
    /**
     * Records the direction of the next toggle: true slides the banner down into place, false
     * slides it up out of view; the constructor's first toggle leaves it false.
     */
    private boolean expanded = true;
    private boolean paused = false;
    private int remainingSeconds;
    private final TextView tipText;

    /**
     * tryUseTime is in seconds; zero or less expires the trial on the first tick.
     */
    public TopTryUseMenuView(@NonNull Context context, int tryUseTime, GameControlListener listener) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_try_use_hight_grade, this, true);
        TextView tvTimeMinute = findViewById(R.id.tv_time_minute);
        TextView tvTimeSecond = findViewById(R.id.tv_time_second);
        tipText = findViewById(R.id.tv_ss);
        TextView toBuy = findViewById(R.id.tv_buy_vip);
        ImageView ivToggle = findViewById(R.id.iv_toggle);
        toBuy.setOnClickListener(v -> listener.onViewShow(v));
        ivToggle.setOnClickListener(v ->  onToggleClicked(ivToggle, v));
        // Runs once at creation: the banner animates from 44dp above into place and expanded flips
        // to false, so the arrow starts pointing down.
        toggleExpanded();
        ivToggle.setImageResource(expanded ? R.mipmap.cg_more_up_arrow : R.mipmap.cg_more_down_arrow);
        remainingSeconds = tryUseTime;
        post(new Runnable() {
            @Override
            public void run() {
                if (remainingSeconds <= 0) {
                    SharedPrefUtils.putBoolean("tryUse", true);
                    SharedPrefUtils.putInt("tryUseStartTime", 0);
                    tipText.setText("您的蓝光画质试用时间已到，可购买会员继续使用");
                    GameEventDispatcher.notifyStart(5,null,null);
                    if (listener != null) {
                        listener.onViewShow(tipText);
                    }
                } else {
                    // While paused the runnable returns without reposting, so the countdown ends
                    // for good; paused does not block the expiry branch.
                    if (!paused){
                        // Hours are dropped: 3725 seconds gives 3725 % 3600 = 125, shown as 02:05.
                        int minutes = remainingSeconds % 3600 / 60 ;
                        int seconds = remainingSeconds % 60;
                        tvTimeMinute.setText(String.format("%02d", minutes));
                        tvTimeSecond.setText(String.format("%02d", seconds));
                        // Decrementing after display means a start of 1 shows 00:01 and stores 0,
                        // and the next tick goes to the expiry branch, so 00:00 is never shown.
                        remainingSeconds--;
                        SharedPrefUtils.putInt("tryUseStartTime", remainingSeconds);
                        postDelayed(this, 1000);
                    }

                }

            }
        });
    }

    private void onToggleClicked(ImageView ivToggle, View v) {
        toggleExpanded();
        ivToggle.setImageResource(expanded ? R.mipmap.cg_more_up_arrow : R.mipmap.cg_more_down_arrow);
    }

    private void toggleExpanded() {
        if (expanded) {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", -ScreenUtils.dpToPx(44.0F), 0);
            objectAnimator.setDuration(200);
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -ScreenUtils.dpToPx(44.0F));
            objectAnimator.setDuration(200);
            objectAnimator.start();
        }
        expanded = !expanded;
    }

    /**
     * Takes effect on the next tick; the stored tryUseStartTime keeps the last remaining count.
     */
    public void pause() {
        paused = true;
    }
}
