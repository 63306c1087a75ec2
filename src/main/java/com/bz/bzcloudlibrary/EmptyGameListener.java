/*
 * No-op implementation of CloudGameListener: every callback body is empty. Passing an instance
 * ignores all events and never calls back any ResultCallback2 it is given. A subclass can override
 * just the callbacks it needs.
 */
package com.bz.bzcloudlibrary;

import android.content.Intent;
import android.os.Bundle;

import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;
import com.bz.bzcloudlibrary.entity.CloudGameArchiveBean;

public class EmptyGameListener implements CloudGameListener {

    /**
     * The callback is never invoked, so a caller waiting on it gets no result.
     */
    @Override
    public void onRequest(Bundle args, ResultCallback2 callback) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAction(int action, Bundle args, ResultCallback2 callback) {
    }

    @Override
    public void onStateChanged(int newState) {
    }

    @Override
    public void onArchiveLoaded(int archiveIndex, CloudGameArchiveBean archive) {
    }

    @Override
    public void onToggle(boolean visible) {

    }

    @Override
    public void onProgress(int progress, int costTime) {

    }

    @Override
    public void onReady() {

    }

    /**
     * The confirm status is discarded and the callback is never called.
     */
    @Override
    public void onConfirm(boolean status, ResultCallback2 callback) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void onNotify(String gameKey) {

    }

    @Override
    public void onCode(int code) {

    }

    @Override
    public void onGameKey(String action, String message) {

    }
}
