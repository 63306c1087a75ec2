/*
 * Shows a full-screen host screen and places MyCollectionFragment in its container, after adding
 * status-bar padding to that container. start launches it from any AppCompatActivity.
 */
package io.melrevan.virtualapp.ui.me;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.gelaiyun.cloud.R;
import com.melrevan.base.utils.ActivityNavigator;

import io.melrevan.virtualapp.ui.BaseLogicActivity;

/**
 * "我的收藏", opened from the Me screens; hosts MyCollectionFragment.
 */
public class MyCollectionActivity extends BaseLogicActivity {

    public static void start(AppCompatActivity activity) {
        ActivityNavigator.start(activity, MyCollectionActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen_web;
    }

    @Override
    protected void initData() {
        FrameLayout container = findViewById(R.id.container);
        applyStatusBarPadding(container);
        // The fragment's simple class name is used as its tag.
        replaceFragment(container, new MyCollectionFragment(), MyCollectionFragment.class.getSimpleName());
    }
}
