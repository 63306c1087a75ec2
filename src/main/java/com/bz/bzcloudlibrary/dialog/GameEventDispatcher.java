/*
 * Keeps one static list of CloudGameListener objects and fans every game event out to all of them.
 * Most notify methods wrap their whole loop in one task handed to Platform.get().execute.
 * notifyStart posts a separate task for each listener, while notifyArchive, notifySwitch and
 * notifyReset call the listeners directly on the caller's thread. notifyError also calls
 * CloudGameManager.release after the listeners have been told. Callers register with addListener
 * and unregister with removeListener or clearListeners, and all share the same list.
 */
package com.bz.bzcloudlibrary.dialog;

import android.content.Intent;
import android.os.Bundle;

import com.bz.bzcloudlibrary.CloudGameManager;
import com.bz.bzcloudlibrary.CloudGameListener;
import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.entity.CloudGameArchiveBean;
import com.zhy.http.okhttp.utils.Platform;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏事件分发器
 */
public final class GameEventDispatcher {

    public static final int CODE_1 = 1,CODE_2 = 2,CODE_3 = 3,CODE_4 = 4,CODE_5 = 5,CODE_6 = 6,CODE_7 = 7;
    /**
     * Shared by every notify method. addListener and removeListener match entries with equals.
     */
    private static List<CloudGameListener> listeners = new ArrayList<>();

    private GameEventDispatcher() {

    }

    /**
     * 添加监听器
     */
    public static void addListener(CloudGameListener l) {
        // A null listener is ignored, and one already present is not added a second time.
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Queue-cancel events reach listeners through onReady.
     */
    public static void notifyQueueCancel() {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                for (CloudGameListener l : listeners) {
                    l.onReady();
                }
            }
        });
    }

    public static void clearListeners() {
        if (listeners.size() > 0)
            listeners.clear();
    }

    /**
     * Runs synchronously, so each listener's onArchiveLoaded completes before this returns.
     */
    public static void notifyArchive(int action, CloudGameArchiveBean archive) {
        for (CloudGameListener l : listeners) {
            l.onArchiveLoaded(action, archive);
        }
    }

    /**
     * 游戏排队结果通知
     */
    public static void notifyQueuePos(int status, int pos) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                for (CloudGameListener l : listeners) {
                    l.onProgress(status, pos);
                }
            }
        });
    }

    public static void notifyLoadState(boolean enterPlay, ResultCallback2 listener) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                for (CloudGameListener l : listeners) {
                    l.onConfirm(enterPlay, listener);
                }
            }
        });
    }


    /**
     * 发生错误时通知
     */
    public static void notifyError(int code, String msg) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                for (CloudGameListener l : listeners) {
                    l.onError(code, msg);
                }
                // Runs in the same task after the loop, so every listener sees the error before
                // release happens.
                CloudGameManager.release();
            }
        });
    }

    /**
     * 游戏启动结果返回
     */
    public static void notifyStart(int state, Bundle bundle, ResultCallback2 resultCallback2) {
        for (CloudGameListener l : listeners) {
            // The list is walked right away, but each listener's onAction runs in its own posted
            // task.
            Platform.get().execute(() -> l.onAction(state, bundle, resultCallback2));
        }
    }

    public static void notifyState(boolean isGameFinish) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                for (CloudGameListener l : listeners) {
                    l.onToggle(isGameFinish);
                }
            }
        });
    }

    public static void notifyCountdown(int state) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                for (CloudGameListener l : listeners) {
                    l.onStateChanged(state);
                }
            }
        });
    }

    public static void notifySwitch(Bundle bundle, ResultCallback2 resultListener2) {
        // Runs synchronously, and every listener receives the same bundle and callback object.
        for (CloudGameListener l : listeners) {
            l.onRequest(bundle, resultListener2);
        }
    }

    public static void notifyMessage(String type, String message) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                for (CloudGameListener l : listeners) {
                    l.onGameKey(type, message);
                }
            }
        });
    }

    public static void notifyActivityResult(int requestCode, int resultCode, Intent data) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                for (CloudGameListener l : listeners) {
                    l.onActivityResult(requestCode, resultCode, data);
                }
            }
        });
    }

    public static void notifyKicked(int resultCode) {
        Platform.get().execute(new Runnable() {
            @Override
            public void run() {
                for (CloudGameListener l : listeners) {
                    l.onCode(resultCode);
                }
            }
        });
    }

    /**
     * 从监听器列表中移除监听器
     */
    public static void removeListener(CloudGameListener l) {
        // Removal uses equals, and a listener that is not registered leaves the list unchanged.
        if (listeners.contains(l)) {
            listeners.remove(l);
        }
    }

    public static void notifyReset() {
        for (CloudGameListener l : listeners) {
            // Runs synchronously on the caller's thread, and every listener gets the same fixed
            // argument.
            l.onNotify("");
        }
    }

}
