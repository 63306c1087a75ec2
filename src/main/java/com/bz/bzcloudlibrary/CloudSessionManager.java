package com.bz.bzcloudlibrary;

import android.app.Activity;

import com.bz.bzcloudlibrary.HttpUtils.ResultCallback2;

/**
 * The user's game sessions on the SDK gateway.
 */
public final class CloudSessionManager {
    private static volatile CloudSessionManager instance;

    private CloudSessionManager() {
    }

    public static CloudSessionManager getInstance() {
        if (instance == null) {
            synchronized (CloudSessionManager.class) {
                if (instance == null) {
                    instance = new CloudSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * The response holds the sessions under "list".
     */
    public void listSessions(Activity activity, String manufacturer, String clientSid, ResultCallback2<String> callback) {
        GameCloudApi.getInstance().listUserSessions(activity, manufacturer, clientSid, callback);
    }

    public void stopSession(Activity activity, String scId, String manufacturer, ResultCallback2 callback) {
        GameCloudApi.getInstance().stopCurrentGame(activity, scId, manufacturer, callback);
    }
}
