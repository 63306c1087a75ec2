/*
 * Shows a menu's cover, title and introduction over a darkened copy of the cover, with buttons to
 * save the cover and to close. The menu arrives as a serializable GameMenuDetailBean under the
 * "gameDetailBean" key, which start writes and initViews reads.
 */
package io.melrevan.virtualapp.ui.gamemenu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.bean.GameMenuDetailBean;
import io.melrevan.virtualapp.ui.BaseLogicActivity;
import io.melrevan.virtualapp.utils.CoverSaveListener;
import io.melrevan.virtualapp.utils.CoverSaver;
import io.melrevan.virtualapp.view.StrokeTextView;

public class GameMenuIntroductionActivity extends BaseLogicActivity {
    @BindView(R.id.video_view)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    StrokeTextView tvTitle;
    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_save_cover)
    TextView tvSaveCover;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private GameMenuDetailBean menuBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_menu_introduction;
    }

    @Override
    protected void initViews() {
        // With no intent or no extras, nothing is filled in and menuBean stays null.
        if (getIntent() == null || getIntent().getExtras() == null) {
            return;
        }
        // The key must match the one written in start.
        menuBean = (GameMenuDetailBean) getIntent().getExtras().getSerializable("gameDetailBean");
        // Same treatment as the detail header: the cover is loaded with backgroundOption, then
        // multiplied with gray before being set by hand.
        ImageLoader2.loadWithTarget(menuBean.getCover(), ivBg, RequestOptions.bitmapTransform(ImageLoader2.backgroundOption), new ViewTarget<ImageView, Drawable>(ivBg) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                Drawable drawable = resource.getCurrent();
                drawable.setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                ivBg.setImageDrawable(drawable);
            }
        });
        ImageLoader2.loadImage(menuBean.getCover(), ivCover);
        tvTitle.setText(menuBean.getTitle());
        // The introduction gets a fixed label in front of the menu's info text.
        tvIntroduction.setText("简介:" + menuBean.getInfo());
        tvSaveCover.setOnClickListener(v -> onSaveCoverClick(v));
        ivClose.setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View view) {
        finish();
    }

    public static void start(Activity from, GameMenuDetailBean gameMenuDetailBean) {
        Bundle data = new Bundle();
        data.putSerializable("gameDetailBean", gameMenuDetailBean);
        ActivityNavigator.startActivity(from, GameMenuIntroductionActivity.class, data);
    }

    private void onSaveCoverClick(View view) {
        // Hands the menu's cover to CoverSaver, with a new CoverSaveListener for the outcome.
        CoverSaver.saveImage(activity, new CoverSaveListener(), menuBean.getCover());
    }
}
