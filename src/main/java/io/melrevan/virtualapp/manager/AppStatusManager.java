/*
 * A singleton that records an app status and a launch source integer. The field initializer runs
 * when the singleton is created, so in each new process the status reads STATUS_FORCE_KILLED (-1)
 * until setStatus is called.
 */
package io.melrevan.virtualapp.manager;

/**
 * 应用启动状态: -1 表示本进程未经启动页启动 (如被系统回收后直接恢复到内页), 启动页置为 1。
 */
public class AppStatusManager {
    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 1;

    private static volatile AppStatusManager instance;
    private int appStatus = STATUS_FORCE_KILLED;
    /**
     * launchSource defaults to 0, and its values are not defined here.
     */
    private int launchSource;

    public static AppStatusManager getInstance() {
        if (instance == null) {
            synchronized (AppStatusManager.class) {
                if (instance == null) {
                    instance = new AppStatusManager();
                }
            }
        }
        return instance;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setStatus(int status) {
        this.appStatus = status;
    }

    public int getLaunchSource() {
        return launchSource;
    }

    public void setLaunchSource(int launchSource) {
        this.launchSource = launchSource;
    }
}
