/*
 * Shows a floating activity image on the home screen. It starts hidden and appears only once
 * setData gets a non-null activity. The held activity bean drives both the image and the click
 * handling. slideOut and slideIn are called by the screen as its list scrolls and settles. A click
 * reports the activity id to the server and then opens a screen chosen by the bean's jump type.
 */
package io.melrevan.virtualapp.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.melrevan.base.utils.ActivityNavigator;
import com.melrevan.base.utils.ImageLoader2;

import io.melrevan.virtualapp.ApiClient;
import io.melrevan.virtualapp.ServiceInterface;
import io.melrevan.virtualapp.bean.event.MainHomeActiveBean;
import io.melrevan.virtualapp.http.StringCallback;
import io.melrevan.virtualapp.ui.detail.GameDetailActivity;
import io.melrevan.virtualapp.ui.func.FunctionActivity;
import io.melrevan.virtualapp.ui.gamemenu.GameMenuDetailActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 首页右侧活动悬浮图：显示当前活动的图片，列表滚动时滑出屏幕边缘，停止后滑回；
 * 点击上报活动点击后按跳转类型打开游戏详情、游戏单或网页（与首页活动弹窗相同）。
 */
public class HomeActiveFloatView extends AppCompatImageView {

    private MainHomeActiveBean.CenterActivityBean active;

    public HomeActiveFloatView(Context context) {
        this(context, null);
    }

    public HomeActiveFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden until data arrives, so a screen with no activity shows nothing.
        setVisibility(View.GONE);
        setOnClickListener(v -> onActiveClick());
    }

    /**
     * 是否有可展示的活动
     */
    public boolean isActiveAvailable() {
        return active != null;
    }

    public void setData(MainHomeActiveBean.CenterActivityBean active) {
        this.active = active;
        // A null bean hides the view and makes clicks do nothing.
        if (active == null) {
            setVisibility(View.GONE);
            return;
        }
        ImageLoader2.loadImage(active.getImg(), this);
        // Resets any offset left by slideOut, so new data starts fully in view.
        setTranslationX(0);
        setVisibility(View.VISIBLE);
    }

    /**
     * 滑回原位
     */
    public void slideIn() {
        // Cancelling first makes the latest call win when scroll events alternate quickly.
        animate().cancel();
        animate().translationX(0).setDuration(300).start();
    }

    /**
     * 向右滑出一半，露出边缘
     */
    public void slideOut() {
        animate().cancel();
        // Moves by half of the current width: a 120 px image moves 60 px right. Before layout the
        // width is 0 and the view does not move.
        animate().translationX(getWidth() / 2f).setDuration(300).start();
    }

    private void onActiveClick() {
        // Without an Activity context nothing happens, not even the click report.
        if (active == null || !(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        //上报活动点击
        Map<String, Object> params = new HashMap<>();
        params.put("activity_id", active.getId());
        // The report is sent for every click, whatever the jump type, before any navigation.
        ApiClient.upload(activity, ServiceInterface.activeClickReport, params, new StringCallback(activity));

        if (active.getJumpType() == 1) {
            GameDetailActivity.start(activity, active.getJumpAssocId());
        } else if (active.getJumpType() == 2) {
            GameMenuDetailActivity.start(activity, active.getJumpAssocId());
        } else if (active.getJumpType() == 3 || active.getJumpType() == 4) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", 33);
            bundle.putString("url", active.getJumpAssocUrl());
            bundle.putString("content", active.getTitle());
            ActivityNavigator.startActivity(activity, FunctionActivity.class, bundle);
        }
    }
}
