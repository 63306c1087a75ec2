/*
 * Declares the callbacks a host implements to receive cloud game events. CloudGameManager hands
 * implementations to GameEventDispatcher through registerListener, startListening and start.
 * Methods taking a ResultCallback2 let the host answer asynchronously.
 */
package com.bz.bzcloudlibrary;

import android.content.Intent;
import android.os.Bundle;

import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.entity.CloudGameArchiveBean;

/**
 * 游戏异步回调接口
 */
public interface CloudGameListener {
    void onRequest(Bundle data, ResultCallback2 callback);

    void onNotify(String message);

    void onAction(int action, Bundle extras, ResultCallback2 callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onProgress(int total, int curr);

    void onConfirm(boolean confirm, ResultCallback2 callback);

    void onToggle(boolean enable);

    void onCode(int code);

    void onError(int code, String string);

    void onStateChanged(int state);

    void onArchiveLoaded(int code, CloudGameArchiveBean bean);

    void onReady();

    void onGameKey(String type, String message);
}
