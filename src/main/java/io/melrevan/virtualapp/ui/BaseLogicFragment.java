/*
 * Base fragment that adds lazy loading and page analytics. onLazyLoad runs on the first resume
 * after the view exists, and again on the next resume after requestReload has set the pending
 * flag. Page start and end are sent to the analytics agent under the class's simple name, but only
 * while hidden is false, a field that subclasses maintain. The fragment also holds a tab name and
 * position that a container sets.
 */
package io.melrevan.virtualapp.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.umeng.analytics.MobclickAgent;
import com.melrevan.base.view.AbsFragment;

public abstract class BaseLogicFragment extends AbsFragment {

    private boolean viewCreated;
    /**
     * Starts true, so the first resume after view creation loads.
     */
    private boolean loadPending = true;
    private String pageName;
    protected String tabName;
    protected int tabPosition;
    protected boolean hidden;

    public String getTabName() {
        return tabName;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public boolean isLoadPending() {
        return loadPending;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 只有fragment显示时，才被友盟统计
        if (!hidden) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags are needed. A resume before the view exists does nothing, and the flag is
        // cleared after loading, so later resumes skip loading. A requestReload made while resumed
        // waits for the next onResume.
        if (viewCreated && loadPending) {
            onLazyLoad();
            loadPending = false;
        }

        // 只有fragment显示时，才被友盟统计
        if (!hidden) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Never reset to false, so a view that is recreated does not trigger another load unless
        // requestReload was called.
        viewCreated = true;

    }

    /**
     * Empty hook that subclasses override to fetch their data.
     */
    protected void onLazyLoad() {

    }

    public void requestReload() {
        loadPending = true;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public void setTabPosition(int tabPosition) {
        this.tabPosition = tabPosition;
    }

    /**
     * 设置状态栏高度差
     */
    protected void applyStatusBarPadding(View statusView) {
        // The top padding equals the status bar height, keeping content below the bar.
        statusView.setPadding(0, BarUtils.getStatusBarHeight(),0,0);
    }
}
