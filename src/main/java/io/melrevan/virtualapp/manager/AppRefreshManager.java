/*
 * A process-wide singleton that holds a home-refresh flag and the pending new version code. The
 * flag is set through refresh(Context) or setNeedRefresh and read with isNeedRefresh. The version
 * code is stored with setNewVersionCode, and checkUpdate only turns it into a toast.
 */
package io.melrevan.virtualapp.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import common.ui.toast.ToastUtils;

/**
 * 首页刷新标记与版本更新信息。
 * 登录用户变化时 refresh(Context) 记下首页需要刷新, 推荐页显示时据此重新加载。
 */
public class AppRefreshManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile AppRefreshManager instance;
    private boolean needRefresh;
    private String newVersionCode;

    public static AppRefreshManager getInstance() {
        if (instance == null) {
            synchronized (AppRefreshManager.class) {
                if (instance == null) {
                    instance = new AppRefreshManager();
                }
            }
        }
        return instance;
    }

    /**
     * The context is unused; this only raises the flag, and nothing here lowers it, so callers
     * must reset it with setNeedRefresh(false).
     */
    public void refresh(Context context) {
        needRefresh = true;
    }

    /**
     * 推荐页显示时调用: 检查是否有新版本, showTip 为 true 时提示结果。
     */
    public void refresh(AppCompatActivity activity, boolean showTip) {
        checkUpdate(activity, showTip);
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

    /**
     * 待更新的版本号, 没有新版本时为 null。
     */
    public String getNewVersionCode() {
        return newVersionCode;
    }

    public void setNewVersionCode(String newVersionCode) {
        this.newVersionCode = newVersionCode;
    }

    public void checkUpdate(AppCompatActivity activity, boolean showTip) {
        // Null and empty both count as no new version; with showTip false, no toast is shown in
        // either case.
        if (TextUtils.isEmpty(newVersionCode)) {
            if (showTip) {
                ToastUtils.show("当前为最新版本");
            }
        } else if (showTip) {
            ToastUtils.show("发现新版本");
        }
    }
}
