/*
 * Base activity for swipe-to-go-back pages: onCreate makes the window background transparent, sets
 * the status bar, sets the subclass layout and the left-edge swipe, then runs checkPrivacyState,
 * initViews and initData in that order around the ButterKnife binding, which onDestroy releases.
 * Subclasses supply the layout id and override the hooks they need. Helpers add, replace and find
 * fragments by tag, toggle fullscreen and status-bar icons, and end the process when the
 * security-library checks report a hit.
 */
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
import com.blankj.utilcode.util.BarUtils;
import com.lahm.library.EasyProtectorLib;
import com.lahm.library.SecurityCheckUtil;
import com.lahm.library.VirtualApkCheckUtil;
import com.melrevan.base.utils.DensityUtils;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class AbsActivity extends SwipeBackActivity {
    /**
     * Both point at this activity; they are set in onCreate, so they are null before it runs.
     */
    protected AppCompatActivity activity;
    protected Context context;
    private Unbinder butterKnifeUnbinder;

    /**
     * 获取布局Id
     */
    protected abstract int getLayoutId();

    /**
     * Override to set the content another way; the ButterKnife binding that follows in onCreate
     * needs the views to exist.
     */
    protected void initLayout() {
        setContentView(getLayoutId());
    }

    /**
     * Runs in onCreate before initData; activities that bind no views leave it out.
     */
    protected void initViews() {
    }


    protected void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // False asks for white status-bar icons; setLightStatusBar can change this later.
        BarUtils.setStatusBarLightMode(
                this, false);
        initLayout();
        initSwipeBack();
        activity = this;
        context = this;
        checkPrivacyState();
        // Bound after the layout is set and before initViews, so bound fields are ready there.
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
     * Runs in onCreate once the activity fields are set, before the views and data; subclasses
     * check here whether the app was started properly.
     */
    public void checkPrivacyState() {
    }

    /**
     * 判断是否需要销毁进程
     */
    protected void killProcessIfNeeded() {
        boolean xposedExist = VirtualApkCheckUtil
                .getSingleInstance().checkByPrivateFilePath(this, null);
        boolean mockEnabled = EasyProtectorLib.checkIsDebug(this);
        boolean mockCanceled = SecurityCheckUtil.getSingleInstance().checkIsDebugVersion(this) && SecurityCheckUtil.getSingleInstance().checkIsDebuggerConnected();
        // The process is killed when checkByPrivateFilePath reports true, or when checkIsDebug and
        // both the debug-version and debugger-connected checks report true; otherwise the method
        // does nothing.
        boolean shouldKillProcess = xposedExist || (mockEnabled && mockCanceled);
        if (shouldKillProcess) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Shows or hides the window's status (title) bar; the video pages hide it to play full screen.
     */
    public void setTitleBarVisible(boolean visible) {
        if (visible) {
            getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public void addFragment(View layout, Fragment fragment, String fragmentTag) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(layout.getId(), fragment, fragmentTag);
        // commitNow applies the change at once, so findFragment with the same tag sees it as soon
        // as this returns; the layout's id names the container.
        transaction.commitNow();
    }

    /**
     * Shows the fragment in the layout in place of the one shown there, under the tag.
     */
    public void replaceFragment(View layout, Fragment fragment, String fragmentTag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(layout.getId(), fragment, fragmentTag);
        transaction.commitNow();
    }

    /** Dark status-bar icons when light is true (for a light page), white ones otherwise. */
    public void setLightStatusBar(boolean light) {
        BarUtils.setStatusBarLightMode(this, light);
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
        // A swipe starts only within 25 dp of the left edge, and passing the close threshold hides
        // the soft keyboard before the page slides away.
        swipeBackLayout.setEdgeSize(DensityUtils.dp2px(25));
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {
            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onScrollOverThreshold() {
                KeyboardUtils.hideSoftInput(AbsActivity.this);
            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }
        });
    }
}
