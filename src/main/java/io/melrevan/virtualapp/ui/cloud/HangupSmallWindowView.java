/*
 * Floating small window shown while a cloud game is on hang-up, with the game icon, a reconnect
 * button and a close button. The constructor inflates the layout, loads the icon, installs click
 * and drag handling, then creates a FloatWindowHelper.FloatWindow and shows itself in it. Dragging
 * moves the window. A tap without a drag, the cover or the reconnect button stops the hang-up and
 * detaches; close asks for confirmation first, and on confirmation resets the hang-up and
 * detaches. detach removes the window and clears the field, so later calls do nothing.
 */
package io.melrevan.virtualapp.ui.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bz.bzcloudlibrary.hover.Detachable;
import com.bz.bzcloudlibrary.widget.RoundedImageView;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.manager.CloudGameManager;
import io.melrevan.virtualapp.utils.DialogUtils;
import io.melrevan.virtualapp.utils.FloatWindowHelper;

public class HangupSmallWindowView extends FrameLayout implements Detachable, View.OnClickListener {

    private final Context context;
    private final String title;


    /**
     * Set at the end of setupViews and nulled by detach; after that, drags no longer move
     * anything.
     */
    private FloatWindowHelper.FloatWindow popupWindow;


    public HangupSmallWindowView(@NonNull Context context, String title, String iconUrl) {
        super(context);
        this.context = context;
        this.title = title;

        LayoutInflater.from(context).inflate(R.layout.small_window_hangup, this);

        setupViews(iconUrl);

    }

    private void setupViews(String iconUrl) {

        RoundedImageView imgCover = findViewById(R.id.img_game_cover);
        ImageView imgRecon = findViewById(R.id.img_recon_game);
        ImageView imgClose = findViewById(R.id.img_close_game);

        ImageLoader2.loadImage(iconUrl, imgCover, R.drawable.gl_horizon_placeholder);

        imgClose.setOnClickListener(this);
        imgRecon.setOnClickListener(this);

        setOnTouchListener(new OnTouchListener() {
            int pointerId = 0;
            float downX = 0, downY = 0;
            private boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        // Consuming ACTION_DOWN keeps the MOVE and UP events of the same gesture
                        // coming to this listener.
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        float changeX = event.getRawX();
                        float changeY = event.getRawY();

                        float offsetX = changeX - downX;
                        float offsetY = changeY - downY;
                        int moveX = (int) offsetX;
                        int moveY = (int) offsetY;

                        // Movement of 10px or less from the anchor counts as jitter: an offset of
                        // (6, 8) is exactly 10 and is ignored, while (9, 8) is about 12.04 and
                        // moves the window.
                        if (Math.sqrt(offsetX * offsetX + offsetY * offsetY) > 10) {
                            if (popupWindow != null) {
                                // The anchor is reset after each move, so moveBy gets the step
                                // since the last move, not the total since the touch began.
                                downY = changeY;
                                downX = changeX;
                                popupWindow.moveBy(moveX, moveY);
                            }
                            dragged = true;
                        }
                        break;


                    case MotionEvent.ACTION_UP:
                        // An UP that ends a drag is consumed and resets the flag; an UP with no
                        // drag is treated as a tap on the cover.
                        if (dragged) {
                            dragged = false;
                            return true;
                        } else {
                            // The cover's id matches img_game_cover in onClick, so a plain tap
                            // stops the hang-up the same way reconnect does.
                            onClick(imgCover);
                        }
                        break;
                }
                return false;
            }
        });


        popupWindow = new FloatWindowHelper.FloatWindow(context);
        popupWindow.show(this);
    }


    private void onExitConfirmed(Object dialog, int which) {
        // Only a which value of 200 resets the hang-up and detaches; any other dialog result
        // leaves the window open.
        if (which == 200) {
            CloudGameManager.getInstance().resetHangup();
            detach();
        }
    }

    @Override
    public void detach() {
        if (popupWindow != null) {
            popupWindow.removeView();
            popupWindow = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close_game) {
            // The prompt embeds the game title passed to the constructor.
            String msg = "您正在游玩《" + title + "》，是否退出当前游戏？";
            DialogUtils.showSimpleMessage(context, msg, this::onExitConfirmed);
        } else if (v.getId() == R.id.img_recon_game || v.getId() == R.id.img_game_cover) {
            CloudGameManager.getInstance().stopHangup();
            detach();
        }
    }
}
