package io.melrevan.virtualapp.ui.me;

import android.widget.FrameLayout;

import com.gelaiyun.cloud.R;

import io.melrevan.virtualapp.ui.BaseLogicActivity;

/**
 * "我的福利": hosts the gift list (MyGiftFragment) or, with extra "tabId" 1, the coupon list
 * (MyCouponFragment). DialogUtils shows an extra line in its gift dialog when hosted here.
 */
public class MyBenefitActivity extends BaseLogicActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen_web;
    }

    @Override
    protected void initData() {
        FrameLayout container = findViewById(R.id.container);
        applyStatusBarPadding(container);
        if (getIntent().getIntExtra("tabId", 0) == 1) {
            replaceFragment(container, new MyCouponFragment(), MyCouponFragment.class.getSimpleName());
        } else {
            replaceFragment(container, new MyGiftFragment(), MyGiftFragment.class.getSimpleName());
        }
    }
}
