package com.melrevan.base.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.e_2;
import com.lahm.library.j;
import com.lahm.library.k;
import com.melrevan.base.utils.DensityUtils;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * onCreate runs steps in a fixed order: layout, swipe back, ButterKnife binding, then initViews
 * and initData. Subclasses fill in the layout id, views and data hooks.
 */
public abstract class AbsActivity extends SwipeBackActivity {
    protected AppCompatActivity activity;
    protected Context context;
    private Unbinder butterKnifeUnbinder;

    /**
     * 获取布局Id
     */
    protected abstract int getLayoutId();

    protected void initLayout() {
        setContentView(getLayoutId());
    }

    protected abstract void initViews();


    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        e_2.K(
                this, false);
        // The content view must be set before ButterKnife.bind, or bound views are not found.
        initLayout();
        initSwipeBack();
        // These are set before initViews and initData so subclasses can use them there.
        activity = this;
        context = this;
        butterKnifeUnbinder = ButterKnife.bind(this);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (butterKnifeUnbinder != null) {
            this.butterKnifeUnbinder.unbind();
        }
    }

    /**
     * 判断是否需要销毁进程
     */
    protected void killProcessIfNeeded() {
        boolean xposedExist = k
                .k().h(this, null);
        boolean mockEnabled = com.lahm.library.e_2.d(this);
        boolean mockCanceled = j.f().c(this) && j.f().b();
        // The process is killed when xposedExist is true, or when both mockEnabled and
        // mockCanceled are true. The process ends at once, so onDestroy and later callbacks do not
        // run.
        boolean shouldKillProcess = xposedExist || (mockEnabled && mockCanceled);
        if (shouldKillProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    public void addFragment(View layout, Fragment fragment, String fragmentTag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(layout.getId(), fragment, fragmentTag);
        // commitNow runs the add synchronously, so findFragment with the same tag finds it right
        // after. It throws if called after the state is saved. layout must have a valid id.
        transaction.commitNow();
    }

    /**
     * 通过tag查找fragment
     */
    public Fragment findFragment(String fragmentTag) {
        FragmentManager fm = getSupportFragmentManager();
        return fm.findFragmentByTag(fragmentTag);
    }

    /**
     * base中封装好的滑动返回功能
     */
    public void initSwipeBack() {
        setSwipeBackEnable(true);
        SwipeBackLayout swipeBackLayout = getSwipeBackLayout();
        swipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout
                .EDGE_LEFT);
        // The swipe area is 25 dp from the left edge, converted to pixels.
        swipeBackLayout.setEdgeSize(DensityUtils.dp2px(25));
        swipeBackLayout.p(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onScrollOverThreshold() {
                KeyboardUtils.j(AbsActivity.this);
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }
        });
    }
}
